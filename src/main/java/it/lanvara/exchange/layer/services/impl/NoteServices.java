/*
 * Reads and edits the notes app database on the device with sqlite3 run through devel-su, the root
 * password piped in by echo. getDbNoteName looks up the database file name once in the
 * constructor; if it is null, every query method throws instead of running. Notes are addressed by
 * pagenr, and insert and delete renumber the other pages so they stay consecutive from 1. Values
 * reach SQL as hex literals from sqlText, or as escapeDoubleQuoted text inside the double-quoted
 * sqlite argument.
 */
package it.lanvara.exchange.layer.services.impl;

import it.lanvara.dao.beans.NoteContent;
import it.lanvara.dao.impl.Notes;
import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.DefaultListModel;

public class NoteServices extends ExchangeShellDataServices<NoteContent, String> {


	/**
	 * Single-quoted shell word for the root password, spliced into each echo.
	 */
	private String pwd;
	/**
	 * Database file name, fixed at construction; null if no .sqlite file was found or the lookup
	 * command failed.
	 */
	private String dbName=null;

	/**
	 * Instantiate a service to get notes from Jolla Notes
	 * 
	 * @param sshAgent a new SSHAgent
	 * @param pwd a root password 
	 */
	public NoteServices(SSHAgent sshAgent, String pwd) {
		super(sshAgent);
		this.pwd=shellWord(pwd); // one shell word, as echo hands it to devel-su
		// This runs a shell command from the constructor, so the SSHAgent must already be
		// connected. Otherwise the lookup fails, dbName stays null and no later call can succeed
		// on this instance.
		this.dbName=getDbNoteName(); // Make sure to check if DB Exists

	}
	/**
	 * Retrieve a LinkedHashMap with all the notes details
	 * The key of the map is the notes code (pagenr) assigned from the OS 
	 * @return  LinkedHashMap<String,NoteContent> to bind with the backend classes
	 */
	@Override
	public LinkedHashMap<String,NoteContent> getBeans()  throws ExchangeShellException {
		String query=null;
		Notes notes = null;
		if (dbName!=null) { 
			// Newlines in a body are replaced by a marker so every note comes back as one output
			// line. FILTERNOTE is emptied to read all notes in page order.
			query=("echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE"
					+ " \"select pagenr,color,replace(body,char(10),'-99123456-') from notes FILTERNOTE order by pagenr\"").replace("FILTERNOTE", "")
					.replace("PASSWORDNEMO", pwd).replace("DATABASENOTE", dbName);
			notes = new Notes(executeCmd(query));
			return notes.getBeans();
		} else {
			throw new  ExchangeShellException("DataBase Note not found");
		}
		
	}
	/**
	 * Retrieve a DefaultListModel with all the notes details found on the device
	 * Used to populate Lists in a GUI
	 * @return  DefaultListModel<NoteContent> to bind with the frontend classes
	 */

	public DefaultListModel<NoteContent> getListMBeans( )throws ExchangeShellException {
		DefaultListModel<NoteContent> vect = new DefaultListModel<NoteContent>();
		LinkedHashMap<String,NoteContent> notes = getBeans( );
		for (NoteContent noteContent : notes.values()) {
			vect.addElement(noteContent);
		}
		return vect;
	}
	/**
	 * Retrieve a DefaultListModel with a subset of the notes details found on the device filtered by the passed 
	 * filter string
	 * @param filter to filter notes text from sqlite
	 * @return  DefaultListModel<NoteContent> to bind with the frontend classes
	 */

	public DefaultListModel<NoteContent> getListMBeansFilter( String filter )throws ExchangeShellException  {
		DefaultListModel<NoteContent> vect = new DefaultListModel<NoteContent>();
		LinkedHashMap<String,NoteContent> notes = getBeansFiltered(filter );
		for (NoteContent noteContent : notes.values()) {
			vect.addElement(noteContent);
		}
		return vect;
	}

	/**
	 * Retrieve a LinkedHashMap with all the notes details filtered by the passed filter string
	 * The key of the map is the notes code (pagenr) assigned from the OS 
	 * @param filter to filter notes from sqlite
	 * @return  LinkedHashMap<String,NoteContent> to bind with the backend classes
	 */
	public LinkedHashMap<String,NoteContent> getBeansFiltered( String filter )throws ExchangeShellException  {
		String query=null;
		String queryFilered=null;
		Notes notes =null;
		if (dbName!=null) { 
			// The filter is a hex text literal, and upper is applied to both sides in SQL, so
			// "shop" finds a body containing "Shopping list". sqlite's upper folds only ASCII
			// letters.
			queryFilered=" where upper( ifnull(body,'')) like '%' || upper(FILTROSEARCH) || '%' ".replace("FILTROSEARCH", sqlText(filter));
			query=("echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE"
					+ " \"select pagenr,color,replace(body,char(10),'-99123456-') from notes FILTERNOTE order by pagenr\"").replace("FILTERNOTE", queryFilered)
					.replace("DATABASENOTE", dbName).replace("PASSWORDNEMO", pwd);
					// Prints the filter clause to standard output on every search.
					System.out.println("querySearch: "+queryFilered);
			notes = new Notes(executeCmd(query));
			return notes.getBeans();
		} else {
			throw new  ExchangeShellException("DataBase Note not found");
		}
	}
	
