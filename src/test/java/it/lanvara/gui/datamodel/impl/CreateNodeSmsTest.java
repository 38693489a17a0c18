/*
 * Integration tests of CreateNodeSms, which builds the message tree from SmsServices and
 * ContactServices over one shared session. Each conversation becomes one child of the root,
 * labelled with the contact name when the number is known and with the number otherwise. A message
 * to several recipients becomes a MULTIGROUP node. Deleting through a conversation node's NodeBean
 * must remove that conversation's messages and nothing else.
 */
package it.lanvara.gui.datamodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.lanvara.dao.beans.SmsContent;
import it.lanvara.enumDataType.NodeType;
import it.lanvara.exchange.layer.services.impl.ContactServices;
import it.lanvara.exchange.layer.services.impl.PhoneStandIn;
import it.lanvara.exchange.layer.services.impl.SmsServices;
import it.lanvara.exchange.layer.ssh.SSHAgent;
import it.lanvara.gui.datamodel.bean.NodeBean;

import java.util.LinkedHashMap;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CreateNodeSmsTest {

	/**
	 * Finds a direct child by its NodeBean label, or returns null; the cast assumes every child
	 * carries a NodeBean.
	 */
	static DefaultMutableTreeNode child(DefaultMutableTreeNode parent, String label) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) parent.getChildAt(i);
			if (label.equals(((NodeBean) node.getUserObject()).getLabel())) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Shortcut for the NodeBean of the child at the given index.
	 */
	static NodeBean bean(DefaultMutableTreeNode node, int child) {
		return (NodeBean) ((DefaultMutableTreeNode) node.getChildAt(child)).getUserObject();
	}

	private static SSHAgent sshAgent;
	private static SmsServices sms;
	private static CreateNodeSms createTreeSms;

	@BeforeAll
	static void connect() throws Exception {
		sshAgent = PhoneStandIn.connect();
		ContactServices contacts = new ContactServices(sshAgent, PhoneStandIn.PASSWORD, PhoneStandIn.AREA_CODE);
		sms = new SmsServices(sshAgent, PhoneStandIn.AREA_CODE);
		// The builder takes both services: names come from contacts and messages from sms.
		createTreeSms = new CreateNodeSms(contacts, sms, PhoneStandIn.AREA_CODE);
	}

	@AfterAll
	static void logout() {
		sshAgent.logout();
	}

	@Test
	void buildsOneNodeAConversationWithContactNames() throws Exception {
		DefaultMutableTreeNode root = createTreeSms.createTree();

		DefaultMutableTreeNode anna = child(root, "Anna Rossi");
		assertNotNull(anna);
		assertEquals(NodeType.GROUP, ((NodeBean) anna.getUserObject()).getType());
		// Newest first: the seed's first two messages of the conversation are its last children.
		int last = anna.getChildCount() - 1;
		// At least two children are needed for the two messages checked below.
		assertTrue(last >= 2);
		// A received message is labelled "Received from: ", then the contact name, then the number
		// after '<'.
		assertTrue(bean(anna, last).getLabel().startsWith("Received from: Anna Rossi <"));
		assertEquals("Ciao, ci vediamo domani?", bean(anna, last).getMsgEvent());
		assertTrue(bean(anna, last - 1).getLabel().startsWith("Posted to: Anna Rossi <"));
		// getPhone holds the full number with its country prefix, even though the label shows the
		// name.
		assertEquals("+393331234567", bean(anna, last - 1).getPhone());

		// A number that no contact has becomes the node label itself.
		DefaultMutableTreeNode unknown = child(root, "+15550001111");
		assertEquals(1, unknown.getChildCount());
		assertEquals("Your parcel is on its way", bean(unknown, 0).getMsgEvent());
		assertEquals("+15550001111", bean(unknown, 0).getPhone());

		DefaultMutableTreeNode group = child(root, "Sms Group");
		assertEquals(NodeType.MULTIGROUP, ((NodeBean) group.getUserObject()).getType());
		// One child a recipient, then the conversation's later messages.
		assertTrue(group.getChildCount() >= 2);
		assertTrue(bean(group, 0).getLabel().startsWith("Posted to: Anna Rossi <"));
		assertTrue(bean(group, 1).getLabel().startsWith("Posted to: Bruno Bianchi <"));
		// Each recipient child keeps its own number in getPhone.
		assertEquals("+393477654321", bean(group, 1).getPhone());
	}

	@Test
	void deletingAConversationNodeRemovesThatConversationOnly() throws Exception {
		LinkedHashMap<String, SmsContent> before = sms.getBeans();
		// A conversation node's NodeBean carries its type and key, the same pair deleteSms takes.
		NodeBean bruno = (NodeBean) child(createTreeSms.createTree(), "Bruno Bianchi").getUserObject();
		// As MyPopupMenu deletes the node under the pointer.
		sms.deleteSms(bruno.getType(), bruno.getKey());

		LinkedHashMap<String, SmsContent> after = sms.getBeans();
		// No remaining message may carry the deleted conversation's key.
		for (SmsContent message : after.values()) {
			assertNotEquals("Group|2", message.getKeyGroup());
		}
		// Messages 4 and 5 belonged to that conversation, so removing them from the earlier map
		// must give exactly the later key set.
		before.remove("4");
		before.remove("5");
		assertEquals(before.keySet(), after.keySet());
	}
}
