/*
 * Integer status codes, each negative and distinct, from -1 to -24. Result-returning operations
 * such as toggleJob, updateCommand, updateTime and createJob hand these back to the listeners,
 * which turn them into chat text through getMessage. Success and failure codes share the negative
 * range, so callers must compare against the constants rather than the sign.
 */
package at.quanevan.cronjobber.message;

public interface CommandMessages {


    /**
     * The two success codes, -9 and -8, sit among the error codes, so a negative result alone does
     * not mean failure.
     */
    public static final int COMMAND_ADD_SUCCESS = -9;
    public static final int COMMAND_REMOVE_SUCCESS = -8;
    public static final int WRONG_DATE_FORMAT = -1;
    public static final int WRONG_TIME_FORMAT = -2;
    public static final int INVALID_JOB_MODE = -3;
    public static final int INVALID_DATE = -4;
    public static final int INVALID_TIME = -5;
    public static final int UNKNOWN_COMMAND = -6;
    public static final int INVALID_DAY = -7;
    public static final int NO_COMMAND_SPECIFIED = -10;
    public static final int TOO_FEW_ARGUMENTS = -11;
    public static final int INSUFFICIENT_PERMISSIONS = -12;
    public static final int UNKNOWN_CRON_ID = -13;
    public static final int INVALID_CRON_ID = -14;
    /**
     * Not a status but the prefix text Messenger puts before each message; it is looked up through
     * the same switch.
     */
    public static final int CHATPREFIX = -15;
    public static final int UNKNOWN_EDIT_MODE = -16;
    /**
     * Update, enable and disable successes use -17, -18, -20 and -21, again below zero like the
     * failures.
     */
    public static final int UPDATE_COMMAND_SUCCESSFULL = -17;
    public static final int UPDATE_TIME_SUCCESSFULL = -18;
    public static final int UPDATE_TIME_FAILED = -19;
    public static final int DISABLE_JOB_SUCCESSFULL = -20;
    public static final int ENABLE_JOB_SUCCESSFULL = -21;
    public static final int INSUFFICIENT_PERMISSIONS_TIMEMODE = -22;
    public static final int PLAYER_COMMAND = -23;
    public static final int INVALID_SET_VALUE = -24;





    /**
     * Each case returns directly, so there is no fall-through. Any value not listed, such as 0 or
     * 42, yields "Unknown Status". For example, getMessage(-6) gives "Unknown command" and
     * getMessage(-15) gives "[CronJobber]". As an interface method it is implicitly public.
     */
    static String getMessage(int msg){

        switch(msg){
            case WRONG_TIME_FORMAT:
                    return "Wrong time format";
            case WRONG_DATE_FORMAT:
                    return "Wrong date format";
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
        }


        return "Unknown Status";
    }
}
