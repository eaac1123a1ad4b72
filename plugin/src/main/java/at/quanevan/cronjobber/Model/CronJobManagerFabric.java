package at.quanevan.cronjobber.Model;

import at.quanevan.chronjobber.Model.ChronJobManager;
import at.quanevan.cronjobber.io.IOHelper;
import at.quanevan.cronjobber.io.JsonMapper;
import at.quanevan.cronjobber.message.Messenger;

import java.io.IOException;
import java.util.Arrays;

public class CronJobManagerFabric {

    /**
     * Lädt legacy jobs aus der "chron.jobs" oder der "jobs" Datei und speichert diese neu, um eine Kompatibilität sicherzustellen
     *
     * Find & Load existing jobs
     */
    public static CronJobManager CreateManagerFromSave() throws ClassNotFoundException {
        try {
            //Alte ChronJobs umwandeln, speichern und die Datei löschen
            if (IOHelper.Exists("chron.jobs")) {
                ChronJobManager oldManager = (ChronJobManager) IOHelper.newDeserialization("chron.jobs");
                Messenger.sendMessageToConsole("Old ChronJob config detected. Found " + oldManager.getJobs().size() + " Jobs");
                CronJobManager cjm = CronJobManager.Parse(oldManager);
                cjm.saveAll();
                IOHelper.deleteFile("chron.jobs");
                return cjm;
            }
            //Wenn die Datei gefunden wird
            if (IOHelper.Exists("jobs")) {
                System.out.println("Load old jobs");
                CronJobManager cjm = (CronJobManager) IOHelper.newDeserialization("jobs");
                //Speichere diese
                cjm.saveAll();
                //Lösche diese Datei
                IOHelper.deleteFile("jobs");
                //Und gibt das Objekt zurück
                return cjm;
            } else {
                System.out.println("Load new jobs");
                //Erstelle den CronJobManager & füge diesem die gefundenen Jobs an
                return CreateManagerAndLoadJsons();

            }
        }catch (IOException ex){
            ex.printStackTrace();
            //Die Job-Dateien trotzdem laden
            return CreateManagerAndLoadJsons();
        }

    }

    public static CronJobManager CreateManagerAndLoadJsons() {
        CronJobManager cjm = new CronJobManager();
        String[] jobFiles = IOHelper.ListFiles("");
        //Filterfunktion, $x enthält den aktuellen Dateinamen
        Arrays.stream(jobFiles)
                .filter(x -> FilterValidJobFiles(x))
                .map(x -> LoadJobFromFile(x))
                .filter(x -> x != null)
                .forEach(job -> cjm.addExistingJob(job));
        return cjm;
    }

    public static boolean FilterValidJobFiles(String s) {
        boolean correct_name = s.startsWith("job_") && s.endsWith(".cfg");
        if (!correct_name)
            return false;
        String unsafeJobID = ExtractId(s);
        try {
            Integer.parseInt(unsafeJobID);
            return true;
        }catch (NumberFormatException nfe){
            return false;
        }
    }

    private static CronJob LoadJobFromFile(String file) {
        try {
            return JsonMapper.toCronJob(IOHelper.jsonDeSerialization(file));
        } catch (ClassNotFoundException | IOException e) {
            return null;
        }
    }

    private static String ExtractId(String fileName) {
        return fileName.replaceFirst("job_", "").replaceAll(".cfg", "");
    }
}
