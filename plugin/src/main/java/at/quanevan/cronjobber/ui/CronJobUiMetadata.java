/*
 * Key strings for the persistent data tags; ItemStackHelper places each one under the plugin's
 * namespace.
 */
package at.quanevan.cronjobber.ui;

public interface CronJobUiMetadata {
    final static String ACTION = "cron.action";
    final static String PAGE = "cron.page";
    final static String ID = "cron.ID";
    final static String EDITORBOOK = "cron.editorbook";
    final static String TIMEMODE = "cron.timemode";
}
