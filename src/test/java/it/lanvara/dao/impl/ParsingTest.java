/*
 * Unit tests for the row parsers Sms, Contacts, Notes and FilesMedia. Each parser is fed
 * pipe-separated lines through the rows helper, with no phone connection, and is then checked
 * through getBeans or getMapPhoneName. The tests pin which rows are dropped, which field feeds
 * which bean property, and the order the keys keep.
 */
package it.lanvara.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.lanvara.dao.beans.ContactsContent;
import it.lanvara.dao.beans.FileMediaContent;
import it.lanvara.dao.beans.NoteContent;
import it.lanvara.dao.beans.SmsContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.jupiter.api.Test;

/**
 * The rules by which the raw shell rows of the phone become beans.
 */
class ParsingTest {

	/**
	 * Wraps the given lines in a modifiable ArrayList, the type every parser here is given.
	 */
	private static ArrayList<String> rows(String... rows) {
		return new ArrayList<String>(Arrays.asList(rows));
	}

	@Test
	void smsRowsOfSevenFieldsBecomeMessagesOthersAreDropped() {
		// The middle row has eight fields because its text holds a pipe. It is dropped rather than
		// joined, and the other two keep their input order.
		LinkedHashMap<String, SmsContent> sms = new Sms(rows(
				"12|3|1|3331234567|3331234567|01-02-2026 10:00|hello",
				"13|3|2|3331234567|3331234567|01-02-2026 10:05|a|b",
				"14|4|2|111|111/222|02-02-2026 11:00|to all")).getBeans();
		assertEquals(Arrays.asList("12", "14"), new ArrayList<String>(sms.keySet()));
		SmsContent first = sms.get("12");
		// The second field becomes the conversation key with a "Group|" prefix; toString writes it
		// as "Group-3" instead.
		assertEquals("Group|3", first.getKeyGroup());
		// Several recipients in the fifth field are kept joined by a slash, exactly as given.
		assertEquals("111/222", sms.get("14").getPhoneGroup());
		// toString gives one CSV line of seven quoted fields separated by semicolons, with
		// direction 1 written as Received.
		assertEquals("\"12\";\"Group-3\";\"Received\";\"3331234567\";\"3331234567\";\"01-02-2026 10:00\";\"hello\"",
				first.toString());
		// Direction 2 is written as Posted.
		assertTrue(sms.get("14").toString().contains("\"Posted\""));
	}

	@Test
	void contactsCollectEachDetailKindAndKeepOnlyThoseWithANumber() {
		// Each row is id|kind|name, then empty fields up to the value. The value's column depends
		// on the kind: a phone number in the fourth field, an email in the fifth, an address
		// street in the eighth. The GUID row adds nothing.
		LinkedHashMap<String, ContactsContent> contacts = new Contacts(rows(
				"1|PHONENUMBER|Anna|3331234567",
				"1|PHONENUMBER|Anna|+39061234",
				"1|EMAILADDRESS|Anna||anna@example.org",
				"1|BIRTHDAY|Anna|||1990-05-01",
				"1|NICKNAME|Anna||||Annie",
				"1|ADDRESS|Anna|||||Via Roma 1|Lazio|Roma|00100|Italy",
				"1|ADDRESS|Anna|||||Via Po 2|Lazio|Roma|00100",
				"1|ORGANIZATION|Anna||||||||||ACME",
				"1|URL|Anna|||||||||||http://anna.example.org",
				"1|GUID|Anna",
				"2|EMAILADDRESS|Bruno||bruno@example.org",
				"3")).getBeans();
		// Contact 2 has only an email and row 3 is a lone id, so only contact 1, which has a phone
		// number, is kept.
		assertEquals(Arrays.asList("1"), new ArrayList<String>(contacts.keySet()));
		ContactsContent anna = contacts.get("1");
		assertEquals("Anna", anna.getDisplayLabel());
		// Both PHONENUMBER rows are kept under one contact, in row order.
		assertEquals(Arrays.asList("3331234567", "+39061234"), anna.getPhoneNumber());
		assertEquals(Arrays.asList("anna@example.org"), anna.getEmailAddress());
		assertEquals(Arrays.asList("1990-05-01"), anna.getBirthday());
		assertEquals(Arrays.asList("Annie"), anna.getNickname());
		assertEquals(Arrays.asList("ACME"), anna.getNameOrg());
		assertEquals(Arrays.asList("http://anna.example.org"), anna.getUrl());
		// The address lacking its country is skipped whole.
		assertEquals(1, anna.getAddress().size());
		assertEquals("Via Roma 1", anna.getAddress().get(0).getStreet());
		assertEquals("Lazio", anna.getAddress().get(0).getRegion());
		assertEquals("Roma", anna.getAddress().get(0).getLocality());
		assertEquals("00100", anna.getAddress().get(0).getPostCode());
		assertEquals("Italy", anna.getAddress().get(0).getCountry());
	}

	@Test
	void phoneToNameMapKeepsTheFirstNameOfANumber() {
		// Rows here are number|name. A repeated number keeps its first name and the row without a
		// pipe is skipped, which leaves two entries.
		Contacts contacts = new Contacts(rows("333|Anna", "333|Anna Bis", "444|Bruno", "broken"));
		assertEquals("Anna", contacts.getMapPhoneName().get("333"));
		assertEquals("Bruno", contacts.getMapPhoneName().get("444"));
		assertEquals(2, contacts.getMapPhoneName().size());
	}

	@Test
	void notesKeepPipesInTheBodyAndRestoreLineBreaks() {
		// The first two fields are page number and colour; everything after the second pipe is the
		// body, pipes included. Note 1's body comes back with a newline where its row held the
		// -99123456- marker.
		LinkedHashMap<String, NoteContent> notes = new Notes(rows(
				"1|#ff0000|first-99123456-line",
				"2|#00ff00|a|b|c")).getBeans();
		assertEquals("first\nline", notes.get("1").getBody());
		assertEquals("#ff0000", notes.get("1").getColor());
		assertEquals("a|b|c", notes.get("2").getBody());
		assertEquals("#00ff00", notes.get("2").getColor());
	}

	@Test
	void mediaRowsReadSizeDateAndName() {
		// A media row is size|date|name, and the entry is keyed by the file name.
		FileMediaContent file = new FilesMedia(rows("2048|2026-01-02|a.jpg")).getBeans().get("a.jpg");
		assertEquals("2048", file.getSize());
		assertEquals("2026-01-02", file.getLastModified());
		assertEquals(false, file.isSelected());
	}
}
