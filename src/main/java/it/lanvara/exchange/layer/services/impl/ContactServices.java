/*
 * Reads contacts from the device's contacts SQLite database by running sqlite3 through devel-su,
 * with the root password piped in by echo, and hands the raw output lines to Contacts to build
 * beans. Every query is a string template whose placeholders are swapped with replace:
 * PASSWORDNEMO for the quoted password, AREACODE for the prefix stripped from phone numbers, and
 * FILTROID for an optional extra WHERE clause. getBeans and the search path share one query and
 * differ only in that clause. The list-model methods wrap either map for Swing, and
 * getMapPhoneName builds a number-to-name lookup.
 */
package it.lanvara.exchange.layer.services.impl;

import it.lanvara.dao.beans.ContactsContent;
import it.lanvara.dao.impl.Contacts;
import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.util.Hashtable;
import java.util.LinkedHashMap;

import javax.swing.DefaultListModel;

public class ContactServices extends ExchangeShellDataServices<ContactsContent, String> {

	/**
	 * Root password, already wrapped as one single-quoted shell word by the constructor and ready
	 * to be spliced into every echo command.
	 */
	private String pwd;
	/**
	 * Prefix removed from phone numbers inside SQL, spliced into the query text as is: with "+39",
	 * a stored "+39-333-1234" first loses its dashes to "+393331234" and then comes back as
	 * "3331234".
	 */
	private String areaCode;

	/**
	 * Create a data service for contacts
	 * 
	 * @param sshAgent a new SSHAgent
	 * @param pwd root password
	 * @param areaCode area code for the phone number
	 */
	public ContactServices(SSHAgent sshAgent, String pwd, String areaCode) {
		super(sshAgent);
		this.pwd=shellWord(pwd); // one shell word, as echo hands it to devel-su
		this.areaCode=areaCode;
	}
	
	
	/**
	 * Retrieve a LinkedHashMap with all the contacts details
	 * The key of the map is the internal codename assigned from the OS ( not phone number)
	 * @return  LinkedHashMap<String,ContactsContent> to bind with the backend classes
	 */
	@Override
	public LinkedHashMap<String,ContactsContent> getBeans() throws ExchangeShellException  {
		// Joins each detail row of a contact with every detail table on both contactId and
		// detailId, so each output row is one detail of a contact. Only contacts with a sim, local
		// or bluetooth sync target and a display label are read, ordered by upper-cased label.
		String query=null;
		query=("echo PASSWORDNEMO | devel-su  sqlite3 "
				+ "/home/nemo/.local/share/system/privileged/Contacts/qtcontacts-sqlite/contacts.db "
				+ "\"select c.contactId, upper(d.detail), c.displayLabel, replace(replace(p.phoneNumber,'-',''),'AREACODE',''), "
				+ "e.emailAddress, b.birthday, n.nickname, "
				+ "a.street, a.region, a.locality, a.postCode, a.country, o.name, u.url from "
				+ "    contacts c  left outer join details d on ( c.contactId = d.contactId) "
				+ "   left outer join phonenumbers p on (c.contactId = p.contactId and d.detailId = p.detailId) "
				+ "   left outer join emailaddresses e on (c.contactId = e.contactId and d.detailId = e.detailId) "
				+ "   left outer join birthdays b on (c.contactId = b.contactId and d.detailId = b.detailId) "
				+ "   left outer join nicknames n on (c.contactId = n.contactId and d.detailId = n.detailId) "
				+ "   left outer join addresses a on (c.contactId = a.contactId and d.detailId = a.detailId) "
				+ "   left outer join organizations o on (c.contactId = o.contactId  and d.detailId = o.detailId) "
				+ "   left outer join urls u on (c.contactId = u.contactId and d.detailId = u.detailId) "
				+ "Where c.syncTarget in ('sim','local','bluetooth') and c.displayLabel is not null FILTROID "
				+ "order by upper(c.displayLabel )  \"").replace("PASSWORDNEMO", pwd);
		// Every AREACODE occurrence is replaced. With an empty areaCode, sqlite's replace returns
		// the number unchanged, so only the dashes are removed.
		query=query.replace("AREACODE", areaCode);
		// An empty FILTROID leaves only the sync-target and label conditions, so all contacts are
		// returned.
		query=query.replace("FILTROID", "");
		Contacts cnt = new Contacts(executeCmd(query));
		return cnt.getBeans();
	}

	/**
	 * Retrieve a DefaultListModel with all the contacts details found on the device
	 * Used to populate Lists in a GUI
	 * @return  DefaultListModel<ContactsContent> to bind with the frontend classes
	 */
	public DefaultListModel<ContactsContent> getListMBeans( )throws ExchangeShellException  {
		DefaultListModel<ContactsContent> vect = new DefaultListModel<ContactsContent>();
		LinkedHashMap<String,ContactsContent> contacts = getBeans( );
		// Copies values in the map's iteration order; an empty map gives an empty model.
		for (ContactsContent contactsContent : contacts.values()) {
			vect.addElement(contactsContent);
		}
		return vect;
	}

