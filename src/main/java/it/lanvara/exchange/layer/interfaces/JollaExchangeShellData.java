/*
 * Contract for a shell link to the device: run a command and get its output lines, or copy a
 * remote file to a local path, both over the SSHAgent session that getSession returns and
 * setSession replaces.
 */
package it.lanvara.exchange.layer.interfaces;

import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.util.ArrayList;

public interface JollaExchangeShellData {

	/**
	 * Execute a command on the shell
	 * 
	 * @param cmd command to execute
	 * @return response from the OS
	 * @throws ExchangeShellException
	 */
    public   ArrayList<String>   executeCmd(String cmd) throws ExchangeShellException;

    /**
	 * Copy remote file to local destination
	 * 
	 * @param remotePath remote file to copy
	 * @param localPath destination
	 * @throws ExchangeShellException
	 */
    public void scpFile (String remotePath, String localPath)  throws ExchangeShellException;


    public SSHAgent getSession() ;

    public void setSession(SSHAgent session);


}
