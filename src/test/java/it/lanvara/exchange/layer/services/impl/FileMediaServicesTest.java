/*
 * Integration test of the camera and video listings and of scpFile on the phone reached through
 * PhoneStandIn. The copied file is compared byte for byte with the remote one, which is read back
 * over the same session as base64.
 */
package it.lanvara.exchange.layer.services.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import it.lanvara.dao.beans.FileMediaContent;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileMediaServicesTest {

	@Test
	void listsPhotosAndVideosAndCopiesOneBySCP(@TempDir Path folder) throws Exception {
		SSHAgent sshAgent = PhoneStandIn.connect();
		FileCameraServices camera = new FileCameraServices(sshAgent);
		LinkedHashMap<String, FileMediaContent> photos = camera.getBeans();
		// Photo entries are keyed by file name and kept in listing order.
		assertEquals(Arrays.asList("20260102_100000.jpg", "20260103_110000.jpg"), new ArrayList<String>(photos.keySet()));
		// Size comes back as the byte count in text form.
		assertEquals("3000", photos.get("20260102_100000.jpg").getSize());
		assertEquals("2026-01-02", photos.get("20260102_100000.jpg").getLastModified());

		FileMediaContent video = new FileVideoServices(sshAgent).getBeans().get("20260104_120000.mp4");
		assertEquals("40960", video.getSize());

		// scpFile takes the full remote path and a local folder, and the copy appears inside that
		// folder under its own name.
		camera.scpFile("/home/nemo/Pictures/Camera/20260103_110000.jpg", folder.toString());
		byte[] copied = Files.readAllBytes(folder.resolve("20260103_110000.jpg"));
		// base64 -w0 prints the file on one line, so the bytes survive the UTF-8 decoding in
		// executeCommand; trim below drops the trailing newline before decoding. This runs before
		// logout because it needs the open session.
		String remote = sshAgent.executeCommand("base64 -w0 /home/nemo/Pictures/Camera/20260103_110000.jpg");
		sshAgent.logout();
		assertArrayEquals(java.util.Base64.getDecoder().decode(remote.trim()), copied);
		// The length and the first ten bytes pin the content as well as the match with the remote
		// file.
		assertEquals(5120, copied.length);
		assertEquals("photo two\n", new String(copied, 0, 10, StandardCharsets.UTF_8));
	}
}
