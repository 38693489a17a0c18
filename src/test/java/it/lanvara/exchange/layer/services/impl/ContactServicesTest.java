/*
 * Integration tests for ContactServices against the phone reached through PhoneStandIn. One
 * session and one service are shared by all tests, opened before them and closed after them. The
 * tests check the list model of contacts, the search filter and the number-to-name map against the
 * contacts on that phone.
 */
package it.lanvara.exchange.layer.services.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.lanvara.dao.beans.ContactsContent;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ContactServicesTest {

	private static SSHAgent sshAgent;
	private static ContactServices contacts;

	@BeforeAll
	static void connect() throws Exception {
		sshAgent = PhoneStandIn.connect();
		contacts = new ContactServices(sshAgent, PhoneStandIn.PASSWORD, PhoneStandIn.AREA_CODE);
	}

	@AfterAll
	static void logout() {
		sshAgent.logout();
	}

	/**
	 * Reduces a list model to display labels so whole lists can be compared in order.
	 */
	private static List<String> labels(DefaultListModel<ContactsContent> model) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < model.size(); i++) {
			labels.add(model.get(i).getDisplayLabel());
		}
		return labels;
	}

	@Test
	void listsContactsWithANumberAndTheirDetails() throws Exception {
		DefaultListModel<ContactsContent> model = contacts.getListMBeans();
		// The model holds only contacts with a phone number, in this exact order.
		assertEquals(Arrays.asList("Anna Rossi", "Bruno Bianchi", "Dario D'Angelo"), labels(model));
		ContactsContent anna = model.get(0);
		assertEquals(Arrays.asList("3331234567"), anna.getPhoneNumber());
		assertEquals(Arrays.asList("anna.rossi@example.org"), anna.getEmailAddress());
		assertEquals(Arrays.asList("1985-04-12"), anna.getBirthday());
		assertEquals(Arrays.asList("Annetta"), anna.getNickname());
		assertEquals(Arrays.asList("Acme Srl"), anna.getNameOrg());
		assertEquals(Arrays.asList("https://anna.example.org"), anna.getUrl());
		assertEquals("Roma", anna.getAddress().get(0).getLocality());
		// The second contact keeps its two numbers in the order the phone lists them.
		assertEquals(Arrays.asList("3477654321", "3281112223"), model.get(1).getPhoneNumber());
	}

	@Test
	void searchFilterKeepsTheMatchingContacts() throws Exception {
		// A lower-case part of a surname, part of a number, and a query holding an apostrophe each
		// select exactly one contact.
		assertEquals(Arrays.asList("Anna Rossi"), labels(contacts.getListMBeansFilter("rossi")));
		assertEquals(Arrays.asList("Bruno Bianchi"), labels(contacts.getListMBeansFilter("328111")));
		assertEquals(Arrays.asList("Dario D'Angelo"), labels(contacts.getListMBeansFilter("d'angelo")));
	}

	@Test
	void mapsEveryNumberToItsContactName() throws Exception {
		Hashtable<String, String> map = contacts.getMapPhoneName();
		assertEquals("Anna Rossi", map.get("3331234567"));
		assertEquals("Bruno Bianchi", map.get("3281112223"));
		assertEquals("Bruno Bianchi", map.get("3477654321"));
		// Three contacts, one with two numbers: 1 + 2 + 1 = 4 entries, each number mapped to its
		// contact's label.
		assertEquals(4, map.size());
	}
}