	/**
	 * Retrieve a mapping between the different phone number and the common name of the contact
	 * Used to substitute phone number with name on sms
	 * @return Hashtable<String,String> with Phone number as key and name as value
	 */
	public Hashtable<String,String> getMapPhoneName( )throws ExchangeShellException {
		// Only rows with a phone number are kept, and there is no sync-target filter here.
		// distinct drops repeated number-label pairs.
		String query=null;
		query=("echo PASSWORDNEMO | devel-su sqlite3 "
				+ "/home/nemo/.local/share/system/privileged/Contacts/qtcontacts-sqlite/contacts.db \"select distinct replace(replace(p.phoneNumber,'-',''),'AREACODE','') ,"
				+ "c.displayLabel from contacts c left outer join phonenumbers p on (c.contactId = p.contactId) where p.phoneNumber is not null\"").replace("PASSWORDNEMO", pwd);
		// The same dash and prefix stripping as in getBeans, so the numbers have the same
		// normalized form.
		query=query.replace("AREACODE", areaCode);

		Contacts cnt = new Contacts(executeCmd(query));
		return cnt.getMapPhoneName();
	}

	/**
	 * Retrieve a DefaultListModel with a subset of all the contacts details found on the device filtered by the passed 
	 * filter string
	 * @param filter to filter contacts details from sqlite
	 * @return  DefaultListModel<ContactsContent> to bind with the frontend classes
	 */

	public DefaultListModel<ContactsContent> getListMBeansFilter( String filter )throws ExchangeShellException  {
		DefaultListModel<ContactsContent> vect = new DefaultListModel<ContactsContent>();
		LinkedHashMap<String,ContactsContent> contacts = getBeansSearch(filter );
		for (ContactsContent contactsContent : contacts.values()) {
			vect.addElement(contactsContent);
		}
		return vect;
	}
	/**
	 * Private function to read from sqlite the filtered contact list
	 * @param filter string used to filter the contact list
	 * @return  LinkedHashMap<String,ContactsContent> to bind with the backend classes
	 */
	private LinkedHashMap<String,ContactsContent> getBeansSearch(String filter)throws ExchangeShellException {
		// Builds the getBeans query and swaps FILTROID for a LIKE clause over the concatenation of
		// every displayed field.
		String query=null;
		String qFilter=null;
		query=("echo PASSWORDNEMO | devel-su  sqlite3 "
				+ "/home/nemo/.local/share/system/privileged/Contacts/qtcontacts-sqlite/contacts.db "
				+ "\"select c.contactId, upper(d.detail), c.displayLabel, replace(replace(p.phoneNumber,'-',''),'AREACODE',''), "
				+ "e.emailAddress, b.birthday, n.nickname, "
				+ "a.street, a.region, a.locality, a.postCode, a.country, o.name, u.url from "
				+ "    contacts c  left outer join details d on ( c.contactId = d.contactId) "
				+ "   left outer join phonenumbers p on (c.contactId = p.contactId and d.detailId = p.detailId) "
				+ "   left outer join emailaddresses e on (c.contactId = e.contactId and d.detailId = e.detailId) "
				+ "   left outer join birthdays b on (c.contactId = b.contactId and d.detailId = b.detailId) "
				+ "   left outer join nicknames n on (c.contactId = n.contactId and d.detailId = n.detailId) "
				+ "   left outer join addresses a on (c.contactId = a.contactId and d.detailId = a.detailId) "
				+ "   left outer join organizations o on (c.contactId = o.contactId  and d.detailId = o.detailId) "
				+ "   left outer join urls u on (c.contactId = u.contactId and d.detailId = u.detailId) "
				+ "Where c.syncTarget in ('sim','local','bluetooth') and c.displayLabel is not null FILTROID "
				+ "order by upper(c.displayLabel )  \"").replace("PASSWORDNEMO", pwd);
		query=query.replace("AREACODE", areaCode);
		// Each field goes through ifnull, so a missing detail adds an empty string instead of
		// turning the whole concatenation NULL and dropping the row. The filter is upper-cased in
		// Java and sent as a hex text literal: "ros" becomes CAST(X'524F53' AS TEXT) and matches
		// "Rossi".
		qFilter=" and upper ( ifnull(c.displayLabel,'') "
				+ "|| "
				+ "ifnull(replace(replace(p.phoneNumber,'-',''),'AREACODE',''),'') "
				+ "||  "
				+ "ifnull(e.emailAddress,'') "
				+ "|| "
				+ "ifnull(b.birthday,'') "
				+ "||  "
				+ "ifnull(n.nickname,'') "
				+ "|| "
				+ "ifnull(a.street,'') "
				+ "|| "
				+ "ifnull(a.region,'') "
				+ "||  "
				+ "ifnull(a.locality,'') "
				+ "|| "
				+ "ifnull(a.postCode,'') "
				+ "|| "
				+ "ifnull(a.country,'') "
				+ "|| "
				+ "ifnull(o.name,'') "
				+ "|| "
				+ "ifnull(u.url, '')) like '%' || FILTROSEARCH || '%'".replace("FILTROSEARCH", sqlText(filter.toUpperCase()));
		// This clause is a separate string, so its own AREACODE must be replaced here before it is
		// spliced in at FILTROID; the copy in the query was already replaced above.
		qFilter=qFilter.replace("AREACODE", areaCode);
		query=query.replace("FILTROID", qFilter);
		Contacts cnt = new Contacts(executeCmd(query));
		return cnt.getBeans();
	}

}
