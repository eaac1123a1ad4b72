/*
 * Values stored under CronJobUiMetadata.ACTION on menu items, telling the click handler what a
 * click means.
 */
package at.quanevan.cronjobber.ui;

public interface CronJobUiActions {

    final static String EDIT = "edit";
    final static String CREATE = "create";
    final static String NEXTPAGE = "nextPage";
    final static String PREVIOUSPAGE = "previousPage";
}
