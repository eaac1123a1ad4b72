/*
 * Reads the enableCommandOnCreate flag once, first writing a default of true to disk when the key
 * is absent, and caches it. SaveConfig writes a flag back to disk and replaces the cache.
 */
package at.quanevan.cronjobber.config;

import at.quanevan.cronjobber.CronJobberPlugin;

import org.bukkit.configuration.file.FileConfiguration;

public class CronJobberConfigManager {
    /**
     * Null until the first LoadConfig or SaveConfig call; after that LoadConfig returns this
     * object without rereading the file.
     */
    CronJobberConfig _cachedConfig;

    public CronJobberConfig LoadConfig(){
        if(_cachedConfig == null)
        {
            CronJobberPlugin cjp = CronJobberPlugin.CJP;

            if(!cjp.getConfig().contains("enableCommandOnCreate")) {
                cjp.getConfig().set("enableCommandOnCreate", true);
                cjp.saveConfig();
            }

            CronJobberConfig cjc = new CronJobberConfig();

            FileConfiguration fc = cjp.getConfig();
            cjc.setEnableCommandOnCreate(fc.getBoolean("enableCommandOnCreate"));
            _cachedConfig = cjc;
        }
        return _cachedConfig;
    }

    public void SaveConfig(CronJobberConfig config){
        CronJobberPlugin cjp = CronJobberPlugin.CJP;
        cjp.getConfig().set("enableCommandOnCreate",config.isEnableCommandOnCreate());
        cjp.saveConfig();
        _cachedConfig = config;
    }
}