	/**
	 * Insert a new note
	 * @param color of the note
	 * @param body text for the new note
	 */
	public void insertNote(String color, String body) throws ExchangeShellException  {
		String query=null;
		String queryPlus=null;
		if (dbName==null) {
			throw new  ExchangeShellException("DataBase Note not found");
		}
		// Shift existing notes down so the new one takes page 1
		queryPlus=("echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE"
				+ " \" update notes set pagenr=pagenr+1 \"").replace("PASSWORDNEMO", pwd).replace("DATABASENOTE", dbName);
		// Runs as its own command before the insert; in the reverse order, the new note would be
		// pushed to page 2 along with the rest.
		executeCmd(queryPlus);

		// The color is escaped only for the double-quoted shell argument and sits inside an SQL
		// string literal. The body goes as a hex literal, so any quotes or newlines in it reach
		// sqlite unchanged.
		query=("echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE"
				+ " \"insert into notes (pagenr,color,body) values (1 ,'COLORFIELD',BODYFIELD)\"")
				.replace("PASSWORDNEMO", pwd).replace("DATABASENOTE", dbName).replace("COLORFIELD",escapeDoubleQuoted(color)).replace("BODYFIELD",sqlText(body));
		executeCmd(query);
	}

	/**
	 * Update body of a selected note
	 * @param pagenr to identify the node
	 * @param body new text for the note
	 */
	public void updateNote(String pagenr, String body)throws ExchangeShellException  {
		String query=null;
		if (dbName==null) {
			throw new  ExchangeShellException("DataBase Note not found");
		}
		// pagenr is placed bare, as an SQL number, escaped only for the surrounding double-quoted
		// shell argument. A pagenr that matches no note changes nothing.
		query=("echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE"
				+ " \"update notes set body = BODYFIELD where pagenr = KEYPAGENR\"")
				.replace("PASSWORDNEMO", pwd).replace("DATABASENOTE", dbName).replace("BODYFIELD", sqlText(body)).replace("KEYPAGENR", escapeDoubleQuoted(pagenr));
		executeCmd(query);
	}

	/**
	 * Delete a selected note
	 * @param pagenr to identify the node
	 */
	public void deleteNote(String pagenr)throws ExchangeShellException  {
		String query=null;
		String queryMinus=null;
		if (dbName==null) {
			throw new  ExchangeShellException("DataBase Note not found");
		}
		query=("echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE"
				+ " \"delete from notes where pagenr = KEYPAGENR\"").replace("PASSWORDNEMO", pwd).replace("DATABASENOTE", dbName).replace("KEYPAGENR", escapeDoubleQuoted(pagenr));
		executeCmd(query);
		// Close the gap left by the deleted page
		queryMinus=("echo PASSWORDNEMO | devel-su  sqlite3  /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/DATABASENOTE"
				+ " \" update notes set pagenr=pagenr-1 "
				+ "where pagenr > GAPNUMBER \"").replace("PASSWORDNEMO", pwd).replace("DATABASENOTE", dbName).replace("GAPNUMBER", escapeDoubleQuoted(pagenr));
		// With pages 1 to 5 and pagenr 3, the delete removes page 3 and this update turns 4 and 5
		// into 3 and 4, keeping the pages consecutive.
		executeCmd(queryMinus);
	}

	/**
	 * get the name of the DB file holding the notes from the Jolla Directory 
	 * @return name of the DB file
	 */
	public String getDbNoteName() {
		String dbName=null;
		String query=null;
		// The shell expands the glob, and basename strips the directory so only the file name is
		// returned.
		query="basename /home/nemo/.local/share/jolla-notes/QML/OfflineStorage/Databases/*.sqlite";
		try {
			ArrayList<String> ret = executeCmd(query);
			// Only the first output line is used; empty output leaves dbName null.
			if (ret.size()>0) {
				dbName=ret.get(0).trim();
				// An unexpanded glob means no database file exists
				if (dbName.indexOf("*.sqlite")!=-1) {
					dbName=null;
				}
			}
			
		} catch (ExchangeShellException e) {
			// Failures are swallowed so the constructor never throws; the null shows up later as
			// "DataBase Note not found".
			dbName=null;
		}
		return dbName;
	}	
}
