/*
 * Checks what happens around a start and a stop. A start loads the saved jobs and writes the
 * default setting, and it converts two kinds of serialized job files into per-job files, deleting
 * the old file afterwards. A stop closes open menus and sets the job thread's stop flag. Each test
 * begins from an emptied plug-in folder.
 */
package at.quanevan.cronjobber;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.quanevan.chronjobber.Model.ChronJob;
import at.quanevan.chronjobber.Model.ChronJobManager;
import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.Model.TimeMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class StartAndStopTest {

	@BeforeEach
	void clean() throws Exception {
		TestServer.clean();
	}

	@Test
	void startLoadsTheSavedJobsAndWritesTheDefaultSetting() throws Exception {
		try (TestServer server = new TestServer()) {
			assertTrue(server.output().contains("Plugin activated!"));
			assertTrue(server.output().contains("Loaded 0 Jobs"));
			server.line("cron create interval 15 say hi");
		}
		// The default setting is in config.yml once the first server has stopped, and the second
		// start loads the job it saved.
		assertTrue(Files.readString(new File(TestServer.FOLDER, "config.yml").toPath()).contains("enableCommandOnCreate: true"));
		try (TestServer server = new TestServer()) {
			assertTrue(server.output().contains("Loaded 1 Jobs"));
			assertTrue(server.line("cron list").contains("JOB [ID: 0]Execution time: Every  15:0 Minutes  | Status: Enabled | Command: say hi"));
		}
	}

	@Test
	void aLegacyJobsFileBecomesJobFiles() throws Exception {
		// A serialized manager with jobs 0 and 3 is written to a file named jobs, the form an
		// older start reads.
		CronJobManager legacy = new CronJobManager();
		for (int id : new int[] {0, 3}) {
			CronJob job = new CronJob();
			job.setJobID(id);
			job.setTm(TimeMode.HOURS);
			job.setExecutiontime(Calendar.getInstance());
			job.setCommand("say legacy " + id);
			job.enable();
			legacy.addExistingJob(job);
		}
		TestServer.FOLDER.mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(TestServer.FOLDER, "jobs")))) {
			out.writeObject(legacy);
		}
		try (TestServer server = new TestServer()) {
			assertTrue(server.output().contains("Loaded 2 Jobs"));
			assertFalse(new File(TestServer.FOLDER, "jobs").exists());
			// After conversion the old file is gone and each job has its own file named after its
			// id.
			assertTrue(new File(TestServer.FOLDER, "job_3.cfg").exists());
			assertTrue(server.line("cron info 3").contains("Command: say legacy 3"));
			server.line("cron create interval 5 say new");
			// The next new job takes id 4, one past the highest loaded id rather than the job
			// count.
			assertTrue(server.line("cron info 4").contains("Command: say new"));
		}
	}

	@Test
	@SuppressWarnings("deprecation")
	void aLegacyChronJobsFileIsConverted() throws Exception {
		ChronJobManager legacy = new ChronJobManager();
		for (String command : new String[] {"say morning", "say often", "say removed"}) {
			ChronJob job = new ChronJob();
			Calendar time = Calendar.getInstance();
			time.set(Calendar.HOUR_OF_DAY, 7);
			time.set(Calendar.MINUTE, 30);
			time.set(Calendar.SECOND, 0);
			job.setExecutiontime(time);
			job.setTm(command.equals("say morning") ? at.quanevan.chronjobber.Model.TimeMode.DAILY
					: at.quanevan.chronjobber.Model.TimeMode.HALF_HOURS);
			job.setCommand(command);
			try {
				// addJob may throw after it has added the job, so the exception is ignored and all
				// three jobs stay in the manager.
				legacy.addJob(job);
			} catch (Exception savingIsNoLongerSupported) {
				// the job is added before the legacy save fails
			}
		}
		// Removing the third job leaves two, which the start reports as found.
		legacy.removeJob(2);
		TestServer.FOLDER.mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(TestServer.FOLDER, "chron.jobs")))) {
			out.writeObject(legacy);
		}
		try (TestServer server = new TestServer()) {
			assertTrue(server.output().contains("Old ChronJob config detected. Found 2 Jobs"));
			String list = server.line("cron list");
			// The converted jobs are numbered 0 and 1, and the DAILY job is listed as day on 7:30.
			assertTrue(list.contains("JOB [ID: 0]Execution time: Every  day on 7:30  | Status: Enabled | Command: say morning"));
			assertTrue(list.contains("JOB [ID: 1]Execution time: Every  30:0 Minutes  | Status: Enabled | Command: say often"));
			assertTrue(new File(TestServer.FOLDER, "job_0.cfg").exists() && new File(TestServer.FOLDER, "job_1.cfg").exists());
			assertFalse(new File(TestServer.FOLDER, "chron.jobs").exists());
			server.line("cron create interval 5 say new");
			// The next new job gets id 3 although only 0 and 1 are listed.
			assertTrue(server.line("cron info 3").contains("Command: say new"));
		}
	}

	@Test
	void stopClosesOpenMenusAndStopsTheJobThread() throws Exception {
		TestServer server = new TestServer();
		StandInPlayer alice = server.join("alice op");
		server.line("@alice /cron gui");
		// The job thread is running while the server is up.
		assertTrue(CronJobberPlugin.CJP.jt.isAlive());
		server.close();
		assertTrue(server.output().contains("Plugin deactivated!"));
		assertNull(alice.getOpenInventory());
		// After close the open menu is gone and the job thread's stop flag is set.
		assertTrue(CronJobberPlugin.CJP.jobT.STOPVAR);
	}
}
