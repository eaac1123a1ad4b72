package at.quanevan.chronjobber.Model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * This class represents a ChronJob saved by the Plugin.
 * The only Way to Initially create such a job is through the user with commands.
 * The Job may then be edited through other means...
 * @deprecated replaced by {@link at.quanevan.cronjobber.Model.CronJob}
 *
 */
@Deprecated
public class ChronJob implements Serializable{
	
	/** the ID of this job */
	int jobID;
	/** The point in time this job is executed at, matched against the current time depending on the frequency */ 
	Calendar executiontime;
	/** The command that will be executed by the console */
	String command;
	/** The frequency of execution */
	TimeMode tm;
	
	/**
	 * sets the command of the chronjob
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
	 * Sets the job id of the chronjob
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
	 * The internal ID of the chronjob.
	 * Used for edits, deletes, performing...
	 * @return
	 */
	public int getJobID() {
		return jobID;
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
		// The check reads each field from a fresh Calendar.getInstance(), so it is true for the
		// whole minute it names. A caller polling more than once a minute gets true each time.
		if(tm == TimeMode.DAILY)
		{
			// DAILY compares only hour and minute. The date, weekday and seconds of executiontime
			// are ignored.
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
			// A MONTHLY job set for the 31st never matches in shorter months.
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
		// Interval modes ignore executiontime and look only at the current minute. A null tm
		// passes the checks above and makes this switch throw NullPointerException.
		switch(tm)
		{
		// Matches at minute 0 and at every multiple of 5. At minute 35 this is true, at 37 it is
		// false.
		case FIVE_MINUTES: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)%5 != 0) return false; return true;
		case TEN_MINUTES: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)%10 != 0) return false; return true;
		case QUATER_HOURS: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)%15 != 0) return false; return true;
		// Matches at minutes 0, 20 and 40.
		case TWENTY_MINUTES: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)%20 != 0) return false; return true;
		// Matches only at minutes 0 and 30.
		case HALF_HOURS: if(Calendar.getInstance().get(Calendar.MINUTE)> 0 && Calendar.getInstance().get(Calendar.MINUTE)!= 30) return false; return true;
		case HOURS: if(Calendar.getInstance().get(Calendar.MINUTE)!= 0) return false; return true;
		// T_QUATER_HOURS, and any mode without a case here, never matches.
		default: return false;
		}
	}
}
