/*
 * Drives the cron subcommands by typing console lines into a freshly started server and checking
 * the printed text and the job and config files written to the plug-in folder. Each test starts
 * from an emptied folder, so the first job created always gets id 0 and later ones count up from
 * there.
 */
package at.quanevan.cronjobber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.Model.TimeMode;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CronCommandsTest {
	private TestServer server;

	@BeforeEach
	void start() throws Exception {
		// Emptying the folder before the start keeps jobs saved by an earlier test from being
		// loaded, which the id expectations below rely on.
		TestServer.clean();
		server = new TestServer();
	}

	@AfterEach
	void stop() {
		server.close();
	}

	private String file(String name) throws Exception {
		return Files.readString(new File(TestServer.FOLDER, name).toPath());
	}

	@Test
	void helpAndAnUnknownOrMissingSubcommandListTheSubcommands() {
		for (String line : new String[] {"cron help", "cron nosuch", "cron"}) {
			String help = server.line(line);
			// split returns one more piece than there are matches, so the minus one counts the
			// help lines, twelve subcommands in all, for help, an unknown word and no word alike.
			assertEquals(12, help.split("\\[CronJobber\\]/cron ").length - 1, help);
			assertTrue(help.contains("/cron trigger <job-id|enabled|disabled|all|-JobId>"));
		}
	}

	@Test
	void helpShowsCreatesArgumentsInTheOrderCreateReadsThem() {
		assertTrue(server.line("cron help").contains("/cron create <clock|interval|week|month|year> <time> <command> - Adds a command to cron-list"));
		assertTrue(server.line("cron create interval 15 say hi").contains("CronJob Successfully added"));
	}

	@Test
	void createAddsAndSavesAJob() throws Exception {
		assertTrue(server.line("cron create clock 10:30 say morning").contains("CronJob Successfully added"));
		// The saved command ends in a space, so the check keeps the space after morning.
		assertTrue(file("job_0.cfg").contains("enabled: 'say morning '"));
	}

	@Test
	void createTakesTheModeInAnyCase() {
		assertTrue(server.line("cron create Interval 15 say hi").contains("CronJob Successfully added"));
		// Interval is accepted although the mode was typed with a capital letter; the list text
		// keeps its double spaces exactly as printed.
		assertTrue(server.line("cron list").contains("JOB [ID: 0]Execution time: Every  15:0 Minutes"));
	}

	@Test
	void listShowsEveryJob() {
		server.line("cron create interval 15 say one");
		server.line("cron create week monday:8:05 say two");
		String list = server.line("cron list");
		assertTrue(list.contains("JOB [ID: 0]Execution time: Every  15:0 Minutes  | Status: Enabled | Command: say one"));
		assertTrue(list.contains("JOB [ID: 1]Execution time: Every  Week on MONDAY at 8:5   | Status: Enabled | Command: say two"));
	}

	@Test
	void infoShowsOneJob() {
		server.line("cron create year 24.12:18:00 say gifts");
		// The year time 24.12:18:00 is read as day.month:hour:minute and printed back as 24. 12 at
		// 18:0.
		assertTrue(server.line("cron info 0").contains("Year on 24. 12 at 18:0  | Status: Enabled | Command: say gifts"));
	}

	@Test
	void infoShowsTheDayOfAMonthlyJob() {
		server.line("cron create month 15:10:30 say rent");
		server.line("cron create month 3:10:30 say rent");
		// For month jobs the first field is the day, so 15:10:30 and 3:10:30 differ only in the
		// day shown.
		assertTrue(server.line("cron info 0").contains("Month on 15. At 10:30"));
		assertTrue(server.line("cron info 1").contains("Month on 3. At 10:30"));
	}

	@Test
	void deleteRemovesTheJobAndItsFile() {
		server.line("cron create interval 15 say hi");
		assertTrue(server.line("cron delete 0").contains("CronJob Successfully removed"));
		assertFalse(new File(TestServer.FOLDER, "job_0.cfg").exists());
		assertFalse(server.line("cron list").contains("JOB ["));
	}

	@Test
	void editChangesTheCommandAndTheTime() throws Exception {
		server.line("cron create clock 10:30 say hi");
		assertTrue(server.line("cron edit 0 command say bye").contains("Command updated!"));
		assertTrue(server.line("cron edit 0 time 11:45").contains("Time updated!"));
		// A clock job is listed as a daily one, so the checked text ends in day on 11:45 with the
		// new command.
		assertTrue(server.line("cron info 0").contains("day on 11:45  | Status: Enabled | Command: say bye"));
		assertTrue(file("job_0.cfg").contains("enabled: 'say bye '"));
	}

	@Test
	void editingAnIntervalJobsTimeChangesItsInterval() {
		server.line("cron create interval 15 say hi");
		assertTrue(server.line("cron edit 0 time 30").contains("Time updated!"));
		// Editing an interval job's time to 30 changes its time mode itself, read through the
		// manager's static CM instance.
		assertEquals(TimeMode.HALF_HOURS, CronJobManager.CM.getJobById(0).getTm());
	}

	@Test
	void disableSwitchesOneJobOrAllOff() throws Exception {
		server.line("cron create interval 15 say one");
		server.line("cron create interval 30 say two");
		assertTrue(server.line("cron disable 0").contains("CronJob successfully disabled"));
		assertTrue(file("job_0.cfg").contains("Enabled: false"));
		// Job 0 was already off, so disable all reports only the one job it switched, not both.
		assertTrue(server.line("cron disable all").contains("Disabled 1 Jobs"));
		assertTrue(server.line("cron info 1").contains("Status: Disabled"));
	}

	@Test
	void enableSwitchesOneJobOrAllOn() throws Exception {
		// Switching the setting off makes new jobs start disabled, leaving enable all only job 0
		// to switch after job 1 is enabled.
		server.line("cron enablecommandoncreate false");
		server.line("cron create interval 15 say one");
		server.line("cron create interval 30 say two");
		assertTrue(server.line("cron enable 1").contains("CronJob successfully enabled"));
		assertTrue(file("job_1.cfg").contains("Enabled: true"));
		assertTrue(server.line("cron enable all").contains("Enabled 1 Jobs"));
		assertTrue(server.line("cron info 0").contains("Status: Enabled"));
	}

	@Test
	void triggerRunsTheChosenJobsNow() throws Exception {
		server.line("cron create clock 3:00 say a");
		server.line("cron create clock 3:00 say b");
		server.line("cron create clock 3:00 say c");
		server.line("cron disable 1");
		// Enabled selects jobs 0 and 2, and -2 drops job 2, so only job 0 runs; await is needed
		// because the job prints from another thread.
		assertTrue(server.line("cron trigger enabled -2").contains("Triggering 1 Jobs..."));
		server.await("[Server] a");
		assertTrue(server.line("cron trigger disabled").contains("Triggering 1 Jobs..."));
		server.await("[Server] b");
		// Repeated ids collapse into one, so 2 2 triggers job 2 only once.
		assertTrue(server.line("cron trigger 2 2").contains("Triggering 1 Jobs..."));
		server.await("[Server] c");
	}

	@Test
	void versionIsTheOneOfPluginYml() {
		assertTrue(server.line("cron version").contains("Installed CronJobber Version: " + System.getProperty("plugin.version")));
	}

	@Test
	void enableCommandOnCreateIsShownAndSaved() throws Exception {
		assertTrue(server.line("cron enablecommandoncreate").contains("enableCommandOnCreate is set to: true"));
		assertTrue(server.line("cron enablecommandoncreate false").contains("enableCommandOnCreate set to: false"));
		assertTrue(file("config.yml").contains("enableCommandOnCreate: false"));
		server.line("cron create interval 15 say hi");
		assertTrue(server.line("cron info 0").contains("Status: Disabled"));
		assertTrue(server.line("cron enablecommandoncreate maybe").contains("Invalid Set Value"));
	}

	@Test
	void aPlayerNeedsTheSubcommandsPermission() {
		server.line("cron create interval 15 say hi");
		// Bob holds only the list and enablecommandoncreate permissions, so list works while
		// delete and setting the value are refused.
		server.join("bob cron.list cron.enablecommandoncreate");
		assertTrue(server.line("@bob /cron list").contains("[bob] [CronJobber]JOB [ID: 0]"));
		assertTrue(server.line("@bob /cron delete 0").contains("[bob] [CronJobber]You dont have the permission for this command."));
		assertTrue(server.line("@bob /cron enablecommandoncreate false").contains("You dont have the permission for this command."));
		// The refused delete leaves job 0 in place.
		assertTrue(server.line("cron info 0").contains("JOB [ID: 0]"));
	}

	@Test
	void wrongInputAnswersWithItsMessageAndChangesNothing() {
		assertTrue(server.line("cron create hourly 15 say hi").contains("Invalid job type"));
		assertTrue(server.line("cron create interval 7 say hi").contains("Invalid time"));
		assertTrue(server.line("cron create clock 1030 say hi").contains("Wrong time format"));
		assertTrue(server.line("cron create month 32:10:30 say hi").contains("Invalid date"));
		assertTrue(server.line("cron create year 30.02:10:30 say hi").contains("Invalid date"));
		assertTrue(server.line("cron create week funday:10:30 say hi").contains("Invalid day"));
		assertTrue(server.line("cron create week monday:10 say hi").contains("Wrong time format"));
		assertTrue(server.line("cron create month 15:10 say hi").contains("Wrong time format"));
		assertTrue(server.line("cron create year 2412:10:30 say hi").contains("Wrong date format"));
		// Too few arguments also prints the usage hint, checked with its line breaks.
		assertTrue(server.line("cron create interval 15").contains("[CronJobber]Too few arguments passed\n/cron help\n"));
		// None of the malformed creates above added a job.
		assertFalse(server.line("cron list").contains("JOB ["));
		server.line("cron create clock 10:30 say hi");
		assertTrue(server.line("cron edit 0 time ab:30").contains("Wrong time format"));
		assertTrue(server.line("cron edit 9 command say bye").contains("No Cronjob found with the given id"));
		assertTrue(server.line("cron edit 0 colour red").contains("The given attribute to change is not recognized"));
		assertTrue(server.line("cron info 9").contains("No Cronjob found with the given id"));
		assertTrue(server.line("cron delete x").contains("The Given ID is invalid"));
		assertTrue(server.line("cron info 0").contains("Command: say hi"));
	}
}
