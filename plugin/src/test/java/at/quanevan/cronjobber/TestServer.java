package at.quanevan.cronjobber;

import static org.junit.jupiter.api.Assertions.assertTrue;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.TimeMode;
import at.quanevan.cronjobber.io.IOHelper;
import at.quanevan.cronjobber.io.JsonMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * The stand-in server, started in the tests' working folder with the packaged plug-in jar in
 * plugins/, as a server loads it; what it prints is kept for the tests to read.
 */
final class TestServer implements AutoCloseable {
	static final File FOLDER = new File("plugins/CronJobber");
	private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

	static {
		PrintStream original = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public synchronized void write(int b) {
				OUTPUT.write(b);
				original.write(b);
			}

			@Override
			public synchronized void write(byte[] b, int off, int len) {
				OUTPUT.write(b, off, len);
				original.write(b, off, len);
			}
		}, true));
	}

	final StandInServer server = new StandInServer();
	private final int from = OUTPUT.size();

	TestServer() {
		server.start();
	}

	/** Puts the jar into plugins/ and empties the plug-in's folder, so a start finds no jobs. */
	static void clean() throws IOException {
		Files.createDirectories(Path.of("plugins"));
		Files.copy(Path.of(System.getProperty("plugin.jar")), Path.of("plugins/cronjobber.jar"),
				StandardCopyOption.REPLACE_EXISTING);
		if (FOLDER.exists()) {
			try (Stream<Path> files = Files.walk(FOLDER.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/** Types a console line and returns what it printed. */
	String line(String line) {
		int start = OUTPUT.size();
		server.line(line);
		return text(start);
	}

	/** Joins a player, e.g. "alice op" or "bob cron.list". */
	StandInPlayer join(String nameAndPermissions) {
		line("join " + nameAndPermissions);
		String name = nameAndPermissions.split(" ")[0];
		return (StandInPlayer) server.getOnlinePlayers().stream()
				.filter(player -> ((StandInPlayer) player).getName().equals(name)).findFirst().get();
	}

	/** All this server printed so far. */
	String output() {
		return text(from);
	}

	/** Waits until the server has printed the text; job runs print from other threads. */
	void await(String expected) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!output().contains(expected) && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		assertTrue(output().contains(expected), "expected \"" + expected + "\" in:\n" + output());
	}

	/** Saves a daily job file, as the plug-in does, for the next start to load. */
	static void saveDailyJob(int id, boolean enabled, Calendar time, String command) throws IOException {
		CronJob job = new CronJob();
		job.setJobID(id);
		job.setTm(TimeMode.DAILY);
		job.setExecutiontime(time);
		job.setCommand(command);
		if (enabled) {
			job.enable();
		}
		IOHelper.jsonSerialization("job_" + id + ".cfg", JsonMapper.toJson(job));
	}

	/**
	 * Waits until the minute is neither a five-minute mark, when the job thread runs the due jobs
	 * itself, nor about to end, so a job saved for this minute stays due.
	 */
	static void awaitQuietMinute() throws InterruptedException {
		Calendar now = Calendar.getInstance();
		while (now.get(Calendar.MINUTE) % 5 == 0 || now.get(Calendar.SECOND) >= 50) {
			Thread.sleep(1000);
			now = Calendar.getInstance();
		}
	}

	private static String text(int start) {
		byte[] bytes = OUTPUT.toByteArray();
		return new String(bytes, start, bytes.length - start, StandardCharsets.UTF_8);
	}

	@Override
	public void close() {
		server.stop();
	}
}
