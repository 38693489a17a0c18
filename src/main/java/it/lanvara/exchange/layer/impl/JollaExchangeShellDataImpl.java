/*
 * Runs commands and copies files over an SSH session held by an SSHAgent. executeCmd turns a
 * command's output into one list entry per line, and scpFile fetches a remote file through an
 * SCPClient built on the agent's connection. The agent must be set, by the constructor or by
 * setSession, before either call.
 */
package it.lanvara.exchange.layer.impl;

import ch.ethz.ssh2.SCPClient;

import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.interfaces.JollaExchangeShellData;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.io.IOException;
import java.util.ArrayList;

public class JollaExchangeShellDataImpl implements JollaExchangeShellData{

	private SSHAgent sshAgent = null;

	public  JollaExchangeShellDataImpl() {
		this(null);
	}

	public JollaExchangeShellDataImpl(SSHAgent sshAgent) {
		this.sshAgent = sshAgent;
	}
	@Override
	public SSHAgent getSession() {
		return this.sshAgent;
	}

	@Override
	public void setSession(SSHAgent sshAgent) {
		this.sshAgent =  sshAgent;
	}

	@Override
	public ArrayList<String> executeCmd(final String cmd) throws ExchangeShellException {
		ArrayList<String> rows = new ArrayList<String>();
		String output = sshAgent.executeCommand( cmd);
		// Empty output gives an empty list rather than one empty row; split also drops trailing
		// empty strings, so "a\nb\n" yields two rows.
		if(output.length() > 0) {
			for(String line : output.split("\\n")) {
				rows.add(line);
			}
		}
		return rows;
	}

	@Override
	public void scpFile(final String remotePath, final String localPath ) throws ExchangeShellException {
		SCPClient scpClient = new SCPClient(sshAgent.getConnection());
		try {
			
				scpClient.get(remotePath, localPath);

		} catch (IOException e) {

			throw new ExchangeShellException(e.getMessage());
		} 
	}

}
