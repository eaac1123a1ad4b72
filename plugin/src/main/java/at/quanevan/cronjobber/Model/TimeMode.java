/*
 * Lists the scheduling modes a job can use. Each mode carries a number that differs from its
 * declaration order.
 */
package at.quanevan.cronjobber.Model;

public enum TimeMode {
	FIVE_MINUTES(5),
	TEN_MINUTES(6),
	QUATER_HOURS(0),
	TWENTY_MINUTES(7),
	HALF_HOURS(1),
	T_QUATER_HOURS(2),
	HOURS(3),
	DAILY(4),
	WEEKLY(8),
	MONTHLY(9),
	YEARLY(10);
	
	int timemode;
	private TimeMode(int tm) {
		timemode = tm;
	}
	
	/**
	 * True for the seven sub-daily modes, numbered 0–3 and 5–7. False for DAILY (4) and for
	 * WEEKLY, MONTHLY and YEARLY (8–10).
	 */
	public boolean IsInterval() {
		if(timemode == 5 || timemode == 6 || timemode == 0 || timemode == 7 || timemode == 1 || timemode == 3 || timemode == 2)
			return true;
		
		return false;
	}
	
	/**
	 * The number a job file keeps for its mode; JsonMapper reads it back with values()[n].
	 */
	public int getOrdinalNumber() {
		return ordinal();
	}
	
	/**
	 * Converts the older plugin's enum by matching constant names one to one. An old value outside
	 * these cases gives null.
	 */
	public static TimeMode Parse(at.quanevan.chronjobber.Model.TimeMode oldTimeMode) {
		switch(oldTimeMode) {
		case FIVE_MINUTES:  return TimeMode.FIVE_MINUTES;
		case TEN_MINUTES: 	return  TimeMode.TEN_MINUTES;
		case QUATER_HOURS: return  TimeMode.QUATER_HOURS;
		case TWENTY_MINUTES: return  TimeMode.TWENTY_MINUTES;
		case HALF_HOURS:  return TimeMode.HALF_HOURS;
		case T_QUATER_HOURS: return TimeMode.T_QUATER_HOURS;
		case HOURS: return  TimeMode.HOURS;
		case DAILY: return   TimeMode.DAILY;
		case WEEKLY: return  TimeMode.WEEKLY;
		case MONTHLY: return TimeMode.MONTHLY;
		case YEARLY: return  TimeMode.YEARLY;
		default:
			return null;
		}
	}
	
}
