/*
 * Same approach as for pictures, applied to the device's camera videos folder: ls output is piped
 * into awk, FilesMedia parses the lines into beans keyed by file name, and scpFile delegates to
 * the base class session.
 */
package it.lanvara.exchange.layer.services.impl;

import it.lanvara.dao.beans.FileMediaContent;
import it.lanvara.dao.impl.FilesMedia;
import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.util.LinkedHashMap;

public class FileVideoServices extends ExchangeShellDataServices<FileMediaContent, String> {


	/**
	 * Instantiate a service to get and scp videos from Jolla
	 * 
	 * @param sshAgent a new SSHAgent
	 */
	public FileVideoServices(SSHAgent sshAgent) {
		super(sshAgent);
	}

	/**
	 * Retrieve a LinkedHashMap with all the videos beans
	 * The key of the map is the fileName
	 * @return  LinkedHashMap<String,FileMediaContent> to bind with the backend classes
	 */
	@Override
	public LinkedHashMap<String,FileMediaContent> getBeans() throws ExchangeShellException {
		String query=null;
		// An English locale gives a fixed ls layout, and the oldest file comes first. The total
		// line has no fifth field and is dropped; the other lines become fields 5, 6 and 8
		// separated by '|'.
		query="export LANG=en_US.UTF-8 && ls -ltr /home/nemo/Videos/Camera |  awk '{ if ($5!=\"\") {print $5\"|\"$6\"|\"$8 } }'";
		FilesMedia files = new FilesMedia(executeCmd(query));

		return files.getBeans();
	}


	/**
	 * scp the required video from the remote to the local machine
	 * @param remotePath complete source file to copy
	 * @param localPath directory to host the file
	 */
	@Override
	public void scpFile(String remotePath, String localPath) throws ExchangeShellException {
		super.scpFile(remotePath, localPath);
	}
}
