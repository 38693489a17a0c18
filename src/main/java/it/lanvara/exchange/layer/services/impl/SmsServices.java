/*
 * Reads, exports, sends and deletes SMS on the device through the commhistory database and tools.
 * getBeans runs sqlite3 on the history database and passes the lines to Sms, and exportSms writes
 * those beans to a local file under a header line. sendSms finds the conversation group, sends
 * through oFono over D-Bus, then records the message with commhistory-tool. deleteSms removes one
 * event or a whole group.
 */
package it.lanvara.exchange.layer.services.impl;

import it.lanvara.dao.beans.SmsContent;
import it.lanvara.dao.impl.Sms;
import it.lanvara.enumDataType.NodeType;
import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SmsServices extends ExchangeShellDataServices<SmsContent, String> {

	/**
	 * Prefix stripped from numbers inside SQL, spliced in as is.
	 */
	private String areaCode;

	/**
	 * Instantiate a service to get and ROP sms from Jolla
	 * 
	 * @param sshAgent a new SSHAgent
	 * @param areaCode prefix number for the phone number
	 */
	public SmsServices(SSHAgent sshAgent, String areaCode ) {
		super( sshAgent);

		this.areaCode=areaCode;
	}


	/**
	 * Method to export all sms from Jolla to a file
	 * @param localFileExport file to host the dump of the sms found on Jolla
	 */
	public void exportSms(String localFileExport) throws ExchangeShellException {
		String newLine="\r\n";
		FileWriter fw = null;
		String headerFile="Event-ID;Group-ID;Direction;Phone number;Message-Group;Date;Message"+newLine;
		try {
			// The file is created before the query runs, so a failing query still leaves a file
			// behind. Any I/O or shell error closes the file and is rethrown as
			// ExchangeShellException carrying only its message.
			fw = new FileWriter(localFileExport);
			LinkedHashMap<String,SmsContent> listBeans = getBeans();
			fw.write(headerFile);
			for (SmsContent sms : listBeans.values()) {
				// One CRLF-terminated line per bean from its toString, in the map's iteration
				// order.
				fw.write(sms.toString()+newLine);
			}
			fw.flush();
			fw.close();
		} catch (IOException | ExchangeShellException e) {
			if (fw!=null)
			{
				try {
					fw.close();
				} catch (IOException e1) {
				}
			}
			throw new ExchangeShellException(e.getMessage());
		}
	}
	/**
	 * Retrieve a list of all the sms present on jolla
	 */
	@Override
	public LinkedHashMap<String,SmsContent> getBeans() throws ExchangeShellException {
		String query=null;
		// Reads only events with type 2, highest id first, and turns the time from Unix seconds
		// into local dd-mm-YYYY HH:MM. sqlite3 separates columns with '|' by default, so pipes are
		// removed from the text and newlines become spaces, keeping one message per line.
		query=("sqlite3 /home/nemo/.local/share/commhistory/commhistory.db "
				+ "\"SELECT e.id,e.groupid,e.direction,trim(replace(replace(e.remoteUId,'AREACODE',''),'-','')),"
				+ "trim(replace(replace(replace(g.remoteUids,'AREACODE',''),'-',''),char(10),'/')),strftime('%d-%m-%Y %H:%M',datetime(e.startTime,'unixepoch','localtime')), "
				+ "replace(replace(freeText,char(10),' '),'|','') FROM Events e left outer join groups g on (e.groupid = g.id) where e.type = 2 order by e.id desc\"").replace("AREACODE", areaCode);
		Sms sms = new Sms(executeCmd(query));
		return sms.getBeans();
	}

	/**
	 * Method to send a SMS from jolla
	 * @param phone a phone number to send the sms
	 * @param message to send
	 */

	public void sendSms(String phone, String message) throws ExchangeShellException {
		String queryGroupId=null;
		String querySms=null;
		String queryAddGroup=null;
		String grpId="";
		queryGroupId="sqlite3 /home/nemo/.local/share/commhistory/commhistory.db \"select max(groupId) from Events"
				+ " where groupId in (select id from Groups where remoteUids like '%PHONENUMBER%')\" ".replace("PHONENUMBER", escapeDoubleQuoted(phone));

		ArrayList<String> rawData = executeCmd(queryGroupId);

		// No output line means no existing group for the number, so commhistory-tool is told to
		// create a new one; otherwise the first line is taken as the group id.
		if (rawData.size()==0) {
			grpId="  -newgroup ";
		} else {
			grpId=" -group "+rawData.get(0);
		}				
		querySms="dbus-send --system --print-reply --dest=org.ofono /ril_0 org.ofono.MessageManager.SendMessage "
				+ "string:\"PHONENUMBER\" string:\"MESSAGE\"".replace("PHONENUMBER", escapeDoubleQuoted(phone));
		querySms=querySms.replace("MESSAGE", escapeDoubleQuoted(message));
		rawData=executeCmd(querySms);
		// An empty D-Bus reply counts as a failed send, so the history entry is added only after a
		// reply.
		if (rawData.size()==0) {
			throw new ExchangeShellException("Error send message");
		}

		// Record the sent message in the conversation history
		queryAddGroup="export LANG=en_US.UTF-8 &&  commhistory-tool add  GROUPID -text "
				+ "\"MESSAGE\" -out -sms \"\" \"PHONENUMBER\"".replace("PHONENUMBER", escapeDoubleQuoted(phone));
		queryAddGroup = queryAddGroup.replace("MESSAGE", escapeDoubleQuoted(message));
		queryAddGroup = queryAddGroup.replace("GROUPID", grpId);
		rawData=executeCmd(queryAddGroup);
	}


	/**
	 * Method to delete a sms or thread of sms from the jolla database 
	 * @param nodeType NODE identify a simple sms while GROUP and MULTIGROUP identify a thread
	 * @param id tag used to identify the sms or thread to delete
	 */

	public void deleteSms(NodeType nodeType, String id) throws ExchangeShellException {
		String query="";
		// NODE deletes a single event by id, and both group types delete the whole group; any
		// other type runs nothing.
		switch (nodeType) {
		case NODE:
			query="commhistory-tool delete EVENTID";
			query=query.replace("EVENTID", id);
			break;
		case GROUP:
		case MULTIGROUP:
			query="commhistory-tool deletegroup GROUPID";
			query=query.replace("GROUPID", id);
			break;
		default:
			query=null;
		}
		if (query!=null) {
			executeCmd(query);
		}
	}
}
