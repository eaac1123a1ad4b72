package at.quanevan.cronjobber.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class IOHelper {

	/**
	 * 
	 * Use this to deserialize a object from the plugin folder.
	 * 
	 * @param pureFile Needs to be only the filename, no folder structure.
	 * 
	 * @return The deserialized Object
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */

	public static Object newDeserialization(String pureFile) throws IOException, ClassNotFoundException {

		// Building the path also creates plugins and plugins/CronJobber under the working
		// directory when they are missing.
		String file = getPluginFolder(pureFile);

		// Deserializes the Object which was saved under the fileName (Path included). The file
		// stream is closed even when reading throws.
		try (FileInputStream fileInputStream = new FileInputStream(file)) {
			BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
			ObjectInputStream objectInputStream = new ObjectInputStream(bufferedInputStream);
			Object object = objectInputStream.readObject();
			// Closing the outer stream also closes the buffered and file streams beneath it.
			objectInputStream.close();

			return object;
		}
	}

	/**
	 * Use this to save the given configuration to a File in the plugin folder. No worries about extra 
	 * directories and stuff its all handled automatically
	 * 
	 * @param pureFile Needs to be only the filename, no folder structure.
	 * @param object   The Object which will be Saved to the File.
	 * @throws IOException
	 */

	public static void jsonSerialization(String pureFile, FileConfiguration object) throws IOException {

		String file = getPluginFolder(pureFile);

		object.save(file);
	}

	/**
	 * Use this to load a configuration from the plugin folder.
	 * 
	 * @param pureFile Needs to be only the filename, no folder structure.
	 * @return The configuration you previously saved.
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */

	public static FileConfiguration jsonDeSerialization(String pureFile) throws IOException, ClassNotFoundException {

		String file = getPluginFolder(pureFile);

		// Loads the configuration which was saved under the fileName (Path included)
		return YamlConfiguration.loadConfiguration(new File(file));
	}

	/**
	 * 
	 * Deletes the given file inside the plugin folder.
	 * 
	 * @param file
	 */
	public static void deleteFile(String file) {
		File f = new File(getPluginFolder(file));
		// The delete result is ignored, so a missing file passes silently.
		f.delete();
	}

	public static File getFile(String pureFile) {

		String file = getPluginFolder(pureFile);

		File f = new File(file);

		// The file is created empty when absent. If that fails the error is only printed and the
		// File is still returned.
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return f;
	}

	/**
	 * 
	 * Deletes the given file inside the plugin folder.
	 * 
	 * @param pureFile
	 */
	public static void deletePluginFile(String pureFile) {

		String file = getPluginFolder(pureFile);

		File f = new File(file);
		f.delete();
	}

	/**
	 * Will Return the List of files in this folder.
	 * 
	 * @param folder
	 * @return
	 */
	public static String[] ListFiles(String folder) {

		// Returns null when this folder does not exist, since only plugins and plugins/CronJobber
		// are created.
		return new File(getPluginFolder(folder)).list();
	}

	public static boolean Exists(String pureFile) {

		File f = new File(getPluginFolder(pureFile));

		return f.exists();
	}

	private static String getPluginFolder(String file) {

		// this is just plugins/CronJobber/file, creating the folders if they are missing.
		return pluginFolderMan(pluginFolderMan("plugins") + "/CronJobber") + "/" + file;
	}

	private static String pluginFolderMan(String folder) {
		File f = new File(folder);
		if (!f.exists()) {
			f.mkdir();
		}

		return folder;
	}
}
