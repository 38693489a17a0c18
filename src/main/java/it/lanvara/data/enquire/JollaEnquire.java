/*
 * Holds shell command strings to be run on the device: sqlite3 queries on the message history,
 * contacts and notes databases, commhistory-tool calls that add or delete message groups and
 * events, a dbus-send call to ofono's MessageManager, and ls/awk listings of the camera folders.
 * Command output is read one line per row, so the queries rewrite newlines inside text values, and
 * the SMS query also strips '|', the separator sqlite3 prints between columns.
 */
package it.lanvara.data.enquire;

/**
 * The Interface JollaEnquire.
 *
 */
public interface JollaEnquire {
	
	/** The query sms. */
	String querySms = "sqlite3 /home/nemo/.local/share/commhistory/commhistory.db \"SELECT e.id,e.groupid,e.direction,trim(replace(replace(e.remoteUId,'AREACODE',''),'-','')),trim(replace(replace(replace(g.remoteUids,'AREACODE',''),'-',''),char(10),'/')),strftime('%d-%m-%Y %H:%M',datetime(e.startTime,'unixepoch','localtime')), replace(replace(freeText,char(10),' '),'|','') FROM Events e left outer join groups g on (e.groupid = g.id) where e.type = 2 order by e.id desc\"";

	/** The max group id sms. */
	//INFO Last groupId for PHONENUMBER, if it exists
	String maxGroupIdSms ="sqlite3 /home/nemo/.local/share/commhistory/commhistory.db \"select max(groupId) from Events where groupId in (select id from Groups where remoteUids like '%PHONENUMBER%')\" ";
	/**
	 * Adds an outgoing SMS event to a message group through commhistory-tool, with an English
	 * UTF-8 locale.
	 */
	String addGroup = "export LANG=en_US.UTF-8 &&  commhistory-tool add  GROUPID -text \"MESSAGE\" -out -sms \"\" \"PHONENUMBER\"";
	/**
	 * Same command with an Italian UTF-8 locale and single-quoted arguments; in the shell '''' is
	 * two adjacent empty quoted strings, so it still passes one empty argument.
	 */
	String addGroupEcho="export LANG=it_IT.UTF-8 && commhistory-tool add  GROUPID -text \"MESSAGE\" -out -sms '''' 'PHONENUMBER'";
	/** The send message. */
	String sendMessage =  "dbus-send --system --print-reply --dest=org.ofono /ril_0 org.ofono.MessageManager.SendMessage string:\"PHONENUMBER\" string:\"MESSAGE\"";

	/** The delete group. */
	String deleteGroup = "commhistory-tool deletegroup GROUPID";
	/**
	 * Removes a single event, where deleteGroup removes a whole group.
	 */
	String deleteEvent = "commhistory-tool delete EVENTID";
	/**
	 * Runs sqlite3 through devel-su with the password piped on standard input, because the
	 * contacts database lies in the privileged directory; each output line is a distinct number
	 * and display label, with dashes stripped from the number.
	 */
	String queryContacts = "echo PASSWORDNEMO | devel-su sqlite3 /home/nemo/.local/share/system/privileged/Contacts/qtcontacts-sqlite/contacts.db \"select distinct replace(replace(p.phoneNumber,'-',''),'AREACODE','') ,c.displayLabel from contacts c left outer join phonenumbers p on (c.contactId = p.contactId) where p.phoneNumber is not null\"";
	
