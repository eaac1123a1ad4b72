/*
 * Runs cron jobs every five minutes on a thread of its own. It first polls the clock until the
 * minute is a multiple of five, then triggers the manager's jobs, then keeps sleeping five minutes
 * minus the time the last run took. Another thread stops it by setting STOPVAR. That flag is read
 * only after a wait ends, so a stop takes effect at the next check, not at once.
 */
package at.quanevan.cronjobber.threading;

import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.Messenger;

import java.util.Calendar;


public class JobThread implements Runnable {

    CronJobManager manager;
    /**
     * Volatile, so a write from the stopping thread is seen by this loop.
     */
    public volatile boolean STOPVAR;

    public JobThread(CronJobManager manager) {
        this.manager = manager;
        STOPVAR = false;
    }

    @Override
    public void run() {

        //wait until the next full five-minute mark, polling faster shortly before it
        int minutes = Calendar.getInstance().get(Calendar.MINUTE);
        while (minutes != 0 && minutes % 5 != 0) {
            try {

                // Polls every second in the minute before a boundary (e.g. minute 4 or 59) and
                // every 15 s otherwise.
                if (minutes == 59 || (minutes + 1) % 5 == 0) {
                    Thread.sleep(1000);
                } else {
                    Thread.sleep(15000);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            minutes = Calendar.getInstance().get(Calendar.MINUTE);
        }
        if (STOPVAR) {
            return;
        }

        long delta = Calendar.getInstance().getTimeInMillis();

        Messenger.sendMessageToConsole("Trigger Cron-Jobs");
        manager.executeJobs();

        while (true) {
            try {
                // Here delta turns from the start timestamp into elapsed milliseconds. A run that
                // took 2000 ms leads to a 298000 ms sleep.
                delta = Calendar.getInstance().getTimeInMillis() - delta;
                //time in mills for 5 minutes
                Thread.sleep(300000 - delta);
                if (STOPVAR) {
                    return;
                }

                delta = Calendar.getInstance().getTimeInMillis();

                Messenger.sendMessageToConsole("Trigger Cron-Jobs");
                manager.executeJobs();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
