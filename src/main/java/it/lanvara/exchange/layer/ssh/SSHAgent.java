/*
 * Wraps one ch.ethz.ssh2 Connection. connect opens it and logs in with a password, executeCommand
 * runs one shell command in a fresh session and returns its output as UTF-8 text, and logout
 * closes it. The connection field and the connected flag are the shared state. connect must come
 * before executeCommand, which otherwise throws. A link dropped by the peer clears only the flag
 * and leaves the Connection object in place.
 */
package it.lanvara.exchange.layer.ssh;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.Session;
import ch.ethz.ssh2.StreamGobbler;

import it.lanvara.exchange.layer.exception.ExchangeShellException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One SSH session to the phone (port 22 unless given, password login), shared by all the services.
 */
public class SSHAgent {

	private String host;
	private String user;
	private String pwd;
	/**
	 * Used as is by the three-argument constructor; the four-argument one overwrites it after
	 * delegating.
	 */
	private int port = 22;
	private Connection connection = null;
	/**
	 * volatile because the monitor set in connect can write it from the library's thread, and
	 * isConnect must see that write.
	 */
	private volatile boolean connected = false;

	public SSHAgent(String host, String user, String pwd) {
		this.host = host;
		this.user = user;
		this.pwd = pwd;
	}

	public SSHAgent(String host, String user, String pwd, int port) {
		this(host, user, pwd);
		this.port = port;
	}

	/**
	 * Opens the connection and logs in. Any failure, a refused password included, throws.
	 */
	public void connect() throws ExchangeShellException {
		// Built locally and stored in the field only after login succeeds, so a failed attempt
		// never replaces connection or sets connected.
		Connection conn = new Connection(host, port);
		try {
			conn.connect();
			// A refused password returns false rather than throwing. Turning it into an
			// IOException lets the one catch close the socket and wrap every failure the same way.
			if (!conn.authenticateWithPassword(user, pwd)) {
				throw new IOException("Authentication failed for user " + user);
			}
		} catch (IOException e) {
			conn.close();
			throw new ExchangeShellException(e.getMessage(), e);
		}
		connection = conn;
		connected = true;
		// A dropped link makes isConnect false, so the window can report the lost connection.
		conn.addConnectionMonitor(reason -> connected = false);
	}

	public boolean isConnect() {
		return connected;
	}

	public void logout() {
		if (connection != null) {
			// The flag is cleared before closing. The field is nulled so a later executeCommand
			// throws "Not connected" and a second logout does nothing.
			connected = false;
			connection.close();
			connection = null;
		}
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * Runs cmd in a new session and returns its standard output; standard error is read and dropped.
	 */
	public String executeCommand(String cmd) throws ExchangeShellException {
		// Only a missing connection is caught here. After a dropped link the field is still set,
		// so the failure comes from the session calls below.
		if (connection == null) {
			throw new ExchangeShellException("Not connected");
		}
		Session session = null;
		try {
			session = connection.openSession();
			session.execCommand(cmd);
			// StreamGobbler drains each stream on its own thread, so reading stdout to its end
			// first cannot stall on unread stderr. The stderr wrapper is made before that read so
			// it starts draining at once.
			InputStream stderr = new StreamGobbler(session.getStderr());
			String out = read(new StreamGobbler(session.getStdout()));
			read(stderr);
			return out;
		} catch (IOException e) {
			throw new ExchangeShellException(e.getMessage(), e);
		} finally {
			// Runs on success and on failure alike; on success the output was read completely
			// before this point.
			if (session != null) {
				session.close();
			}
		}
	}

	/**
	 * Collects the whole stream before decoding, so a UTF-8 character split across two 8192-byte
	 * reads still decodes correctly. Blocks until the remote side closes the stream.
	 */
	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toString("UTF-8");
	}
}
