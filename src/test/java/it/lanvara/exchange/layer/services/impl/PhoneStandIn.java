/*
 * Shared test settings and one helper that opens a logged-in SSHAgent as user nemo on port 22.
 * Each call returns a new agent, which the caller closes with logout.
 */
package it.lanvara.exchange.layer.services.impl;

import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.ssh.SSHAgent;

/**
 * Where the tests find the phone stand-in of stubs/phone/: -Dphone.host and -Dphone.password,
 * by default this machine and the stand-in's password.
 */
public final class PhoneStandIn {

	/**
	 * Read once when the class loads, so the system properties must be set on the JVM command
	 * line, not from within a test.
	 */
	public static final String HOST = System.getProperty("phone.host", "localhost");
	public static final String PASSWORD = System.getProperty("phone.password", "jolla's stand-in");
	/**
	 * Given to the services as the area code, in +digits form.
	 */
	public static final String AREA_CODE = "+39";

	private PhoneStandIn() {
	}

	/** A session opened the way WorkSpace opens it. */
	public static SSHAgent connect() throws ExchangeShellException {
		SSHAgent sshAgent = new SSHAgent(HOST, "nemo", PASSWORD);
		sshAgent.connect();
		return sshAgent;
	}
}
