/*
 * Converts a CronJob to and from a Bukkit configuration keyed by the names in the static fields.
 * The time mode is stored as a number and the execution time as a date string via CalendarMapper.
 */
package at.quanevan.cronjobber.io;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.TimeMode;
import at.quanevan.cronjobber.util.CalendarMapper;

import java.io.File;
import java.util.Calendar;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JsonMapper {
	
	private static String CJ_ENABLED = "Enabled";
	private static String CJ_TimeMode = "TimeMode";
	private static String CJ_ExecutionTime = "ExecutionTime";
	private static String CJ_ID = "id";
	private static String CJ_Command= "enabled";
	
	
	public static FileConfiguration toJson(CronJob cronJob) {
		
		
		
		// getFile creates job_<id>.cfg when it is missing, so any existing content is loaded and
		// these five keys overwrite it; the result is returned, not written here.
		File f = IOHelper.getFile("job_"+cronJob.getJobID()+".cfg");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(f);
		
		fc.set(CJ_ENABLED, cronJob.isEnabled());
		fc.set(CJ_TimeMode, cronJob.getTm().getOrdinalNumber());
		fc.set(CJ_ExecutionTime, CalendarMapper.toDateString(cronJob.getExecutiontime()));
		fc.set(CJ_ID, cronJob.getJobID());
		fc.set(CJ_Command, cronJob.getCommand());
		
		return fc;
		
	
	}

	public static CronJob toCronJob(FileConfiguration joCronJob) {

		CronJob cJob = new CronJob();

		int timeModeOrdinal = joCronJob.getInt(CJ_TimeMode);
		String executionTimeDateString = joCronJob.getString(CJ_ExecutionTime);
		boolean enabled = joCronJob.getBoolean(CJ_ENABLED);
		String command = joCronJob.getString(CJ_Command);
		int id = joCronJob.getInt(CJ_ID);

		Calendar executionTime = CalendarMapper.toCalendar(executionTimeDateString);

		// The stored number indexes TimeMode.values(), so a value outside the enum's range throws
		// ArrayIndexOutOfBoundsException, while a missing key reads as 0 and picks the first mode.
		TimeMode timeMode = TimeMode.values()[timeModeOrdinal];

		cJob.setCommand(command);
		cJob.disable(); // just in case this was loaded
		if (enabled)
			cJob.enable();
		cJob.setExecutiontime(executionTime);
		cJob.setJobID(id);
		cJob.setTm(timeMode);

		return cJob;
	}
}
