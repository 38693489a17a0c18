/*
 * Integration tests of NoteServices on the phone's notes, with one session and service shared by
 * all tests. They cover listing and search, insertion at page one with the other notes shifting
 * down, update, deletion closing the gap, and quotes kept as typed. Each test that inserts a note
 * deletes it again, so the others see the original notes.
 */
package it.lanvara.exchange.layer.services.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.lanvara.dao.beans.NoteContent;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NoteServicesTest {

	private static SSHAgent sshAgent;
	private static NoteServices notes;

	@BeforeAll
	static void connect() throws Exception {
		sshAgent = PhoneStandIn.connect();
		notes = new NoteServices(sshAgent, PhoneStandIn.PASSWORD);
	}

	@AfterAll
	static void logout() {
		sshAgent.logout();
	}

	/**
	 * Collects bodies in map order, which is page order, so lists from before and after a change
	 * can be compared.
	 */
	static ArrayList<String> bodies(LinkedHashMap<String, NoteContent> map) {
		ArrayList<String> bodies = new ArrayList<String>();
		for (NoteContent note : map.values()) {
			bodies.add(note.getBody());
		}
		return bodies;
	}

	@Test
	void listsAndSearchesTheNotes() throws Exception {
		LinkedHashMap<String, NoteContent> all = notes.getBeans();
		// The search ignores case: upper-case WIFI finds exactly one note whose body holds the
		// word in lower case, a pipe and a newline.
		NoteContent wifi = notes.getBeansFiltered("WIFI").values().iterator().next();
		assertEquals("Password wifi | ospiti\nchiedere a Bruno", wifi.getBody());
		assertEquals("#00cc00", wifi.getColor());
		// getPagenr is the note's key in getBeans.
		assertEquals(wifi.getBody(), all.get(wifi.getPagenr()).getBody());
		assertEquals(1, notes.getBeansFiltered("WIFI").size());
		assertEquals(all.size(), notes.getListMBeans().size());
	}

	@Test
	void newNoteTakesPageOneAndDeleteClosesTheGap() throws Exception {
		ArrayList<String> before = bodies(notes.getBeans());

		notes.insertNote("#949494", "Nuova nota");
		LinkedHashMap<String, NoteContent> after = notes.getBeans();
		assertEquals("Nuova nota", after.get("1").getBody());
		assertEquals("#949494", after.get("1").getColor());
		// After the insert, page 1 is the new note and pages 2 to n hold the former bodies in
		// order, so every old note moved down by one.
		assertEquals(before, new ArrayList<String>(bodies(after).subList(1, after.size())));

		notes.updateNote("1", "Nota cambiata");
		assertEquals("Nota cambiata", notes.getBeans().get("1").getBody());

		notes.deleteNote("1");
		LinkedHashMap<String, NoteContent> end = notes.getBeans();
		assertEquals(before, bodies(end));
		// After page 1 is deleted, the remaining notes are numbered from 1 again.
		assertEquals("1", end.keySet().iterator().next());
	}

	@Test
	void quotesAreStoredAsTyped() throws Exception {
		// Single and double quotes come through insert, search and update unchanged.
		notes.insertNote("#949494", "it's \"nuova\"");
		assertEquals("it's \"nuova\"", notes.getBeans().get("1").getBody());
		assertEquals("1", notes.getBeansFiltered("it's").keySet().iterator().next());
		notes.updateNote("1", "l'ha detto: \"sì\"");
		assertEquals("l'ha detto: \"sì\"", notes.getBeans().get("1").getBody());
		notes.deleteNote("1");
	}
}
