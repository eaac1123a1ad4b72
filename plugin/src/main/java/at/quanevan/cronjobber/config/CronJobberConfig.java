/*
 * Mutable holder for the one boolean setting that the config manager reads from and writes to the
 * plugin configuration.
 */
package at.quanevan.cronjobber.config;

public class CronJobberConfig {
    private boolean enableCommandOnCreate;

    public boolean isEnableCommandOnCreate() { return enableCommandOnCreate; }
    public void setEnableCommandOnCreate(boolean enableCommandOnCreate) { this.enableCommandOnCreate = enableCommandOnCreate; }
}
