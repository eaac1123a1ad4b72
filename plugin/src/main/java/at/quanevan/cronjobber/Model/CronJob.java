package at.quanevan.cronjobber.Model;

import at.quanevan.chronjobber.Model.ChronJob;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.util.DateParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class represents a CronJob saved by the Plugin.
 * The only Way to Initially create such a job is through the user with commands.
 * The Job may then be edited through other means...
 *
 */
public class CronJob implements Serializable{

	/**
	 * Changing this makes previously serialized jobs fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 9051381059543303149L;
	/** the ID of this job */
	int jobID;
	/** The point in time this job is executed at, matched against the current time depending on the frequency */
	Calendar executiontime;
	/** The command that will be executed by the console */
	String command;
	/** The frequency of execution */
	TimeMode tm;
	
	/**
	 * Since {@link ChronJob}s were created as "enabled" by default this was just needed for legacy, but is kept
	 * for potential further use.
	 */
	boolean enabled;
	
	/**
	 * sets the command of the job
	 * @param command
	 */
	public void setCommand(String command) {
		this.command = command;
	}
	/**
	 * Sets the executing time
	 * @param executiontime
	 */
	public void setExecutiontime(Calendar executiontime) {
		this.executiontime = executiontime;
	}
	
	/**
	 * Sets the job id of the job
	 * @param jobID
	 */
	public void setJobID(int jobID) {
		this.jobID = jobID;
	}
	/**
	 * Sets the timemode for recurence
	 * @param tm
	 */
	public void setTm(TimeMode tm) {
		this.tm = tm;
	}
	/**
	 * Gets the command that will be executed by the console
	 * @return
	 */
	public String getCommand() {
		return command;
	}
	/**
	 * gets the point in time of execution
	 * @return
	 */
	public Calendar getExecutiontime() {
		return executiontime;
	}
	/**
	 * The internal ID of the job.
	 * Used for edits, deletes, performing...
	 * @return
	 */
	public int getJobID() {
		return jobID;
	}
	
	/**
	 * Gets whether or not the Job is enabled.
	 * @return
	 */
	public boolean isEnabled() {
		// A job made with new CronJob() starts disabled, because boolean defaults to false.
		return enabled;
	}
	
	/**
	 * Enables the Job
	 */
	public void enable()
	{
		enabled = true;
	}
	
	/**
	 * Disables the job
	 */
	public void disable()
	{
		enabled = false;
	}
	
