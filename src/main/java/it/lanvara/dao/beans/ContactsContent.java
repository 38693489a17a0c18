/*
 * Mutable holder of one contact: an id and a label set through setters, plus seven lists created
 * empty with the object. The lists have no setters, so their getters hand out the live lists, and
 * a detail is added by adding to the list a getter returns. A contact can hold several values of
 * one kind, such as two phone numbers, which stay in the order they were added.
 */
package it.lanvara.dao.beans;

import java.util.ArrayList;

/**
 * Holds one contact. Contacts adds each detail row to the matching list; every list starts empty.
 */
public class ContactsContent {

	/**
	 * Becomes the key under which Contacts.getBeans maps the contact, as ParsingTest shows with
	 * the row id.
	 */
	private String contactId;
	/**
	 * The text ContactListRender shows for this contact in the list.
	 */
	private String displayLabel;
	private ArrayList<Address> address = new ArrayList<Address>();
	private ArrayList<String> phoneNumber = new ArrayList<String>();
	private ArrayList<String> emailAddress = new ArrayList<String>();
	private ArrayList<String> birthday = new ArrayList<String>();
	private ArrayList<String> nickname = new ArrayList<String>();
	private ArrayList<String> nameOrg = new ArrayList<String>();
	private ArrayList<String> url = new ArrayList<String>();

	public String getContactId() {
		return contactId;
	}
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public String getDisplayLabel() {
		return displayLabel;
	}
	public void setDisplayLabel(String displayLabel) {
		this.displayLabel = displayLabel;
	}
	public ArrayList<Address> getAddress() {
		return address;
	}
	public ArrayList<String> getPhoneNumber() {
		return phoneNumber;
	}
	public ArrayList<String> getEmailAddress() {
		return emailAddress;
	}
	public ArrayList<String> getBirthday() {
		return birthday;
	}
	public ArrayList<String> getNickname() {
		return nickname;
	}
	public ArrayList<String> getNameOrg() {
		return nameOrg;
	}
	public ArrayList<String> getUrl() {
		return url;
	}

}
