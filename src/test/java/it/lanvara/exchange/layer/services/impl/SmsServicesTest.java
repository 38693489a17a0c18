/*
 * Integration tests of SmsServices on the phone reached through PhoneStandIn, sharing one session.
 * They cover sending into an existing conversation and into a new one, checked in both the message
 * list and the phone-side log of sent messages, the CSV export, and deleting one message.
 */
package it.lanvara.exchange.layer.services.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.lanvara.dao.beans.SmsContent;
import it.lanvara.enumDataType.NodeType;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SmsServicesTest {

	private static SSHAgent sshAgent;
	private static SmsServices sms;

	@BeforeAll
	static void connect() throws Exception {
		sshAgent = PhoneStandIn.connect();
		sms = new SmsServices(sshAgent, PhoneStandIn.AREA_CODE);
	}

	@AfterAll
	static void logout() {
		sshAgent.logout();
	}

	/**
	 * Returns the first listed message whose text equals the given one, or null. Unique texts make
	 * the match unambiguous.
	 */
	static SmsContent find(String text) throws Exception {
		for (SmsContent message : sms.getBeans().values()) {
			if (message.getMsgEvent().equals(text)) {
				return message;
			}
		}
		return null;
	}

	@Test
	void sendsThroughTheModemAndRecordsInTheConversation() throws Exception {
		// Conversation keys that exist before sending, used to tell a reused conversation from a
		// new one.
		Set<String> conversations = new HashSet<String>();
		for (SmsContent message : sms.getBeans().values()) {
			conversations.add(message.getKeyGroup());
		}
		// nanoTime makes the text unique across runs, so find cannot pick up a message from an
		// earlier run.
		String text = "Arrivo tra 5 minuti " + System.nanoTime();
		sms.sendSms("+393331234567", text);
		SmsContent sent = find(text);
		// A message to a number already in a conversation joins that conversation.
		assertTrue(conversations.contains(sent.getKeyGroup()));
		assertTrue(sent.getPhoneGroup().contains("3331234567"));
		// Direction 2 marks a sent message.
		assertEquals("2", sent.getDirection());
		// The phone side logs each message handed to the modem as number|text followed by a
		// newline.
		assertTrue(sshAgent.executeCommand("cat .phone-standin/sent-sms.log").contains("+393331234567|" + text + "\n"));

		// Builds a number unlikely to exist yet. 1000000 plus the clock modulo 9000000 always has
		// seven digits, so a remainder of 3456789 gives +447704456789.
		String number = "+44770" + (1000000 + System.currentTimeMillis() % 9000000);
		String first = "Primo messaggio " + System.nanoTime();
		sms.sendSms(number, first);
		SmsContent opened = find(first);
		assertEquals(number, opened.getPhoneGroup());
		// The new conversation gets a key not seen before, and its phoneGroup is the number
		// exactly as sent.
		assertFalse(conversations.contains(opened.getKeyGroup()));
		assertTrue(sshAgent.executeCommand("cat .phone-standin/sent-sms.log").contains(number + "|" + first + "\n"));
	}

	@Test
	void exportsEveryMessageIntoTheNamedFile(@TempDir Path folder) throws Exception {
		Path file = folder.resolve("JollaSmsExport.csv");
		// exportSms writes to exactly the path it is given.
		sms.exportSms(file.toString());
		List<String> lines = Files.readAllLines(file);
		assertEquals("Event-ID;Group-ID;Direction;Phone number;Message-Group;Date;Message", lines.get(0));
		List<String> messages = new ArrayList<String>();
		for (SmsContent message : sms.getBeans().values()) {
			messages.add(message.toString());
		}
		// After the header, each line equals one message's toString, in getBeans order.
		assertEquals(messages, lines.subList(1, lines.size()));
		assertTrue(messages.stream().anyMatch(line -> line.startsWith("\"6\";\"Group-3\";\"Received\";\"+15550001111\";\"+15550001111\";\"")
				&& line.endsWith("\";\"Your parcel is on its way\"")));
	}

	@Test
	void deletesOneMessageAndKeepsItsConversation() throws Exception {
		LinkedHashMap<String, SmsContent> before = sms.getBeans();
		assertNotNull(before.get("9"));
		// NodeType.NODE deletes only the single message with this event id.
		sms.deleteSms(NodeType.NODE, "9");
		LinkedHashMap<String, SmsContent> after = sms.getBeans();
		assertEquals(before.size() - 1, after.size());
		// Message 8 stays in its conversation, so deleting one message leaves the rest of its
		// group.
		assertEquals("Group|5", after.get("8").getKeyGroup());
	}
}
