/*
 * Keeps the list of scheduled console-command jobs, gives each a running ID, and writes the whole
 * object through IOHelper under the name "jobs" after each change. Command handlers call the
 * enable, disable, remove and update methods and get CommandMessages codes or counts back.
 * executeJobs hands each enabled job to its own thread, which runs executeJob on the server thread
 * through the Bukkit scheduler. Parse builds a manager from the older ChronJobManager format and
 * keeps its next ID.
 */
package at.quanevan.cronjobber.Model;

import at.quanevan.chronjobber.Model.ChronJob;
import at.quanevan.chronjobber.Model.ChronJobManager;
import at.quanevan.cronjobber.CronJobberPlugin;
import at.quanevan.cronjobber.io.IOHelper;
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
	 * Package-visible so Parse can swap in the converted list. getJobs returns this same list, so
	 * edits made through it are not saved until some other change calls save.
	 */
	ArrayList<CronJob> jobs;
	/**
	 * Set only by the constructor. Java deserialization does not run this constructor and does not
	 * store static fields, so a manager read back from the save leaves this unassigned.
	 */
	public static CronJobManager CM;
	
	/**
	 * Next ID to hand out. As a non-transient field it is serialized with the jobs, so IDs keep
	 * counting after a reload instead of restarting at 0.
	 */
	private int ids = 0;
	
	
	public CronJobManager() {
		jobs = new ArrayList<CronJob>();
		CM = this;
	}
	
	/**
	 * addJob, removeJob and the enable, disable and update methods call this after their change.
	 * An IOException is only printed, so the change stays in memory even when the write fails.
	 */
	private void save() {
		try {
			IOHelper.newSerialization("jobs", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds a given new Job to the job list. This also includes the incrementation of the current
	 * ID, this method asigns to each new job
	 * @param job the new job object
	 */
	public void addJob(CronJob job) {
		// Post-increment: with ids at 0 the job gets 0 and ids becomes 1, so a removed job's ID is
		// not handed out again.
		job.jobID = ids++;
		jobs.add(job);
		save();
	}
	
	
	
	public void executeSingleJob(int jobId) {		
		
	}
	
	
	public void executeSingleJob(final CronJob job){
		if(job.isEnabled()){
			// A new thread per call keeps the caller from blocking, because the get() below waits
			// for the server-thread result on this thread.
			Thread t = new Thread(new Runnable() {	
				@Override
				public void run() {
					try {
						// run the job on the server thread and wait for it to finish
						Bukkit.getScheduler().callSyncMethod(CronJobberPlugin.CJP, new Callable<Boolean>() {
							public Boolean call(){
								return executeJob(job);
							}
						}).get();
					} catch (InterruptedException | ExecutionException e) {
						e.printStackTrace();
					}				
					
				}
			});
			
			t.start();			
		}
		
	}
	
	/**
	 * Each enabled job gets its own thread, so jobs are queued to the scheduler in list order and
	 * no job waits for an earlier one to finish.
	 */
	public void executeJobs() {
		for(CronJob job : jobs) {
			executeSingleJob(job);
		}		
	}
	
	
	public int disableJob(int jobId) {
		CronJob job = getJobById(jobId);
		
		if(job == null)
			return CommandMessages.UNKNOWN_CRON_ID;

		job.disable();
		save();
		
		return CommandMessages.DISABLE_JOB_SUCCESSFULL;
	}
	
	public int enableJob(int jobId) {
		CronJob job = getJobById(jobId);
		if(job == null)
			return CommandMessages.UNKNOWN_CRON_ID;
		
		job.enable();
		save();
		
		return CommandMessages.ENABLE_JOB_SUCCESSFULL;
	}
	
	public int disableAll() {
		int disabled = 0;
		
		for(CronJob job : jobs) {
			if(job.isEnabled()) {
				job.disable();
				disabled++;
			}
		}
		
		save();		
		
		return disabled;
	}
	
	public int enableAll() {
		int enabled = 0;
		
		for(CronJob job : jobs) {
			if(!job.isEnabled()) {
				job.enable();
				enabled++;
			}
		}
		
		save();		
		
		return enabled;
	}
	
	
	
	/**
	 * Runs on the server thread when called from executeSingleJob. When job.execute() returns
	 * false, nothing is sent and the result is true. Otherwise the result is whatever
	 * dispatchCommand returns for the console sender.
	 */
	public boolean executeJob(CronJob job)
	{
		if(job.execute())
			Messenger.sendMessageToConsole("Perform command '" + job.command + "'");
		else 
			return true;
			
		return CronJobberPlugin.CJP.getServer().dispatchCommand(CronJobberPlugin.CJP.getServer().getConsoleSender(), job.command);
	}
	
	/**
	 * Returns a List with all proseccible Cronjobs
	 * @return list of all jobs inside the manager
	 */
	public ArrayList<CronJob> getJobs() {
		return jobs;
	}
	
	
	
	public boolean removeJob(int id)
	{
		CronJob toremove = null;
		boolean found = false;
		
		// The match is only remembered inside the loop and removed after it, so the list is not
		// changed while the for-each iterator is walking it.
		for(CronJob job : jobs) {
			if(job.jobID == id) {
				toremove = job;
				found = true;
				break;
			}
		}
		
		if(found) {
			jobs.remove(toremove);
			save();
		}
		
		return found;
	}
	
	
	
	/**
	 * Linear search that returns the first job with that ID, or null. The ID-based methods turn
	 * null into UNKNOWN_CRON_ID.
	 */
	public CronJob getJobById(int id) {
		for(CronJob job : jobs) {
			if(job.jobID == id)
				return job;
		}
		
		return null;
	}



	/**
	 * The constructor call also makes the new manager the static CM. Nothing is saved here, so the
	 * converted jobs reach the save file only with the next change.
	 */
	public static CronJobManager Parse(ChronJobManager oldCronJobManager)
	{		
		CronJobManager cjm = new CronJobManager();
		cjm.ids = oldCronJobManager.GetNextId();
		
		
		ArrayList<ChronJob> oldJobs = oldCronJobManager.getJobs();
		ArrayList<CronJob> newJobs = new ArrayList<CronJob>();
		
		for(ChronJob chronJob : oldJobs)
		{
			newJobs.add(CronJob.Parse(chronJob));
		}		
		
		cjm.jobs = newJobs;
				
		return cjm;
	}
	
	
	
	
	
	/**
	 * Change the execute time of one cron job during the runtime of the plugin
	 * @param jobId	job ID
	 * @param time new time
	 * @return error code
	 */
	public int updateTime(int jobId, String time) {
		// Each branch checks the text against the job's current mode and builds a Calendar from
		// the current time with the parsed fields. The job is changed and saved only at the end,
		// so an early return leaves it untouched.
		CronJob job = getJobById(jobId);
		
		if(job == null)
			return CommandMessages.UNKNOWN_CRON_ID;
				
		TimeMode tmode = job.getTm();		
		Calendar cd = null;
		
		if(tmode.IsInterval()) {
			// Interval input may be "N" or "N:00"/"N:0". For example, "30:00" reduces to "30",
			// while "30:15" gives WRONG_TIME_FORMAT.
			if(time.contains(":")) {
				String[] times = time.split(":");
				
				if(times.length > 1 && (times[1].equalsIgnoreCase("00") || times[1].equalsIgnoreCase("0")))
					time = times[0];
				else
					return CommandMessages.WRONG_TIME_FORMAT;
			}
			
			if(!StringUtils.isNumber(time))
				return CommandMessages.WRONG_TIME_FORMAT;
			int parsedTime = Integer.parseInt(time);
			// Values such as 25 or 45 pass this check but hit the switch default and return -5.
			if(parsedTime > 60 || parsedTime <= 0 || parsedTime % 5 != 0)
				return CommandMessages.INVALID_TIME;
			
			// The switch compares the reduced string, so any text other than these exact six
			// strings that gets this far returns INVALID_TIME.
			switch(time) {
			case "5" : tmode = TimeMode.FIVE_MINUTES;
			break;
			case "10" : tmode = TimeMode.TEN_MINUTES;
			break;
			case "15" : tmode = TimeMode.QUATER_HOURS;
			break;
			case "20" : tmode = TimeMode.TWENTY_MINUTES;
			break;
			case "30" : tmode = TimeMode.HALF_HOURS;
			break;
			case "60" : tmode = TimeMode.HOURS;
			break;
			default : return CommandMessages.INVALID_TIME;			
			}	
			
			// An hourly job runs at minute 0. "60" gives HOURS with MINUTE 0, and "15" gives
			// QUATER_HOURS with MINUTE 15.
			if(time.equalsIgnoreCase("60"))
				time = "0";
			
			cd = Calendar.getInstance();
			cd.set(Calendar.MINUTE, Integer.parseInt(time));
			cd.set(Calendar.SECOND, 0);
		} else if(tmode == TimeMode.DAILY) {
			if(!time.contains(":"))
				return CommandMessages.WRONG_TIME_FORMAT;
			
			String[] times = time.split(":");
			
			int minutes = 0;
			int hours = 0;
			
			if(times.length < 2 || !StringUtils.isNumber(times[0]) || !StringUtils.isNumber(times[1]))
				return CommandMessages.WRONG_TIME_FORMAT;
			// The minute text must end in 5 or 0. "14:35" sets 14:35, while "14:37" returns
			// INVALID_TIME.
			if(times[1].endsWith("5") || times[1].endsWith("0")) {
				minutes = Integer.parseInt(times[1]);
				hours = Integer.parseInt(times[0]);
				
				if(hours < 0 || hours > 24 || minutes > 59)
					return CommandMessages.INVALID_TIME;
				
			} else
				return CommandMessages.INVALID_TIME;
			
			
			cd = Calendar.getInstance();
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);
		} else if(tmode == TimeMode.WEEKLY) {

			if(!time.contains(":"))
				return CommandMessages.WRONG_TIME_FORMAT;
			
			// Expects "day:HH:MM". A missing or non-numeric hour or minute gives -2.
			String[] times = time.split(":");
			
			String dayString = times[0];
			 
			int minutes = 0;
			int hours = 0;
			// A result below 1 from DateParser is returned unchanged as this method's result code.
			int day = DateParser.parseDay(dayString);			
			
			if(day < 1)
				return day;	
			
			if(times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2]))
				return CommandMessages.WRONG_TIME_FORMAT;
			if(times[2].endsWith("5") || times[2].endsWith("0")) {
				minutes = Integer.parseInt(times[2]);
				hours = Integer.parseInt(times[1]);
				
				if(hours < 0 || hours > 24 || minutes > 59)
					return CommandMessages.INVALID_TIME;				
				
			} else
				return CommandMessages.INVALID_TIME;
			
			
			cd = Calendar.getInstance();
			// The parsed day goes straight into DAY_OF_WEEK, where Calendar counts Sunday as 1 and
			// Saturday as 7.
			cd.set(Calendar.DAY_OF_WEEK, day);
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);
		
		} else if(tmode == TimeMode.MONTHLY) {
			if(!time.contains(":"))
				return CommandMessages.WRONG_TIME_FORMAT;
			
			String[] times = time.split(":");
			
			
			int minutes = 0;
			int hours = 0;
			int day = 0;
			
			try {
				// A non-numeric day gives WRONG_DATE_FORMAT before the time fields are checked.
				// For example, "15:08:30" gives day 15 at 08:30.
				day = Integer.parseInt(times[0]);
				
				if(day < 1 || day > 31)
					return CommandMessages.INVALID_DATE;				
			} catch(NumberFormatException nfe) { return CommandMessages.WRONG_DATE_FORMAT; }
			
					
			
			if(day < 1)
				return CommandMessages.INVALID_TIME;
			
			
			
			if(times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2]))
				return CommandMessages.WRONG_TIME_FORMAT;
			if(times[2].endsWith("5") || times[2].endsWith("0")) {
				minutes = Integer.parseInt(times[2]);
				hours = Integer.parseInt(times[1]);
				
				if(hours < 0 || hours > 24 || minutes > 59)
					return CommandMessages.INVALID_TIME;				
				
			} else
				return CommandMessages.INVALID_TIME;
			
			
			cd = Calendar.getInstance();
			cd.set(Calendar.MONTH, Calendar.DECEMBER);
			cd.set(Calendar.DAY_OF_MONTH, day);
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);		
			
		} else if(tmode == TimeMode.YEARLY) {
			tmode = TimeMode.YEARLY;
			
			if(!time.contains(":"))
				return CommandMessages.WRONG_TIME_FORMAT;
			
			String[] times = time.split(":");
			
			String dayString = times[0];
			
			int minutes = 0;
			int hours = 0;
			// DateParser reads both the day and the month from the same first field. Error results
			// from either call are passed back as the return code.
			int day = DateParser.parseMonthDay(dayString);
			int month = DateParser.parseMonth(dayString);
			
			if(day < 1)
				return day;
			
			if(month < 0)
				return month;
			
			if(times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2]))
				return CommandMessages.WRONG_TIME_FORMAT;
			if(times[2].endsWith("5") || times[2].endsWith("0")) {
				minutes = Integer.parseInt(times[2]);
				hours = Integer.parseInt(times[1]);
				
				if(hours < 0 || hours > 24 || minutes > 59)
					return CommandMessages.INVALID_TIME;			
				
			} else {
				return CommandMessages.INVALID_TIME;
			}			
			
			
			cd = Calendar.getInstance();
			// Calendar months start at 0, so a parsed month of 3 is stored as 2.
			cd.set(Calendar.MONTH, month - 1);
			cd.set(Calendar.DAY_OF_MONTH, day);
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);		
		}
		
		
		// Only the interval branch picks a new mode, for example TEN_MINUTES to HALF_HOURS. The
		// other branches store the job's current mode again.
		if(cd != null ) {
			job.setExecutiontime(cd);
			job.setTm(tmode);
			save();
			return CommandMessages.UPDATE_TIME_SUCCESSFULL;
		}else 
			return CommandMessages.UPDATE_TIME_FAILED;		
	}
	
	
	
	
	
	/**
	 * Replaces the command text without validating it, and saves the change.
	 */
	public int updateCommand(int jobId, String command) {
		CronJob job = getJobById(jobId);
		
		if(job == null)
			return CommandMessages.UNKNOWN_CRON_ID;
		
		job.setCommand(command);
		save();
		
		return CommandMessages.UPDATE_COMMAND_SUCCESSFULL;
	}
}