	/**
	 * Returns a {@link TimeMode}
	 * @return
	 */
	public TimeMode getTm() {
		return tm;
	}
	/**
	 * true, if this job is valid and has to be executed
	 * @return
	 */
	public boolean execute()
	{
		// This does not look at enabled, so callers have to check isEnabled() themselves.
		// Fixed-time modes compare the named fields of executiontime with the current minute, and
		// the check stays true for that whole minute.
		if(tm == TimeMode.DAILY)
		{
			if(executiontime.get(Calendar.HOUR_OF_DAY) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && executiontime.get(Calendar.MINUTE) == Calendar.getInstance().get(Calendar.MINUTE))
			{
				return true;
			}
			return false;
		}
		if(tm == TimeMode.WEEKLY)
		{
			if(executiontime.get(Calendar.HOUR_OF_DAY) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && executiontime.get(Calendar.MINUTE) == Calendar.getInstance().get(Calendar.MINUTE) && executiontime.get(Calendar.DAY_OF_WEEK) == Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
			{
				return true;
			}
			return false;
		}
		if(tm == TimeMode.MONTHLY)
		{
			// A MONTHLY job on day 31 never matches in shorter months, and a YEARLY job on 29
			// February matches only in leap years.
			if(executiontime.get(Calendar.HOUR_OF_DAY) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && executiontime.get(Calendar.MINUTE) == Calendar.getInstance().get(Calendar.MINUTE) && executiontime.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
			{
				return true;
			}
			return false;
		}
		if(tm == TimeMode.YEARLY)
		{
			if(executiontime.get(Calendar.HOUR_OF_DAY) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && executiontime.get(Calendar.MINUTE) == Calendar.getInstance().get(Calendar.MINUTE) && executiontime.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) && executiontime.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
			{
				return true;
			}
			return false;
		}
		
		// Interval modes ignore executiontime. A null tm passes the checks above and makes this
		// switch throw NullPointerException.
		switch(tm)
		{
		// Matches at minute 0 or any multiple of 5. At minute 35 this is true, at 37 it is false.
		case FIVE_MINUTES: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)%5 != 0) return false; return true;
		case TEN_MINUTES: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)%10 != 0) return false; return true;
		case QUATER_HOURS: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)%15 != 0) return false; return true;
		// TWENTY_MINUTES matches at minutes 0, 20 and 40, HALF_HOURS at 0 and 30, and HOURS only
		// at 0.
		case TWENTY_MINUTES: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)%20 != 0) return false; return true;
		case HALF_HOURS: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)!= 30) return false; return true;
		case HOURS: if(Calendar.getInstance().get(Calendar.MINUTE)!= 0) return false; return true;
		// Modes without a case here never match.
		default: return false;
		}
	}
	
	
	
	/**
	 * Returns a {@link CronJob} object from a given {@link ChronJob} object
	 * @param chronJob
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static CronJob Parse(ChronJob chronJob)
	{
		CronJob cronJob = new CronJob();
		//Copy command, jobid and exec time
		cronJob.command = chronJob.getCommand();
		// The Calendar instance is shared with the legacy job, not copied, so changing the time of
		// one changes the other.
		cronJob.executiontime = chronJob.getExecutiontime();
		cronJob.jobID = chronJob.getJobID();
		
		//Parse the {@link CronJob.TimeMode} from the stored {@link Model.TimeMode}
		cronJob.tm = TimeMode.Parse(chronJob.getTm());
		
		//Default - All jobs will be enabled
		cronJob.enabled = true;
		
		return cronJob;
	}
	
	/**
	 * Gets the details of this {@link CronJob}
	 * @return
	 */
	public String getDetails() {
		return Messenger.RenderFormatted("JOB [ID: %s]%s %s  | Status: %s | Command: %s" , getJobID(),"Execution time: Every", getCronInfo(), isEnabled()? "Enabled" : "Disabled" , getCommand());
	}

	/**
	 * The parts of {@link #getDetails()} for an item: its name (the job's id), then its lore lines
	 * (schedule, status, command).
	 * @return
	 */
	public ArrayList<String> getDetailList() {
		ArrayList<String> details = new ArrayList<String>();
		details.add(Messenger.RenderFormatted("JOB [ID: %s]", getJobID()));
		details.add(Messenger.RenderFormatted("%s %s", "Execution time: Every", getCronInfo()));
		details.add(Messenger.RenderFormatted("Status: %s", isEnabled() ? "Enabled" : "Disabled"));
		details.add(Messenger.RenderFormatted("Command: %s", getCommand()));
		return details;
	}

	/**
	 * Builds the schedule part of getDetails from the stored executiontime.
	 */
	private String getCronInfo() {
		if (getTm() == TimeMode.DAILY) {
			return Messenger.RenderFormatted(" %s on %s:%s", "day", getExecutiontime().get(Calendar.HOUR_OF_DAY),
					getExecutiontime().get(Calendar.MINUTE));
		}
		if (getTm() == TimeMode.WEEKLY) {
			return Messenger.RenderFormatted(" %s on %s at %s:%s ", "Week", DateParser.parseDay(getExecutiontime().get(Calendar.DAY_OF_WEEK)),
					getExecutiontime().get(Calendar.HOUR_OF_DAY), getExecutiontime().get(Calendar.MINUTE));
		}
		if (getTm() == TimeMode.MONTHLY) {
			return Messenger.RenderFormatted(" %s on %s. At %s:%s ", "Month", getExecutiontime().get(Calendar.DAY_OF_MONTH),
					getExecutiontime().get(Calendar.HOUR_OF_DAY), getExecutiontime().get(Calendar.MINUTE));
		}
		if (getTm() == TimeMode.YEARLY) {
			// Calendar.MONTH is zero-based, hence the + 1: a March date has MONTH 2 and is shown
			// as 3. DATE is the same field as DAY_OF_MONTH.
			return Messenger.RenderFormatted(" %s on %s. %s at %s:%s", "Year",
					getExecutiontime().get(Calendar.DATE), getExecutiontime().get(Calendar.MONTH) + 1,
					getExecutiontime().get(Calendar.HOUR_OF_DAY), getExecutiontime().get(Calendar.MINUTE));
		}
		// if timemode is Minutes, its needs another representation and consideration of
		// legacy.
		// Consider 0 minute jobs and seconds.
		int minutes = 0;
		// Interval modes show the stored minute and second, with a minute of 0 passed as 60. For
		// example, minute 0 and second 15 are rendered with 60 and 15.
		if (getExecutiontime().get(Calendar.MINUTE) == 0) {
			minutes = 60;
		} else {
			minutes = getExecutiontime().get(Calendar.MINUTE);
		}
		return Messenger.RenderFormatted(" %s:%s Minutes", minutes, getExecutiontime().get(Calendar.SECOND));
	}
}
