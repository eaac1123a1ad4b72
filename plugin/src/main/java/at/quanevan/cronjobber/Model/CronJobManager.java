/*
 * Keeps the in-memory list of CronJob objects, hands out their ids, and writes each job to its own
 * "job_<id>.cfg" file through JsonMapper and IOHelper. The create and update methods parse user
 * time strings into a Calendar plus a TimeMode and return int status codes from CommandMessages.
 * On some failed parses they instead return DateParser's result unchanged. To execute jobs, the
 * manager starts a new thread that blocks on Bukkit's callSyncMethod, so each command is
 * dispatched on the server's main thread without blocking the caller. The static CM holds the most
 * recently constructed manager.
 */
package at.quanevan.cronjobber.Model;

import at.quanevan.chronjobber.Model.ChronJob;
import at.quanevan.chronjobber.Model.ChronJobManager;
import at.quanevan.cronjobber.CronJobberPlugin;
import at.quanevan.cronjobber.io.IOHelper;
import at.quanevan.cronjobber.io.JsonMapper;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.util.DateParser;
import at.quanevan.cronjobber.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.bukkit.Bukkit;

public class CronJobManager implements Serializable {

	private static final long serialVersionUID = 8456489523515136060L;

	/**
	 * getJobs hands out this list itself, so changes made through it are not saved.
	 */
	ArrayList<CronJob> jobs;

	public static CronJobManager CM;

	/**
	 * Next id to hand out; addJob post-increments it, and addExistingJob moves it past loaded ids.
	 */
	private int ids = 0;

	public CronJobManager() {
		this.jobs = new ArrayList<CronJob>();
		// Every construction, including the one inside Parse, replaces CM.
		CM = this;
	}

	/**
	 * The file name is derived from the job id. An IOException is reported to the console and
	 * swallowed, so the in-memory job stays changed even when the write fails.
	 */
	private void save(CronJob cronJob) {
		try {
			IOHelper.jsonSerialization(
					String.format("job_%s.cfg", cronJob.getJobID()),
					JsonMapper.toJson(cronJob));
		} catch (IOException e) {
			Messenger.sendMessageToConsole("Error while saving CronJob: "
					+ cronJob.getJobID());
			e.printStackTrace();
		}
	}

	private void delete(CronJob cronJob) {
		IOHelper.deleteFile(String.format("job_%s.cfg", cronJob.getJobID()));
	}

	public void saveAll() {
		for (CronJob cj : jobs) {
			this.save(cj);
		}
	}

	/**
	 * Overwrites whatever id the job had: with ids = 3 the job gets 3 and ids becomes 4. The job
	 * is then saved straight away.
	 */
	public void addJob(CronJob job) {
		job.jobID = ids++;
		this.jobs.add(job);
		this.save(job);
	}

	/**
	 * Keeps the job's own id and does not save it. With ids = 2 and a job id of 7, ids becomes 8;
	 * a job id of 1 leaves ids unchanged.
	 */
	public void addExistingJob(CronJob job) {
		this.jobs.add(job);
		if (this.ids <= job.jobID) {
			this.ids = job.jobID + 1;
		}
	}

	public int createJob(String mode, String time, String command) {
		// An empty command is rejected before the mode is looked at; an unknown mode falls through
		// to INVALID_JOB_MODE.
		if ("".equals(command)) {
			return CommandMessages.NO_COMMAND_SPECIFIED;
		}
		switch (mode) {
		case "interval":
			return this.createInterval(time, command);
		case "clock":
			return this.createDaily(time, command);
		case "week":
			return this.createWeekly(time, command);
		case "month":
			return this.createMonthly(time, command);
		case "year":
			return this.createYearly(time, command);
		}
		return CommandMessages.INVALID_JOB_MODE;
	}

