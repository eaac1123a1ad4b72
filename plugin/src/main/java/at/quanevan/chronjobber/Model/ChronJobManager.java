package at.quanevan.chronjobber.Model;

import at.quanevan.cronjobber.CronJobberPlugin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;

/**
 * 
 *
 *This class represents an "ChronJobManager".
 *So it manages the jobs in a singleton way.
 *Also it performs the commands.
 *
 *@deprecated replaced by {@link at.quanevan.cronjobber.Model.CronJobManager}
 */
@Deprecated
public class ChronJobManager implements Serializable{
	
	/**
	 * Kept fixed so that serialized manager files stay readable after changes to this class.
	 */
	private static final long serialVersionUID = 8456489523515136060L;
	ArrayList<ChronJob> jobs;	
	public static ChronJobManager CM;
	private int ids = 0; 
	
	/**
	 * this is the normal constructor
	 */
	public ChronJobManager()
	{
		jobs = new ArrayList<ChronJob>();
		// Only the last constructed manager is kept here. Deserialization does not run this
		// constructor, so a loaded manager does not set CM.
		CM = this;
	}
	
	/**
	 * Saving legacy jobs is not supported anymore, so this always throws.
	 * @throws Exception
	 */
	private void save() throws Exception
	{		
		throw new Exception("OldChronJobSaveException: ");
	}
	
	/**
	 * adding some jobs to the manager!
	 * @param job
	 * @throws Exception
	 */
	public void addJob(ChronJob job) throws Exception
	{
		// The ID is taken and the job added before save() throws. The job stays listed and ids
		// advances even though addJob fails: with ids at 0, the job gets 0 and ids becomes 1.
		job.jobID = ids++;
		jobs.add(job);
		save();
	}
	
	/**
	 * returns the next id
	 * @return
	 */
	public int GetNextId()
	{
		// The ID the next addJob will assign. It is not reserved.
		return ids;
	}
	
	/**
	 * execute all jobs synchron with Thread support
	 */
	public void executeJobs()
	{
		for(final ChronJob job : jobs)
		{
			// One thread per job waits on the future, so the caller does not block. The check and
			// the command run on the server's main thread through callSyncMethod.
			new Thread(new Runnable() {
				
				@SuppressWarnings("rawtypes")
				@Override
				public void run() {
					try {
						Future future = Bukkit.getScheduler().callSyncMethod(CronJobberPlugin.CJP, new Callable<Boolean>() {
							
							@Override
							public Boolean call() {
								
								return executeJob(job);
							}
						});
						future.get();
					} catch (InterruptedException | ExecutionException e) {
															
						e.printStackTrace();
					}
					
					
				}
			}).start();
			
		}
	}
	
	/**
	 * executes the given job's command if it is due
	 */
	public boolean executeJob(ChronJob job)
	{
		// Returns true when the job is not due. False only comes from dispatchCommand for a due
		// job.
		if(job.execute())
		{
			System.out.println("[CHRONJOBBER] performs command \'" + job.command + "\'");
			return CronJobberPlugin.CJP.getServer().dispatchCommand(CronJobberPlugin.CJP.getServer().getConsoleSender(), job.command);
		}
		return true;
	}
	
	/**
	 * Returns all jobs of this manager
	 * @return
	 */
	public ArrayList<ChronJob> getJobs()
	{
		return jobs;
	}

	/**
	 * removes a given Job if found
	 * @param id
	 * @return
	 */
	public boolean removeJob(int id) {
		ChronJob toremove = null;
		boolean found = false;
		for (ChronJob j : jobs) {
			if (j.jobID == id) {
				toremove = j;
				found = true;
				break;
			}
		}
		if (found) {
			jobs.remove(toremove);
		}
		return found;
	}
}