	//INFO Intera query di estrazione contatti
	String queryContactsDetail="echo PASSWORDNEMO | devel-su  sqlite3 /home/nemo/.local/share/system/privileged/Contacts/qtcontacts-sqlite/contacts.db \"select c.contactId, upper(d.detail), c.displayLabel, replace(replace(p.phoneNumber,'-',''),'AREACODE',''), e.emailAddress, b.birthday, n.nickname, a.street, a.region, a.locality, a.postCode, a.country, o.name, u.url"
			+ " from "
			+ "    contacts c  left outer join details d on ( c.contactId = d.contactId)"
			+ "    left outer join phonenumbers p on (c.contactId = p.contactId and d.detailId = p.detailId)"
			+ "    left outer join emailaddresses e on (c.contactId = e.contactId and d.detailId = e.detailId)"
			+ "    left outer join birthdays b on (c.contactId = b.contactId and d.detailId = b.detailId)"
			+ "    left outer join nicknames n on (c.contactId = n.contactId and d.detailId = n.detailId)"
			+ "    left outer join addresses a on (c.contactId = a.contactId and d.detailId = a.detailId)"
			+ "    left outer join organizations o on (c.contactId = o.contactId  and d.detailId = o.detailId)"
			+ "    left outer join urls u on (c.contactId = u.contactId and d.detailId = u.detailId)"
			+ " Where c.syncTarget in ('sim','local','bluetooth') and c.displayLabel is not null FILTROID"
			+ " order by upper(c.displayLabel )  \"";

	/**
	 * Begins with "and" so it can follow the where condition of queryContactsDetail; ifnull is
	 * needed because || with a null yields null, which would make a contact with any missing
	 * detail fail the like match.
	 */
	String queryFilter=" and upper ( ifnull(c.displayLabel,'') || ifnull(replace(replace(p.phoneNumber,'-',''),'AREACODE',''),'') ||  ifnull(e.emailAddress,'') || ifnull(b.birthday,'') ||  ifnull(n.nickname,'') || ifnull(a.street,'') || ifnull(a.region,'') ||  ifnull(a.locality,'') || ifnull(a.postCode,'') || ifnull(a.country,'') || ifnull(o.name,'') || ifnull(u.url, '')) like '%FILTROSEARCH%'";
	
	/**
	 * Lists camera pictures oldest first (-ltr); awk prints fields 5, 6 and 8 joined by '|', and
	 * the $5 test skips short lines such as the "total" header of ls -l.
	 */
	String listImages = "export LANG=en_US.UTF-8 && ls -ltr /home/nemo/Pictures/Camera | awk '{ if ($5!=\"\") {print $5\"|\"$6\"|\"$8 } }'";
	/**
	 * Same listing for the video camera folder.
	 */
	String listVideos = "export LANG=en_US.UTF-8 && ls -ltr /home/nemo/Videos/Camera |  awk '{ if ($5!=\"\") {print $5\"|\"$6\"|\"$8 } }'";


	/**
	 * Prints only the file name of the notes database matched by the glob, without its directory.
	 */
	String dbNameNotes = "basename /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/*.sqlite";
	/**
	 * Newlines in a note body become a marker string so each note comes back as one output line,
	 * which executeCmd then splits on newlines.
	 */
	String queryNotes = "echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE \"select pagenr,color,replace(body,char(10),'-99123456-') from notes FILTERNOTE order by pagenr\"";
	/**
	 * Uppercases both the body and the search text for a case-insensitive match; ifnull lets a
	 * null body compare as empty.
	 */
	String queryNotesFilter = " where upper( ifnull(body,'')) like '%' || upper('FILTROSEARCH') || '%' ";
	String insertNote = "echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE \"insert into notes (pagenr,color,body) values (1 ,'COLORFIELD','BODYFIELD')\"";
	String deleteNote = "echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE \"delete from notes where pagenr = KEYPAGENR\"";
	String updateNote = "echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE \"update notes set body = 'BODYFIELD' where pagenr = KEYPAGENR\"";
	/**
	 * Shifts every note's pagenr up by one, e.g. pages 1, 2, 3 become 2, 3, 4, which frees page 1
	 * for insertNote, whose pagenr is always 1.
	 */
	String renumberNotePlus= "echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE \" update notes set pagenr=pagenr+1 \"" ;
	/**
	 * Closes the gap left by a deleted note: with pages 1 to 4 and the gap at 2, pages 3 and 4
	 * become 2 and 3.
	 */
	String renumberNoteMinus = "echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE \" update notes set pagenr=pagenr-1 where pagenr > GAPNUMBER \"" ;
	
	/**
	 * Camera folder paths with a trailing slash; they are the same folders that the ls commands
	 * list.
	 */
	String pathPhoto = "/home/nemo/Pictures/Camera/";
	String pathVideo = "/home/nemo/Videos/Camera/";

}
