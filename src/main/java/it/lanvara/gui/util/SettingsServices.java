/*
 * Persists a single Settings object by Java serialization to a fixed hidden file in the user's
 * home directory.
 */
package it.lanvara.gui.util;

import it.lanvara.gui.datamodel.bean.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SettingsServices {

	public static final String userHome = System.getProperty("user.home");	
    public static final String fileSeparator = System.getProperty("file.separator");
	public static final String iniFileName = ".jollacommunicator.conf";
    
	private SettingsServices() {
		
	}
	
	/**
	 * A missing file reaches the caller as FileNotFoundException, which callers must handle on
	 * first run.
	 */
	public static Settings getSettings() throws FileNotFoundException, IOException, ClassNotFoundException {
		Settings settings = null;
		FileInputStream fis = new FileInputStream(new File(userHome + fileSeparator + iniFileName));
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			settings = (Settings) ois.readObject();
			// The finally block closes the file even when readObject throws.
			ois.close();
		} finally {
			fis.close();
		}
		return settings;
	}
	
	public static void saveSettings(Settings settings) throws FileNotFoundException, IOException {
		// Opening the stream truncates any earlier file, so each save replaces the stored
		// settings.
		FileOutputStream fos = new FileOutputStream(new File(userHome + fileSeparator + iniFileName));
		ObjectOutputStream oos = new ObjectOutputStream(fos);		
		oos.writeObject(settings);
		// Closing the object stream flushes the data and closes the underlying file.
		oos.close();
	}
}