	public int createInterval(String time, String command) {
		CronJob cj = new CronJob();
		// The enabled state comes from the config, which is loaded again on each creation.
		cj.enabled = CronJobberPlugin.CJP.GetConfigManager().LoadConfig().isEnableCommandOnCreate();

		// "15:00" or "15:0" is reduced to "15"; any other minute part, such as "15:30", gives
		// WRONG_TIME_FORMAT.
		if (time.contains(":")) {
			String[] times = time.split(":");
			if (times.length > 1 && (times[1].equalsIgnoreCase("00")
					|| times[1].equalsIgnoreCase("0"))) {
				time = times[0];
			} else {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
		}
		if (!StringUtils.isNumber(time)) {
			return CommandMessages.WRONG_TIME_FORMAT;
		}
		int parsedTime = Integer.parseInt(time);
		// Multiples of 5 from 5 to 60 pass here, but 25, 35, 40, 45, 50 and 55 still reach the
		// default branch below and give INVALID_TIME.
		if (parsedTime > 60 || parsedTime <= 0 || parsedTime % 5 != 0) {
			return CommandMessages.INVALID_TIME;
		}
		TimeMode tmode;
		// The switch matches the text, not the parsed number, so "05" passes the numeric checks
		// above but is rejected here as INVALID_TIME.
		switch (time) {
		case "5":
			tmode = TimeMode.FIVE_MINUTES;
			break;
		case "10":
			tmode = TimeMode.TEN_MINUTES;
			break;
		case "15":
			tmode = TimeMode.QUATER_HOURS;
			break;
		case "20":
			tmode = TimeMode.TWENTY_MINUTES;
			break;
		case "30":
			tmode = TimeMode.HALF_HOURS;
			break;
		case "60":
			tmode = TimeMode.HOURS;
			break;
		default:
			return CommandMessages.INVALID_TIME;
		}

		// An hourly job stores minute 0. The other intervals store the minute equal to their
		// length, e.g. 15 gives minute 15.
		if (time.equalsIgnoreCase("60")) {
			time = "0";
		}

		// Starts from the current date and hour; only the minute and second are overwritten.
		Calendar cd = Calendar.getInstance();
		cd.set(Calendar.MINUTE, Integer.parseInt(time));
		cd.set(Calendar.SECOND, 0);

		cj.setCommand(command);
		cj.setExecutiontime(cd);
		cj.setTm(tmode);
		this.addJob(cj);

		return CommandMessages.COMMAND_ADD_SUCCESS;
	}

	/**
	 * Takes "HH:MM". Hours from 0 to 24 inclusive are accepted, and the minute text must end in 5
	 * or 0, so "08:07" gives INVALID_TIME.
	 */
	public int createDaily(String time, String command) {
		CronJob cj = new CronJob();
		cj.enabled = CronJobberPlugin.CJP.GetConfigManager().LoadConfig().isEnableCommandOnCreate();
		Calendar cd;

		if (time.contains(":")) {
			String[] times = time.split(":");
			int minutes = 0;
			int hours = 0;
			if (times.length < 2) {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
			// Minutes are checked as text ending in 5 or 0 before parsing, and must be below 60.
			if (times[1].endsWith("5") || times[1].endsWith("0")) {
				if (StringUtils.isNumber(times[1]) && StringUtils.isNumber(times[0])) {
					minutes = Integer.parseInt(times[1]);
					hours = Integer.parseInt(times[0]);
				} else {
					return CommandMessages.WRONG_TIME_FORMAT;
				}
				if (hours < 0 || hours > 24 || minutes > 59) {
					return CommandMessages.INVALID_TIME;
				}
			} else {
				return CommandMessages.INVALID_TIME;
			}
			// Seconds keep the current value here, unlike the interval case.
			cd = Calendar.getInstance();
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);
		} else {
			return CommandMessages.WRONG_TIME_FORMAT;
		}

		cj.setCommand(command);
		cj.setExecutiontime(cd);
		cj.setTm(TimeMode.DAILY);
		this.addJob(cj);

		return CommandMessages.COMMAND_ADD_SUCCESS;
	}

	/**
	 * Takes "day:HH:MM". The day text goes through DateParser.parseDay, and a result below 1 is
	 * returned unchanged as the status code.
	 */
	public int createWeekly(String time, String command) {
		CronJob cj = new CronJob();
		cj.enabled = CronJobberPlugin.CJP.GetConfigManager().LoadConfig().isEnableCommandOnCreate();
		Calendar cd;

		if (time.contains(":")) {
			String[] times = time.split(":");
			String dayString = times[0];
			int minutes = 0;
			int hours = 0;
			int day = DateParser.parseDay(dayString);
			if (day < 1) {
				return day;
			}

			// Format is day:hours:minutes. A missing or non-numeric hour or minute gives -2.
			if (times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2])) {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
			if (times[2].endsWith("5") || times[2].endsWith("0")) {
				minutes = Integer.parseInt(times[2]);
				hours = Integer.parseInt(times[1]);
				if (hours < 0 || hours > 24 || minutes > 59) {
					return CommandMessages.INVALID_TIME;
				}
			} else {
				return CommandMessages.INVALID_TIME;
			}

			cd = Calendar.getInstance();
			// The parsed value is used directly as Calendar's DAY_OF_WEEK, where SUNDAY is 1 and
			// SATURDAY is 7.
			cd.set(Calendar.DAY_OF_WEEK, day);
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);
		} else {
			return CommandMessages.WRONG_TIME_FORMAT;
		}
		cj.setCommand(command);
		cj.setExecutiontime(cd);
		cj.setTm(TimeMode.WEEKLY);
		this.addJob(cj);

