/*
 * Implements the "trigger" subcommand, which force-runs a chosen set of cron jobs at once. Every
 * argument after the first is a selector: a job id, one of the keywords all, enabled or disabled,
 * or a dash-prefixed id that excludes a job. getJobsByIds turns these selectors into a list of
 * jobs drawn from the manager. OnSubCommand then passes each job to the manager's
 * forceExecuteSingleJob and reports progress to the sender.
 */
package at.quanevan.cronjobber.commands;

import at.quanevan.cronjobber.Model.CronJob;
import at.quanevan.cronjobber.Model.CronJobManager;
import at.quanevan.cronjobber.message.CommandMessages;
import at.quanevan.cronjobber.message.Messenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CronTriggerCommand extends SecondaryCronCommand {
    public CronTriggerCommand(CronJobManager manager){
        super(manager);
    }

    @Override
    public boolean OnSubCommand(CommandSender sender, Command command, String label, String[] args){
        // args[0] is not used as a selector, so at least one selector must follow it.
        if(args.length < 2){
            Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.TOO_FEW_ARGUMENTS));
            return false;
        }

        String[] ids = Arrays.copyOfRange(args, 1, args.length);

        // Selectors that match no job are silently ignored, so the list can be empty; the sender
        // then sees "Triggering 0 Jobs..." and "Jobs triggered.".
        ArrayList<CronJob> jobsToTrigger = getJobsByIds(ids);

        try {
            Messenger.sendMessageToPlayer(sender, Messenger.RenderFormatted("Triggering %s Jobs...", jobsToTrigger.size()));
            for(CronJob cronJob : jobsToTrigger){
                manager.forceExecuteSingleJob(cronJob);
            }
            Messenger.sendMessageToPlayer(sender, Messenger.RenderFormatted("Jobs triggered."));
            return true;
        }
        catch (NumberFormatException nfe){
            Messenger.sendMessageToPlayer(sender, CommandMessages.getMessage(CommandMessages.UNKNOWN_CRON_ID));
            return true;
        }
    }

    private ArrayList<CronJob> getJobsByIds(String[] ids){
        // distinct is case-sensitive, so "All" and "all" both survive; this is harmless because
        // the keywords only set boolean flags below.
        String[] uniqueIds = Arrays.stream(ids).distinct().toArray(String[]::new);

        String[] keyWorded = Arrays.stream(uniqueIds).filter(x -> x.equalsIgnoreCase("all")
                || x.equalsIgnoreCase("disabled")
                || x.equalsIgnoreCase("enabled")
        ).toArray(String[]::new);

        // Plain ids are matched as exact strings against the job id printed with %d, so "07" does
        // not select job 7.
        List<String> addingIds = Arrays.stream(uniqueIds).filter(x -> !x.equalsIgnoreCase("all")
                && !x.equalsIgnoreCase("disabled")
                && !x.equalsIgnoreCase("enabled")
                && !x.startsWith("-")

        ).collect(Collectors.toList());

        // Exclusions keep their leading dash and are matched against "-%d".
        List<String> removingIds = Arrays.stream(uniqueIds).filter(x -> !x.equalsIgnoreCase("all")
                && !x.equalsIgnoreCase("disabled")
                && !x.equalsIgnoreCase("enabled")
                && x.startsWith("-")
        ).collect(Collectors.toList());

        boolean getAllDisabled = Arrays.stream(keyWorded).anyMatch(x -> x.equalsIgnoreCase("disabled"));
        boolean getAllEnabled = Arrays.stream(keyWorded).anyMatch(x -> x.equalsIgnoreCase("enabled"));
        // Naming both enabled and disabled selects every job, the same as all.
        boolean getAll = Arrays.stream(keyWorded).anyMatch(x -> x.equalsIgnoreCase("all")) || (getAllDisabled && getAllEnabled);

        ArrayList<CronJob> resolvedJobs = new ArrayList<>();

        ArrayList<CronJob> allJobs = manager.getJobs();

        // a "-id" argument excludes the job even when a keyword selected it
        for (CronJob cronJob : allJobs) {
            // Example: with selectors "enabled -3 5", the list holds each enabled job plus job 5,
            // minus job 3. Jobs keep the order of manager.getJobs().
            if ((getAll ||
                    (getAllEnabled && cronJob.isEnabled()) ||
                    (getAllDisabled && !cronJob.isEnabled()) ||
                    addingIds.contains(String.format("%d",cronJob.getJobID()))) &&
                            !removingIds.contains(String.format("-%d",cronJob.getJobID()))
            ) {
                resolvedJobs.add(cronJob);
            }
        }
        return resolvedJobs;
    }

    @Override
    public String GetCommandDescription(){
        return "Trigger one or more Cron Job";
    }

    @Override
    public String GetCommandName(){
        return "trigger";
    }

    @Override
    public String GetUsageInfo(){
        return Messenger.RenderFormatted("%s <%s|%s|%s|%s|%s> [%s|%s|%s|%s|%s] ...",
                "trigger",
                "job-id", "enabled", "disabled", "all", "-JobId",
                "job-id", "enabled", "disabled", "all", "-JobId"
        );
    }
}
