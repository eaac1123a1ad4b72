/*
 * Defines the status codes used by command handling and the date parser, and turns each code into
 * the text shown to a player or the console. Every code is a distinct negative int, so a method
 * can return either a real result, such as a day or month number, or one of these codes, and
 * callers tell them apart by sign. getMessage is the single lookup from code to text, and
 * Messenger uses it both for status messages and for the chat prefix.
 */
package at.quanevan.cronjobber.message;

public interface CommandMessages {

    /**
     * Codes start at -1 and count down, which leaves positive values free for real results, e.g.
     * parseMonth returning 12 for December.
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
     * Not a status but the id of the prefix text that Messenger puts before each message.
     */
    public static final int CHATPREFIX = -15;

    public static final int UNKNOWN_EDIT_MODE = -16;

    public static final int UPDATE_COMMAND_SUCCESSFULL = -17;
    public static final int UPDATE_TIME_SUCCESSFULL = -18;
    public static final int UPDATE_TIME_FAILED = -19;

    public static final int DISABLE_JOB_SUCCESSFULL = -20;
    public static final int ENABLE_JOB_SUCCESSFULL = -21;


    /**
     * Maps a code to its English text with a switch on the constants above. Any code with no case,
     * including every positive number, yields "Unknown Status" rather than null.
     */
    public static String getMessage(int msg) {
        switch (msg) {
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

            default:
                return "Unknown Status";
        }
    }
}
