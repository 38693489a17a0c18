/*
 * Points the user home at a new temporary folder, checks that reading settings fails before any
 * are saved, then saves a hostname, password and area code and reads the same values back.
 */
package it.lanvara.gui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import it.lanvara.gui.datamodel.bean.Settings;

import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SettingsServicesTest {

	// SettingsServices reads user.home once, when the class loads, so it is pointed at a fresh
	// folder before that.
	static {
		try {
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
		} catch (java.io.IOException e) {
			// A static initializer cannot throw the checked IOException, so it is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	@Test
	void savedSettingsAreReadBack() throws Exception {
		// This check must come before the save, because the fresh folder holds no settings file
		// yet.
		assertThrows(FileNotFoundException.class, SettingsServices::getSettings);
		Settings settings = new Settings();
		settings.setHostname("127.0.0.1");
		settings.setPasswd("secret");
		settings.setAreaCode("Italy (+39)");
		SettingsServices.saveSettings(settings);

		Settings read = SettingsServices.getSettings();
		assertEquals("127.0.0.1", read.getHostname());
		assertEquals("secret", read.getPasswd());
		assertEquals("Italy (+39)", read.getAreaCode());
	}
}
