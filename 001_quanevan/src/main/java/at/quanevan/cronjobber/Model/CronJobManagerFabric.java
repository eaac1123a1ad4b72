/*
 * Loads the manager saved under "jobs". On an IOException it prints the trace and returns a new,
 * empty manager.
 */
package at.quanevan.cronjobber.Model;

import at.quanevan.cronjobber.io.IOHelper;

import java.io.IOException;

public class CronJobManagerFabric {

	public static CronJobManager CreateManagerFromSave() throws ClassNotFoundException  {
		try {
			return (CronJobManager) IOHelper.newDeserialization("jobs");
		} catch (IOException e) {
			e.printStackTrace();
			
			return new CronJobManager();
		} 
	}
	
}
