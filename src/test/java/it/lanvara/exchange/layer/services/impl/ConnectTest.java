/*
 * Integration tests against the SSH host named by PhoneStandIn. They cover a refused login, a
 * service that connects and disconnects itself, and a garbage-collected service that must not
 * close the session it shared.
 */
package it.lanvara.exchange.layer.services.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.services.interfaces.ExchangeShellData;
import it.lanvara.exchange.layer.ssh.SSHAgent;

import java.lang.ref.WeakReference;

import org.junit.jupiter.api.Test;

class ConnectTest {

	@Test
	void wrongPasswordIsRefused() {
		SSHAgent sshAgent = new SSHAgent(PhoneStandIn.HOST, "nemo", "not-the-password");
		assertThrows(ExchangeShellException.class, sshAgent::connect);
		// The flag is set only after login succeeds, so a refused password leaves isConnect false.
		assertFalse(sshAgent.isConnect());
	}

	@Test
	void serviceConnectsInTheInterfaceOrder() throws Exception {
		// With a null agent, the service must be connected through the ExchangeShellData connect
		// method before getBeans can list anything.
		ExchangeShellData<?, ?> service = new FileVideoServices(null);
		service.connect(PhoneStandIn.HOST, "nemo", PhoneStandIn.PASSWORD, 22);
		assertTrue(service.isConnect());
		assertFalse(service.getBeans().isEmpty());
		service.disconnect();
		assertFalse(service.isConnect());
	}

	@Test
	void aDiscardedServiceLeavesTheSharedSessionOpen() throws Exception {
		SSHAgent sshAgent = PhoneStandIn.connect();
		WeakReference<NoteServices> dropped = new WeakReference<NoteServices>(
				new NoteServices(sshAgent, PhoneStandIn.PASSWORD));
		// Up to 100 rounds of gc and runFinalization with 20 ms pauses, about two seconds, until
		// the weak reference clears and any finalizer of NoteServices has run.
		for (int i = 0; i < 100 && dropped.get() != null; i++) {
			System.gc();
			System.runFinalization();
			Thread.sleep(20);
		}
		System.runFinalization();
		assertNull(dropped.get());
		// The shared agent must still be connected and usable by a new service after the other
		// service was collected.
		assertTrue(sshAgent.isConnect());
		assertFalse(new NoteServices(sshAgent, PhoneStandIn.PASSWORD).getBeans().isEmpty());
		sshAgent.logout();
	}
}
