/*
 * Implements the trigger subcommand: every argument after the first is resolved into a list of
 * jobs, and each one is force-executed through the shared manager, with a message before and
 * after. An argument may be a numeric job id, one of the keywords all, enabled or disabled (any
 * case), or an id prefixed with a minus that excludes that job from whatever the other arguments
 * selected.
 */
package at.quanevan.cronjobber.commands.job;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.commands.SecondaryCronCommand;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronTriggerCommand extends SecondaryCronCommand {

	public CronTriggerCommand(CronJobManager manager) {
		super(manager);
	}

	@Override
	public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args) {

		// Every Subcommand needs to have at least two args. We don't need the first Argument which is "job". Therefore
		// the check for the size of 1.
		if (args.length < 2) {
			Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.TOO_FEW_ARGUMENTS));
			return false;
		} else {
			// ids holds everything after the first argument, for example ["enabled", "-3"].
			String[] ids = Arrays.copyOfRange(args, 1, args.length);

			ArrayList<CronJob> jobsToTrigger = getJobsByIds(ids);
			try {
		
					// The count is announced before any job runs. It is 0 when nothing matched,
					// and then the loop does nothing.
					Messenger.sendMessageToPlayer(sender, Messenger.RenderFormatted("Triggering %s Jobs...", jobsToTrigger.size() ));
					
					// Jobs run one after another in the manager's list order, not in the order the
					// ids were typed.
					for (CronJob cronJob : jobsToTrigger) {
						this.manager.forceExecuteSingleJob(cronJob);
					}
					
					Messenger.sendMessageToPlayer(sender, Messenger.RenderFormatted("Jobs triggered."));
				
				return true;
			} catch (NumberFormatException nfe) {
				// Invalid int.
				Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.UNKNOWN_CRON_ID));

				return true;
			}
		}
	}

	private ArrayList<CronJob> getJobsByIds(String[] ids) {
		// distinct compares exact strings, so giving "3" twice triggers job 3 once; "ALL" and
		// "all" both survive but select the same jobs.
		String[] uniqueIds = Arrays.stream(ids).distinct().toArray(String[]::new);

		String[] keyWorded = Arrays.stream(uniqueIds)
				.filter((x) -> x.equalsIgnoreCase("all") || x.equalsIgnoreCase("disabled") || x.equalsIgnoreCase("enabled"))
				.toArray(String[]::new);

		// Ids are matched as text against the job id formatted with %d, so "03" never matches job
		// 3 and an unknown word simply matches nothing.
		List<String> addingIds = Arrays.stream(uniqueIds)
				.filter((x) -> !(x.equalsIgnoreCase("all") || x.equalsIgnoreCase("disabled") || x.equalsIgnoreCase("enabled")) && !x.startsWith("-"))
				.collect(Collectors.toList());
		List<String> removingIds = Arrays.stream(uniqueIds)
				.filter((x) -> !(x.equalsIgnoreCase("all") || x.equalsIgnoreCase("disabled") || x.equalsIgnoreCase("enabled")) && x.startsWith("-"))
				.collect(Collectors.toList());

		boolean getAllDisabled = Arrays.stream(keyWorded).anyMatch(x -> x.equalsIgnoreCase("disabled"));
		boolean getAllEnabled = Arrays.stream(keyWorded).anyMatch(x -> x.equalsIgnoreCase("enabled"));

		// Asking for both enabled and disabled is treated like all.
		boolean getAll = Arrays.stream(keyWorded).anyMatch(x -> x.equalsIgnoreCase("all")) ||
				(getAllDisabled && getAllEnabled);

		ArrayList<CronJob> resolvedJobs = new ArrayList<>();

		// The id lists are searched for every job, which may get slow when servers run 100's of CronJobs.

		ArrayList<CronJob> allJobs = this.manager.getJobs();

		for (CronJob cronJob : allJobs) {

			// If there are keywords we check for enabled/disabled/all.
			if (!(getAll || (getAllEnabled && cronJob.isEnabled()) || (getAllDisabled && !cronJob.isEnabled())) &&

					// Then we check for the Adding Ids.
					!addingIds.contains(String.format("%d", cronJob.getJobID())) ||

					// And at last we check for the subtracting ids
					removingIds.contains(String.format("-%d", cronJob.getJobID()))) {
				continue;
			}

			resolvedJobs.add(cronJob);
		}

		return resolvedJobs;
	}

	@Override
	public String GetCommandDescription() {
		return "Trigger one or more Cron Job";
	}

	@Override
	public String GetCommandName() {
		return "trigger";
	}

	@Override
	public String GetUsageInfo() {
		return Messenger.RenderFormatted("%s <%s|%s|%s|%s|%s> [%s|%s|%s|%s|%s] ...",
				"trigger",
				"job-id", "enabled", "disabled", "all", "-JobId",
				"job-id", "enabled", "disabled", "all", "-JobId");
	}

}
