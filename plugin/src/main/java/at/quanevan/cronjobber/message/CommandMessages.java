/*
 * Holds the plugin's status codes as negative int constants and turns each into the chat text
 * shown to the user. Code elsewhere returns one of these ints as its result, and the caller passes
 * it to getMessage for the wording. For example, the book helper returns INVALID_JOB_MODE,
 * NO_FREE_ITEM_SLOT or one of the SUCCESS_GAVE codes. Most codes map to a fixed string, while the
 * five book codes build theirs through Messenger.RenderFormatted.
 */
package at.quanevan.cronjobber.message;

public interface CommandMessages {
	
	/**
	 * The codes run from -1 down to -30 with no gaps or repeats. A repeat would not compile, since
	 * each one is a case label in getMessage. A new code needs its own case there, or it shows as
	 * Unknown Status.
	 */
	public static final int WRONG_DATE_FORMAT = -1;
	public static final int WRONG_TIME_FORMAT = -2;
	public static final int INVALID_JOB_MODE = -3;
	public static final int INVALID_DATE = -4;
	public static final int INVALID_TIME = -5;
	public static final int UNKNOWN_COMMAND = -6;
	public static final int INVALID_DAY = -7;
	public static final int COMMAND_REMOVE_SUCCESS = -8;
	public static final int COMMAND_ADD_SUCCESS = -9;
	public static final int NO_COMMAND_SPECIFIED = -10;
	public static final int TOO_FEW_ARGUMENTS = -11;
	public static final int INSUFFICIENT_PERMISSIONS = -12;
	public static final int UNKNOWN_CRON_ID = -13;
	public static final int INVALID_CRON_ID = -14;
	/**
	 * Unlike its neighbours, this is not a status: getMessage returns the chat prefix text for it.
	 */
	public static final int CHATPREFIX = -15;
	public static final int UNKNOWN_EDIT_MODE = -16;
	public static final int UPDATE_COMMAND_SUCCESSFULL = -17;
	public static final int UPDATE_TIME_SUCCESSFULL = -18;
	public static final int UPDATE_TIME_FAILED = -19;
	public static final int DISABLE_JOB_SUCCESSFULL = -20;
	public static final int ENABLE_JOB_SUCCESSFULL = -21;
	public static final int INSUFFICIENT_PERMISSIONS_TIMEMODE = -22;
	public static final int PLAYER_COMMAND = -23;
	public static final int INVALID_SET_VALUE = -24;
	public static final int SUCCESS_GAVE_INTERVAL_CREATE = -25;
	public static final int SUCCESS_GAVE_CLOCK_CREATE = -26;
	public static final int SUCCESS_GAVE_WEEKLY_CREATE = -27;
	public static final int SUCCESS_GAVE_MONTHLY_CREATE = -28;
	public static final int SUCCESS_GAVE_YEARLY_CREATE = -29;
	public static final int NO_FREE_ITEM_SLOT = -30;
	
	/**
	 * Looks the code up in one switch and never returns null. For example, getMessage(-13) gives
	 * "No Cronjob found with the given id", while 0, any positive value or anything below -30
	 * falls to the default.
	 */
	public static String getMessage(int msg) {
		switch(msg) {
		case WRONG_DATE_FORMAT:
			return "Wrong date format";
		case WRONG_TIME_FORMAT:
			return "Wrong time format";
		case INVALID_JOB_MODE:
			return "Invalid job type";
		case INVALID_DATE:
			return "Invalid date";
		case INVALID_TIME:
			return "Invalid time";
		case UNKNOWN_COMMAND:
			return "Unknown command";
		case COMMAND_REMOVE_SUCCESS:
			return "CronJob Successfully removed";
		case COMMAND_ADD_SUCCESS:
			return "CronJob Successfully added";
		case NO_COMMAND_SPECIFIED:
			return "No Command specified";
		case TOO_FEW_ARGUMENTS:
			return "Too few arguments passed";
		case INSUFFICIENT_PERMISSIONS:
			return "You dont have the permission for this command.";
		case UNKNOWN_CRON_ID:
			return "No Cronjob found with the given id";
		case INVALID_CRON_ID:
			return "The Given ID is invalid";
		case CHATPREFIX:
			return "[CronJobber]";
		case UNKNOWN_EDIT_MODE:
			return "The given attribute to change is not recognized. Available to change: time or command";
		case UPDATE_COMMAND_SUCCESSFULL:
			return "Command updated!";
		case UPDATE_TIME_SUCCESSFULL:
			return "Time updated!";
		case UPDATE_TIME_FAILED:
			return "Time was not able to be updated.";
		case DISABLE_JOB_SUCCESSFULL:
			return "CronJob successfully disabled";
		case ENABLE_JOB_SUCCESSFULL:
			return "CronJob successfully enabled";
		case INSUFFICIENT_PERMISSIONS_TIMEMODE:
			return "You don't have the permission to create Jobs with the passed TimeMode.";
		case PLAYER_COMMAND:
			return "This Command is for ingame player only";
		case INVALID_SET_VALUE:
			return "Invalid Set Value";
		// The five SUCCESS_GAVE codes share one template and differ only in the inserted word.
		// The words weekly, monthly and yearly are the create menu's, not the mode names week,
		// month and year.
		case SUCCESS_GAVE_INTERVAL_CREATE:
			return Messenger.RenderFormatted(
					"A %s Creation Book was given to you, set commands on the Page and the timestamp in the title. Sign the book to create the CronJob.",
					"interval");
		case SUCCESS_GAVE_CLOCK_CREATE:
			return Messenger.RenderFormatted(
					"A %s Creation Book was given to you, set commands on the Page and the timestamp in the title. Sign the book to create the CronJob.",
					"clock");
		case SUCCESS_GAVE_WEEKLY_CREATE:
			return Messenger.RenderFormatted(
					"A %s Creation Book was given to you, set commands on the Page and the timestamp in the title. Sign the book to create the CronJob.",
					"weekly");
		case SUCCESS_GAVE_MONTHLY_CREATE:
			return Messenger.RenderFormatted(
					"A %s Creation Book was given to you, set commands on the Page and the timestamp in the title. Sign the book to create the CronJob.",
					"monthly");
		case SUCCESS_GAVE_YEARLY_CREATE:
			return Messenger.RenderFormatted(
					"A %s Creation Book was given to you, set commands on the Page and the timestamp in the title. Sign the book to create the CronJob.",
					"yearly");
		// The text asks for either hand to be empty, and the book helper returns this code only
		// when both hands hold items.
		case NO_FREE_ITEM_SLOT:
			return "Your offhand or mainhand slot needs to be empty!";
			
		// INVALID_DAY (-7) sits out of numeric order; the order of the cases has no effect on
		// which branch the switch takes.
		case INVALID_DAY:
			return "Invalid day";
		default:
			return "Unknown Status";
		}
	}

}
