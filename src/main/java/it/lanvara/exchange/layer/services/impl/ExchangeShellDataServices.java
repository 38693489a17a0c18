/*
 * Base for the device data services. It holds one SSHAgent, runs each shell command or file copy
 * through a fresh JollaExchangeShellDataImpl built on that agent, and offers static helpers that
 * quote values for sqlite and the shell. connect replaces the agent and logs in, while isConnect
 * and disconnect check the current agent, which may be null when none was given.
 */
package it.lanvara.exchange.layer.services.impl;

import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.impl.JollaExchangeShellDataImpl;
import it.lanvara.exchange.layer.services.interfaces.ExchangeShellData;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;

public abstract class ExchangeShellDataServices<K, T> implements ExchangeShellData<K, T> {

	/**
	 * Shared by every command; null until it is given to the constructor or set by connect.
	 */
	private SSHAgent sshAgent = null;

	/**
	 * Instantiate a service to get data from Jolla
	 * 
	 * @param sshAgent a new SSHAgent
	 */
	public ExchangeShellDataServices(SSHAgent sshAgent) {
		this.sshAgent=sshAgent;
	}
	
	/**
	 * Method to execute a shell command on the open session
	 * 
	 * @param cmd to execute on the shell
	 * @return ArrayList<String> with command response
	 */
   protected ArrayList<String>   executeCmd(String cmd) throws ExchangeShellException {
	   // A new wrapper for each call, all sharing the same session, so nothing is kept between
	   // commands.
	   JollaExchangeShellDataImpl shell=new JollaExchangeShellDataImpl(sshAgent);
	   return shell.executeCmd(cmd);
   }
   
   /**
    * Method to copy a remote file to the locale computer
    * 
    * @param remotePath the remote path to the source file
    * @param localPath the local path where to copy the file 
    */

   protected void scpFile (String remotePath, String localPath)  throws ExchangeShellException {
	   JollaExchangeShellDataImpl shell=new JollaExchangeShellDataImpl(sshAgent);
	   shell.scpFile(remotePath,localPath);
   }

	/**
	 * A value as an SQL text literal written in hexadecimal, so that no quote in it can end the
	 * literal or reach the shell: it's becomes CAST(X'69742773' AS TEXT)
	 * @param value text to pass to sqlite
	 */
	protected static String sqlText(String value) {
		// Works on the UTF-8 bytes, so "è" becomes X'C3A8', two bytes that sqlite reads back as
		// the same single character.
		return "CAST(X'" + HexFormat.of().formatHex(value.getBytes(StandardCharsets.UTF_8)) + "' AS TEXT)";
	}

	/**
	 * A value as one shell word, in single quotes: it's becomes 'it'\''s'
	 * @param value text to pass to a command
	 */
	protected static String shellWord(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * A value for the inside of a double-quoted shell word: backslash, double quote, dollar and
	 * backquote are escaped
	 * @param value text to pass to a command
	 */
	protected static String escapeDoubleQuoted(String value) {
		// Backslashes are doubled first. If that step ran last, the \" made for a quote would
		// become \\", which the shell reads as a literal backslash followed by a closing quote.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$").replace("`", "\\`");
	}

	/**
	 * Tell if the exchange with Jolla is open or not
	 */ 
	@Override
	public boolean isConnect() {
		return (sshAgent!=null && sshAgent.isConnect());
	}

	/**
	 * Execute the login to the exchange layer with Jolla
	 * @param host device address
	 * @param user the login user 
	 * @param pwd password
	 * @param port  socket port
	 */
	@Override
	public void connect(String host, String user, String pwd, int port) throws ExchangeShellException {
		// The new agent replaces the one from the constructor, and every later executeCmd and
		// scpFile uses it.
		sshAgent=new SSHAgent(host, user, pwd, port);
		sshAgent.connect();		
	}

	/**
	 * Execute the logout from Jolla 
	 * 
	 */
	@Override
	public void disconnect() {
		// Calling disconnect twice, or before connect, does nothing.
		if (sshAgent!=null && sshAgent.isConnect()) {
			sshAgent.logout();
		}		
	}



}
