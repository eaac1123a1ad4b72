/*
 * Parses /cron create arguments into a new enabled CronJob and adds it to the shared
 * CronJobManager. addCommand checks the argument count, then the mode name, then the mode-specific
 * time string, and returns a CommandMessages code that OnSubCommand turns into the reply. Each
 * mode starts a Calendar from the current time, overwrites only the parsed fields and pairs it
 * with a TimeMode.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.Model.TimeMode;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;
import at.quanevan.cronjobber.util.DateParser;
import at.quanevan.cronjobber.util.StringUtils;

import java.util.Calendar;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronCreateCommand extends SecondaryCronCommand {

	public CronCreateCommand(CronJobManager manager) {
		super(manager);
	}

	@Override
	public boolean OnSubCommand(CommandSender sender, Command command,
			String label, String[] args) {		
		// Returning false only for too few arguments lets Bukkit print the command's usage; every
		// other outcome is already reported by the message.
		int result = addCommand(args);
		Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(result));
		return (result == CommandMessages.TOO_FEW_ARGUMENTS) ? false : true;
	}
	
	/*
	 * Add a command to the CronJobManager.
	 */
	private int addCommand(String[] args) {
		int minutes = 0;
		int hours = 0;
		int day =0;
		int month = 0;
		
		if(args.length < 4)
			return CommandMessages.TOO_FEW_ARGUMENTS;
		
		// args[0] is the subcommand name, so the layout is create <time> <mode> <command
		// words...>.
		String time = args[1];
		String mode = args[2];
		
		String command = "";
		// Command words from index 3 onward are joined with a trailing space each, e.g. [say, hi]
		// becomes "say hi ".
		for(int i = 3; i < args.length; i++)
			command += args[i] + " ";
		if(command == "") {
			return CommandMessages.NO_COMMAND_SPECIFIED;
		}
		
		// Mode names are matched case-insensitively; any other name is rejected before a job is
		// built.
		if(!mode.equalsIgnoreCase("clock") &&
				!mode.equalsIgnoreCase("interval") &&
				!mode.equalsIgnoreCase("year") &&
				!mode.equalsIgnoreCase("month") &&
				!mode.equalsIgnoreCase("week")) {
			return CommandMessages.INVALID_JOB_MODE;
		}
		
		CronJob cj = new CronJob();
		cj.enable();
		
		if(mode.equalsIgnoreCase("interval")) {
			// An interval may be written as minutes alone or as minutes:00, e.g. "15:00" reduces
			// to "15"; any other part after the colon is rejected.
			if(time.contains(":")) {
				String[] times = time.split(":");
				if(times.length < 2 || !(times[1].equalsIgnoreCase("00") || times[1].equalsIgnoreCase("0")))
					return CommandMessages.WRONG_TIME_FORMAT;
				time = times[0];
			}
			
			if(!StringUtils.isNumber(time))
				return CommandMessages.WRONG_TIME_FORMAT;
			int parsedTime = Integer.parseInt(time);
			// Range and multiple-of-5 check; values such as 25, 35 or 45 pass it but are then
			// rejected by the switch default.
			if(parsedTime > 60 || parsedTime <= 0 || (parsedTime % 5) != 0)
				return CommandMessages.INVALID_TIME;
			
			TimeMode tmode;
			// The switch compares the raw text, so a numerically valid value with a leading zero
			// such as "05" still ends in INVALID_TIME.
			switch(time) {
				case "5": tmode = TimeMode.FIVE_MINUTES; break;
				case "10": tmode = TimeMode.TEN_MINUTES; break;
				case "15": tmode = TimeMode.QUATER_HOURS; break;
				case "20": tmode = TimeMode.TWENTY_MINUTES; break;
				case "30": tmode = TimeMode.HALF_HOURS; break;
				case "60": tmode = TimeMode.HOURS; break;
				default: return CommandMessages.INVALID_TIME;
			}
			
			// An hourly job is anchored at minute 0, since a lenient Calendar would roll MINUTE 60
			// into the next hour.
			if (time.equalsIgnoreCase("60")) {
				time = "0";
			}
			
			
			// Starts from now and overwrites only minute and second, so hour and date keep the
			// creation time's values.
			Calendar cd = Calendar.getInstance();
			cd.set(Calendar.MINUTE, Integer.parseInt(time));
			cd.set(Calendar.SECOND, 0);
			
			cj.setCommand(command);		
			cj.setExecutiontime(cd);
			cj.setTm(tmode);					
			manager.addJob(cj);
		}
		else if(mode.equalsIgnoreCase("clock")) {
			TimeMode tmode = TimeMode.DAILY;
			if(!time.contains(":"))
				return CommandMessages.WRONG_TIME_FORMAT;
				
			String[] times = time.split(":");
			if(times.length < 2 || !StringUtils.isNumber(times[0]) || !StringUtils.isNumber(times[1]))
				return CommandMessages.WRONG_TIME_FORMAT;
			
			// Minutes must end in 5 or 0, so 12:30 passes and 12:32 gives INVALID_TIME.
			if(!(times[1].endsWith("5") || times[1].endsWith("0")))
				return CommandMessages.INVALID_TIME;
			minutes = Integer.parseInt(times[1]);
			hours = Integer.parseInt(times[0]);
			
			if(hours < 0 || hours > 24 || minutes > 59)
				return CommandMessages.INVALID_TIME;
			
			
			Calendar cd = Calendar.getInstance();
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);
			
			cj.setCommand(command);		
			cj.setExecutiontime(cd);
			cj.setTm(tmode);					
			manager.addJob(cj);			
		}
		else if (mode.equalsIgnoreCase("week")) {
			TimeMode tmode = TimeMode.WEEKLY;
			if(!time.contains(":"))
				return CommandMessages.WRONG_TIME_FORMAT;
				
			String[] times = time.split(":");				
			String dayString = times[0];
			
			// The part before the first colon names the weekday; a result below 1 from
			// DateParser.parseDay is returned as the message code itself.
			day = DateParser.parseDay(dayString);
			if(day < 1)
			{
				return day;
			}
			
			if(times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2]))
				return CommandMessages.WRONG_TIME_FORMAT;
			if(!(times[2].endsWith("5") || times[2].endsWith("0")))
				return CommandMessages.INVALID_TIME;
			minutes = Integer.parseInt(times[2]);
			hours = Integer.parseInt(times[1]);
			
			if(hours < 0 || hours > 24 || minutes > 59)
				return CommandMessages.INVALID_TIME;
			
			
			Calendar cd = Calendar.getInstance();
			// The parsed day goes straight into Calendar.DAY_OF_WEEK, whose values run from SUNDAY
			// = 1 to SATURDAY = 7.
			cd.set(Calendar.DAY_OF_WEEK, day);
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);
			
			cj.setCommand(command);		
			cj.setExecutiontime(cd);
			cj.setTm(tmode);					
			manager.addJob(cj);
		}
		else if (mode.equalsIgnoreCase("month")) {
			TimeMode tmode = TimeMode.MONTHLY;
			if(time.contains(":")) {
				
				String[] times = time.split(":");
				
				try
				{
					// Month time is dayOfMonth:hours:minutes; a non-numeric day gives
					// WRONG_DATE_FORMAT and one outside 1 to 31 gives INVALID_DATE.
					day = Integer.parseInt(times[0]);
					if(day < 1 || day > 31)
					{
						return CommandMessages.INVALID_DATE;
					}
				}
				catch(NumberFormatException nfe)
				{
					return CommandMessages.WRONG_DATE_FORMAT;
				}
				if(day < 1)
				{
					return CommandMessages.INVALID_TIME;
				}
				if(times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2]))
					return CommandMessages.WRONG_TIME_FORMAT;
				if(!(times[2].endsWith("5") || times[2].endsWith("0")))
					return CommandMessages.INVALID_TIME;
				
				minutes = Integer.parseInt(times[2]);
				hours = Integer.parseInt(times[1]);
				
				if(hours < 0 || hours > 24 || minutes > 59)
					return CommandMessages.INVALID_TIME;
				
				Calendar cd = Calendar.getInstance();
				cd.set(Calendar.MONTH, Calendar.DECEMBER);
				cd.set(Calendar.DAY_OF_MONTH, day);
				cd.set(Calendar.MINUTE, minutes);
				cd.set(Calendar.HOUR_OF_DAY, hours);
				
				cj.setCommand(command);
				cj.setExecutiontime(cd);
				cj.setTm(tmode);
				manager.addJob(cj);
			}
			else return CommandMessages.WRONG_TIME_FORMAT;
	    }
  	 						
		else if (mode.equalsIgnoreCase("year")) {
			TimeMode tmode = TimeMode.YEARLY;
			if(!time.contains(":")) 
				return CommandMessages.WRONG_TIME_FORMAT;
			
			String[] times = time.split(":");
			String dayString = times[0];
			// Day of month and month are both read from the same first part; a bad result from
			// either parser is returned as the message code.
			day = DateParser.parseMonthDay(dayString);
			month = DateParser.parseMonth(dayString);
			
			if(day < 1)
				return day;
			if(month < 0)
				return month;
			
			if(times.length < 3 || !StringUtils.isNumber(times[1]) || !StringUtils.isNumber(times[2]))
				return CommandMessages.WRONG_TIME_FORMAT;
			if(!(times[2].endsWith("5") || times[2].endsWith("0")))
				return CommandMessages.INVALID_TIME;
			minutes = Integer.parseInt(times[2]);
			hours = Integer.parseInt(times[1]);
			
			if(hours < 0 || hours > 24 || minutes > 59)
				return CommandMessages.INVALID_TIME;
			
			
			
			Calendar cd = Calendar.getInstance();
			// The value from parseMonth is reduced by one before being stored in Calendar.MONTH,
			// which counts January as 0.
			cd.set(Calendar.MONTH, month-1);
			cd.set(Calendar.DAY_OF_MONTH, day);
			cd.set(Calendar.MINUTE, minutes);
			cd.set(Calendar.HOUR_OF_DAY, hours);
			
			cj.setCommand(command);
			cj.setExecutiontime(cd);
			cj.setTm(tmode);
			manager.addJob(cj);
		}
		
		// Reached only after one of the five branches has added the job, because every branch
		// either returns an error or adds it.
		return CommandMessages.COMMAND_ADD_SUCCESS;
	}

	@Override
	public String GetCommandDescription() {
		return "Adds a command to cron-list";
	}

	@Override
	public String GetCommandName() {
		return "create";
	}

	@Override
	public String GetUsageInfo() {
		return Messenger.RenderFormatted("%s <%s> <%s|%s|%s|%s|%s> <%s>","create","time","clock","interval","week","month","year","command");
	}
}
