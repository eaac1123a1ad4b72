/*
 * Saves three daily jobs before a start: one due and enabled, one due but disabled, and one
 * enabled but two hours later. It then checks that running jobs, directly or through a player's
 * trigger, executes only the first one.
 */
package at.quanevan.cronjobber;

import static org.junit.jupiter.api.Assertions.assertFalse;

import at.quanevan.cronjobber.Model.CronJobManager;

import java.util.Calendar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class ScheduleTest {

	@BeforeEach
	void saveJobs() throws Exception {
		TestServer.clean();
		// Waiting first keeps the job thread's own five-minute run out of the test and keeps jobs
		// saved for now due.
		TestServer.awaitQuietMinute();
		Calendar later = Calendar.getInstance();
		later.add(Calendar.HOUR_OF_DAY, 2);
		TestServer.saveDailyJob(0, true, Calendar.getInstance(), "say due");
		TestServer.saveDailyJob(1, false, Calendar.getInstance(), "say disabled");
		TestServer.saveDailyJob(2, true, later, "say later");
	}

	@Test
	void executeJobsRunsTheDueEnabledJobsOnTheServerThread() throws Exception {
		try (TestServer server = new TestServer()) {
			CronJobManager.CM.executeJobs();
			server.await("[Server] due");
			// The pause and the extra say line let stray job output appear before the negative
			// checks read it.
			Thread.sleep(500);
			server.line("say flushed");
			assertFalse(server.output().contains("[Server] disabled"));
			assertFalse(server.output().contains("[Server] later"));
		}
	}

	@Test
	void triggerCronJobsRunsTheDueJobsForAPlayerWithCronTrigger() throws Exception {
		try (TestServer server = new TestServer()) {
			StandInPlayer bob = server.join("bob cron.list");
			// Bob lacks cron.trigger, so nothing runs for him, while carol's trigger runs the due
			// job.
			CronJobberPlugin.CJP.triggerCronJobs(bob);
			Thread.sleep(500);
			server.line("say flushed");
			assertFalse(server.output().contains("[Server] due"));
			CronJobberPlugin.CJP.triggerCronJobs(server.join("carol cron.trigger"));
			server.await("[Server] due");
		}
	}
}