		return CommandMessages.COMMAND_ADD_SUCCESS;
	}

	/**
	 * Takes "day:HH:MM" with a numeric day of the month.
	 */
	public int createMonthly(String time, String command) {
		CronJob cj = new CronJob();
		cj.enabled = CronJobberPlugin.CJP.GetConfigManager().LoadConfig().isEnableCommandOnCreate();
		Calendar cd;

		if (time.contains(":")) {
			String[] times = time.split(":");
			int minutes = 0;
			int hours = 0;
			int day = 0;

			try {
				// A day that is not an integer gives WRONG_DATE_FORMAT; an integer outside 1 to 31
				// gives INVALID_DATE.
				day = Integer.parseInt(times[0]);
				if (day < 1 || day > 31) {
					return CommandMessages.INVALID_DATE;
				}
			} catch (NumberFormatException nfe) {
				return CommandMessages.WRONG_DATE_FORMAT;
			}

			if (day < 1) {
				return CommandMessages.INVALID_TIME;
			}
			if (times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2])) {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
			if (times[2].endsWith("5") || times[2].endsWith("0")) {
				minutes = Integer.parseInt(times[2]);
				hours = Integer.parseInt(times[1]);
				if (hours < 0 || hours > 24 || minutes > 59) {
					return CommandMessages.INVALID_TIME;
				}
			} else {
				return CommandMessages.INVALID_TIME;
			}

			cd = Calendar.getInstance();
			// December has 31 days, so any day from 1 to 31 resolves without rolling over.
			cd.set(Calendar.MONTH, Calendar.DECEMBER);
			cd.set(Calendar.DAY_OF_MONTH, day);
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);
		} else {
			return CommandMessages.WRONG_TIME_FORMAT;
		}
		cj.setCommand(command);
		cj.setExecutiontime(cd);
		cj.setTm(TimeMode.MONTHLY);
		this.addJob(cj);

		return CommandMessages.COMMAND_ADD_SUCCESS;

	}

	/**
	 * Takes "date:HH:MM". The day and the month are both read from the same first segment, and the
	 * day's error code takes precedence when both are invalid.
	 */
	public int createYearly(String time, String command) {
		CronJob cj = new CronJob();
		cj.enabled = CronJobberPlugin.CJP.GetConfigManager().LoadConfig().isEnableCommandOnCreate();
		Calendar cd;

		if (time.contains(":")) {
			String[] times = time.split(":");
			String dayString = times[0];
			int minutes = 0;
			int hours = 0;
			int day = DateParser.parseMonthDay(dayString);
			int month = DateParser.parseMonth(dayString);
			if (day < 1) {
				return day;
			}
			if (month < 0) {
				return month;
			}

			if (times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2])) {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
			if (times[2].endsWith("5") || times[2].endsWith("0")) {
				minutes = Integer.parseInt(times[2]);
				hours = Integer.parseInt(times[1]);
				if (hours < 0 || hours > 24 || minutes > 59) {
					return CommandMessages.INVALID_TIME;
				}
			} else {
				return CommandMessages.INVALID_TIME;
			}

			cd = Calendar.getInstance();
			// The parsed month is treated as 1-based and shifted for Calendar's 0-based MONTH, so
			// 3 becomes Calendar.MARCH.
			cd.set(Calendar.MONTH, month - 1);
			cd.set(Calendar.DAY_OF_MONTH, day);
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);
		} else {
			return CommandMessages.WRONG_TIME_FORMAT;
		}
		cj.setCommand(command);
		cj.setExecutiontime(cd);
		cj.setTm(TimeMode.YEARLY);
		this.addJob(cj);

		return CommandMessages.COMMAND_ADD_SUCCESS;
	}

	/**
	 * Runs the job whether or not it is enabled and whether or not it is due. The helper thread
	 * waits on the future so that errors from the main-thread call are printed here.
	 */
	public void forceExecuteSingleJob(final CronJob job) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					Bukkit.getScheduler().callSyncMethod(
							CronJobberPlugin.CJP, new Callable<Boolean>() {
								@Override
								public Boolean call() {
									return forceExecuteJob(job);
								}
							}).get();
				} catch (InterruptedException | ExecutionException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Disabled jobs are skipped before any thread is started; enabled ones go through executeJob,
	 * which consults job.execute().
	 */
	public void executeSingleJob(final CronJob job) {
		if (job.isEnabled()) {
			new Thread(new Runnable() {
				@Override
				public void run() {

					try {
						Bukkit.getScheduler().callSyncMethod(
								CronJobberPlugin.CJP,
								new Callable<Boolean>() {
									@Override
									public Boolean call() {
										return executeJob(job);
									}
								}).get();
					} catch (InterruptedException | ExecutionException e) {
						e.printStackTrace();
					}
				}

			}).start();
		}
	}

	public void executeJobs() {
		// Starts one thread per enabled job; the order in which their commands finally run is up
		// to the scheduler.
		for (CronJob job : this.jobs) {
			executeSingleJob(job);
		}
	}

	public int disableJob(int jobId) {
		CronJob job = getJobById(jobId);
		if (job == null)
			return CommandMessages.UNKNOWN_CRON_ID; // Job with id not found;
		job.disable();
		this.save(job);
		return CommandMessages.DISABLE_JOB_SUCCESSFULL;
	}

	/**
	 * A missing id is reported here; otherwise the call is delegated, which looks the job up again
	 * and saves it.
	 */
	public int toggleJob(int jobId) {
		CronJob job = getJobById(jobId);
		if (job == null)
			return CommandMessages.UNKNOWN_CRON_ID; // Job with id not found;
		if (job.isEnabled())
			return this.disableJob(jobId);
		else
			return this.enableJob(jobId);
	}

	public int enableJob(int jobId) {
		CronJob job = getJobById(jobId);
		if (job == null) {
			return CommandMessages.UNKNOWN_CRON_ID;
		}
		job.enable();
		this.save(job);
		return CommandMessages.ENABLE_JOB_SUCCESSFULL;
	}

	/**
	 * Counts only jobs that actually changed state, so with three jobs of which two are enabled,
	 * the result is 2. Every job is saved even when none changed.
	 */
	public int disableAll() {
		int disabled = 0;
		for (CronJob job : jobs) {
			if (job.isEnabled()) {
				// the Job was not disabled
				job.disable();
				disabled++;
			}
		}
		this.saveAll();
		return disabled;
	}

	public int enableAll() {
		int enabled = 0;
		for (CronJob job : jobs) {
			if (job.isEnabled() == false) {
				// the job was not enabled
				job.enable();
				enabled++;
			}
		}
		this.saveAll();
		return enabled;
	}

	/**
	 * Returns true without dispatching when job.execute() is false, so false here only ever comes
	 * from the dispatch.
	 */
	public boolean executeJob(CronJob job) {
		if (job.execute()) {
			return forceExecuteJob(job);
		}
		return true;
	}

	/**
	 * Dispatches as the console sender and returns dispatchCommand's result.
	 */
	public boolean forceExecuteJob(CronJob job) {
		Messenger.sendMessageToConsole("Perform command '" + job.command + "'");

		return CronJobberPlugin.CJP.getServer().dispatchCommand(
				CronJobberPlugin.CJP.getServer().getConsoleSender(),
				job.command);
	}

	public ArrayList<CronJob> getJobs() {
		return this.jobs;
	}

	/**
	 * Removes only the first job with that id and deletes its file; returns false and touches
	 * nothing when no job matches.
	 */
	public boolean removeJob(int id) {
		CronJob toremove = null;
		boolean found = false;
		for (CronJob job : this.jobs) {
			if (job.jobID == id) {
				toremove = job;
				found = true;
				break;
			}
		}
		if (found) {
			this.jobs.remove(toremove);
			this.delete(toremove);
		}
		return found;
	}

	/**
	 * Linear search; null signals "not found", which the callers above turn into UNKNOWN_CRON_ID.
	 */
	public CronJob getJobById(int id) {
		for (CronJob job : this.jobs) {
			if (job.jobID == id) {
				return job;
			}
		}
		return null;
	}

	/**
	 * Converts a legacy manager. Carries the old next id over so that jobs added later cannot
	 * collide with converted ones.
	 */
	public static CronJobManager Parse(ChronJobManager oldCronJobManager) {
		CronJobManager cjm = new CronJobManager();
		cjm.ids = oldCronJobManager.GetNextId();
		for (ChronJob chronJob : oldCronJobManager.getJobs()) {
			// Converted jobs go straight into the list, without being saved or passing through
			// addExistingJob, so the id counter comes only from GetNextId().
			cjm.jobs.add(CronJob.Parse(chronJob));
		}
		return cjm;
	}

	/**
	 * Unlike createJob, this does not reject an empty command.
	 */
	public int updateCommand(int jobId, String command) {
		CronJob job = getJobById(jobId);
		if (job == null)
			return CommandMessages.UNKNOWN_CRON_ID; // Job with id not found;
		job.setCommand(command);
		this.save(job);
		return CommandMessages.UPDATE_COMMAND_SUCCESSFULL;
	}

	/**
	 * Parses the new time according to the job's current mode, with the same rules as the matching
	 * create method. An interval job may switch to another interval length; every other mode is
	 * kept.
	 */
	public int updateTime(int jobId, String time) {
		CronJob job = getJobById(jobId);
		if (job == null)
			return CommandMessages.UNKNOWN_CRON_ID; // Job with id not found;
		TimeMode tmode = job.getTm();
		Calendar cd = null;
		if (tmode.IsInterval()) {
			if (time.contains(":")) {
				String[] times = time.split(":");
				if (times.length > 1 && (times[1].equalsIgnoreCase("00")
						|| times[1].equalsIgnoreCase("0"))) {
					time = times[0];
				} else {
					return CommandMessages.WRONG_TIME_FORMAT;
				}
			}
			int parsedTime = 0;
			try {
				// Uses parseInt with a catch instead of StringUtils.isNumber, so "-5" parses here
				// and is then rejected as INVALID_TIME.
				parsedTime = Integer.parseInt(time);
			} catch (NumberFormatException nfe) {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
			if (parsedTime > 60 || parsedTime <= 0 || parsedTime % 5 != 0) {
				return CommandMessages.INVALID_TIME;
			}
			switch (time) {
			case "5":
				tmode = TimeMode.FIVE_MINUTES;
				break;
			case "10":
				tmode = TimeMode.TEN_MINUTES;
				break;
			case "15":
				tmode = TimeMode.QUATER_HOURS;
				break;
			case "20":
				tmode = TimeMode.TWENTY_MINUTES;
				break;
			case "30":
				tmode = TimeMode.HALF_HOURS;
				break;
			case "60":
				tmode = TimeMode.HOURS;
				break;
			default:
				return CommandMessages.INVALID_TIME;
			}

			if (time.equalsIgnoreCase("60")) {
				time = "0";
			}

			cd = Calendar.getInstance();
			cd.set(Calendar.MINUTE, Integer.parseInt(time));
			cd.set(Calendar.SECOND, 0);
		} else if (tmode == TimeMode.DAILY) {

			if (time.contains(":")) {
				String[] times = time.split(":");
				int minutes = 0;
				int hours = 0;
				// The numeric check runs before the 5-or-0 test here, so "8:ab" gives
				// WRONG_TIME_FORMAT, whereas createDaily gives INVALID_TIME for it.
				if (times.length < 2 || !StringUtils.isNumber(times[0]) || !StringUtils.isNumber(times[1])) {
					return CommandMessages.WRONG_TIME_FORMAT;
				}
				if (times[1].endsWith("5") || times[1].endsWith("0")) {
					minutes = Integer.parseInt(times[1]);
					hours = Integer.parseInt(times[0]);
					if (hours < 0 || hours > 24 || minutes > 59) {
						return CommandMessages.INVALID_TIME;
					}
				} else {
					return CommandMessages.INVALID_TIME;
				}
				cd = Calendar.getInstance();
				cd.set(Calendar.MINUTE, minutes);
				cd.set(Calendar.HOUR_OF_DAY, hours);
			} else {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
		} else if (tmode == TimeMode.WEEKLY) {

			if (time.contains(":")) {
				String[] times = time.split(":");
				String dayString = times[0];
				int minutes = 0;
				int hours = 0;
				int day = DateParser.parseDay(dayString);
				if (day < 1) {
					return day;
				}

				if (times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2])) {
					return CommandMessages.WRONG_TIME_FORMAT;
				}
				if (times[2].endsWith("5") || times[2].endsWith("0")) {
					minutes = Integer.parseInt(times[2]);
					hours = Integer.parseInt(times[1]);
					if (hours < 0 || hours > 24 || minutes > 59) {
						return CommandMessages.INVALID_TIME;
					}
				} else {
					return CommandMessages.INVALID_TIME;
				}

				cd = Calendar.getInstance();
				cd.set(Calendar.DAY_OF_WEEK, day);
				cd.set(Calendar.MINUTE, minutes);
				cd.set(Calendar.HOUR_OF_DAY, hours);
			} else {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
		} else if (tmode == TimeMode.MONTHLY) {

			if (time.contains(":")) {
				String[] times = time.split(":");
				int minutes = 0;
				int hours = 0;
				int day = 0;

				try {
					day = Integer.parseInt(times[0]);
					if (day < 1 || day > 31) {
						return CommandMessages.INVALID_DATE;
					}
				} catch (NumberFormatException nfe) {
					return CommandMessages.WRONG_DATE_FORMAT;
				}

				if (day < 1) {
					return CommandMessages.INVALID_TIME;
				}
				if (times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2])) {
					return CommandMessages.WRONG_TIME_FORMAT;
				}
				if (times[2].endsWith("5") || times[2].endsWith("0")) {
					minutes = Integer.parseInt(times[2]);
					hours = Integer.parseInt(times[1]);
					if (hours < 0 || hours > 24 || minutes > 59) {
						return CommandMessages.INVALID_TIME;
					}
				} else {
					return CommandMessages.INVALID_TIME;
				}

				cd = Calendar.getInstance();
				cd.set(Calendar.MONTH, Calendar.DECEMBER);
				cd.set(Calendar.DAY_OF_MONTH, day);
				cd.set(Calendar.MINUTE, minutes);
				cd.set(Calendar.HOUR_OF_DAY, hours);
			} else {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
		} else if (tmode == TimeMode.YEARLY) {
			tmode = TimeMode.YEARLY;

			if (time.contains(":")) {
				String[] times = time.split(":");
				String dayString = times[0];
				int minutes = 0;
				int hours = 0;
				int day = DateParser.parseMonthDay(dayString);
				int month = DateParser.parseMonth(dayString);
				if (day < 1) {
					return day;
				}
				if (month < 0) {
					return month;
				}

				if (times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2])) {
					return CommandMessages.WRONG_TIME_FORMAT;
				}
				if (times[2].endsWith("5") || times[2].endsWith("0")) {
					minutes = Integer.parseInt(times[2]);
					hours = Integer.parseInt(times[1]);
					if (hours < 0 || hours > 24 || minutes > 59) {
						return CommandMessages.INVALID_TIME;
					}
				} else {
					return CommandMessages.INVALID_TIME;
				}

				cd = Calendar.getInstance();
				cd.set(Calendar.MONTH, month - 1);
				cd.set(Calendar.DAY_OF_MONTH, day);
				cd.set(Calendar.MINUTE, minutes);
				cd.set(Calendar.HOUR_OF_DAY, hours);
			} else {
				return CommandMessages.WRONG_TIME_FORMAT;
			}
		}
		// cd stays null only when the current mode matched none of the branches above; in that
		// case nothing is changed or saved.
		if (cd != null) {
			job.setExecutiontime(cd);
			job.setTm(tmode);
			this.save(job);
			return CommandMessages.UPDATE_TIME_SUCCESSFULL;
		} else {
			return CommandMessages.UPDATE_TIME_FAILED;
		}
	}
}
