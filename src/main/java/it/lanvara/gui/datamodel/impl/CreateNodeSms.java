/*
 * Builds the SMS tree: a ROOT node whose children are group nodes, each holding one NODE leaf per
 * message. A group node is created by the first message whose key group searchNode does not find;
 * later messages with that key group become leaves of the found node. Contact names replace phone
 * numbers where the contact map has them, and numbers without a "+" get the area code prepended. A
 * group phone string with several numbers separated by "/" becomes a MULTIGROUP with one outgoing
 * leaf per number.
 */
package it.lanvara.gui.datamodel.impl;

import it.lanvara.dao.beans.SmsContent;
import it.lanvara.enumDataType.DirectionNode;
import it.lanvara.enumDataType.NodeType;
import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.services.impl.ContactServices;
import it.lanvara.exchange.layer.services.impl.SmsServices;
import it.lanvara.gui.datamodel.bean.NodeBean;

import java.util.Hashtable;
import java.util.LinkedHashMap;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Handle the creation of data model to be included in the JTree
 * 
 * 
 *
 */
public class CreateNodeSms extends CreateNodeAbstract
{

	private ContactServices contactsServices;
	private SmsServices smsServices;
	private String areaCode;

	public CreateNodeSms(final ContactServices contactsServices, final SmsServices smsServices, final String areaCode)
	{
		this.contactsServices = contactsServices;
		this.smsServices = smsServices;
		this.areaCode = areaCode;
	}

	/**
	 * Method that lets you create the data model of the tree.
	 * 
	 * @return DefaultMutableTreeNode
	 */
	@Override
	public DefaultMutableTreeNode createTree()
	{

		// Key "root" with type ROOT marks the node that MyPopupMenu refuses to delete.
		NodeBean rootBean = new NodeBean("root", "root", "", "", NodeType.ROOT, null, "", "", "");
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(rootBean);

		try
		{

			Hashtable<String, String> mapPhoneName = contactsServices.getMapPhoneName();
			// An ExchangeShellException from either service is caught below and the root is still
			// returned.
			LinkedHashMap<String, SmsContent> sms = smsServices.getBeans();

			NodeBean nodeBean = null;

			String nodeNameView = null;
			DefaultMutableTreeNode tmpNode = null;
			String prefixName = null;
			String phonePrefix = null;

			DefaultMutableTreeNode gropNode = null;

			for (SmsContent smsObj : sms.values())
			{
				
				// Messages with a null or blank event phone are left out of the tree.
				if (smsObj.getPhoneEvent() == null || smsObj.getPhoneEvent().trim().length() == 0)
				{
					continue;
				}

				DefaultMutableTreeNode nodeSearch = searchNode(smsObj.getKeyGroup(), root);
				// Direction "1" labels the message as received; every other value labels it as
				// posted.
				if (smsObj.getDirection().equals("1"))
				{
					prefixName = "Received from: ";
				} 
				else
				{
					prefixName = "Posted to: ";
				}

				if (nodeSearch == null)
				{
					nodeNameView = mapPhoneName.get(smsObj.getPhoneGroup());
					nodeNameView = (nodeNameView == null) ? smsObj.getPhoneGroup() : nodeNameView;
					// For example, a group phone "3331/3332" with no contact entry splits into two
					// numbers and takes the multi-recipient branch; a name from the contact map is
					// split the same way.
					String[] ctrlGrp = nodeNameView.split("/");
					// defines if the recipient group is a single recipient or a
					// list of several recipients
					// send a list of recipients identified in a group node and
					// withdraw simple text messages
					if (ctrlGrp.length > 1)
					{
						String nodeNameGroup = "";
						String tempName = "";
						nodeNameView = "Sms Group";
						
						// The node key is the key group without "Group|", so "Group|12" becomes
						// "12"; MyPopupMenu passes this key to deleteSms.
						nodeBean = new NodeBean(smsObj.getKeyGroup().replace("Group|", ""), smsObj.getKeyGroup(), nodeNameView, "", NodeType.MULTIGROUP,
								null, "", smsObj.getDateEvent(), smsObj.getMsgEvent());

						gropNode = new DefaultMutableTreeNode(nodeBean);
						for (String phoneNum : ctrlGrp)
						{
							// Each recipient leaf is labelled outgoing, whatever the message
							// direction.
							prefixName = "Posted to: ";
							// For example, area code "+1" and number "5551234" give "+15551234",
							// while a number already containing "+" is kept as is.
							phonePrefix = (phoneNum.indexOf("+") >= 0) ? phoneNum : areaCode + phoneNum;

							nodeNameView = mapPhoneName.get(phoneNum);
							nodeNameView = (nodeNameView == null) ? phoneNum : nodeNameView;
							// The label ends with the date, as in "Posted to: 5551234 <date>".
							nodeNameView += " <" + smsObj.getDateEvent() + ">";
							nodeBean = new NodeBean(smsObj.getKeyEvent(), smsObj.getKeyGroup(), prefixName + nodeNameView, "",
									NodeType.NODE, DirectionNode.OUT, phonePrefix, smsObj.getDateEvent(), smsObj.getMsgEvent());

							gropNode.add(new DefaultMutableTreeNode(nodeBean));

						}

					} 
					else
					{

						nodeBean = new NodeBean(smsObj.getKeyGroup().replace("Group|", ""), smsObj.getKeyGroup(), nodeNameView, "", NodeType.GROUP,
								null, "", smsObj.getDateEvent(), smsObj.getMsgEvent());

						gropNode = new DefaultMutableTreeNode(nodeBean);

						phonePrefix = (smsObj.getPhoneEvent().indexOf("+") >= 0) ? smsObj.getPhoneEvent() : areaCode
								+ smsObj.getPhoneEvent();

						nodeNameView = mapPhoneName.get(smsObj.getPhoneEvent());
						nodeNameView = (nodeNameView == null) ? smsObj.getPhoneEvent() : nodeNameView;
						DirectionNode direction = (smsObj.getDirection().equals("1")) ? DirectionNode.ENTER : DirectionNode.OUT;
						nodeNameView += " <" + smsObj.getDateEvent() + ">";
						nodeBean = new NodeBean(smsObj.getKeyEvent(), smsObj.getKeyGroup(), prefixName + nodeNameView, "", NodeType.NODE, direction, phonePrefix, smsObj.getDateEvent(),smsObj.getMsgEvent());

						gropNode.add(new DefaultMutableTreeNode(nodeBean));

					}

					// Added once per new key group; later messages of the same group take the else
					// branch.
					root.add(gropNode);

				} 
				else
				{
					// A message whose group exists adds one leaf for its own event phone, even
					// when that group is a MULTIGROUP.
					nodeNameView = mapPhoneName.get(smsObj.getPhoneEvent());
					nodeNameView = (nodeNameView == null) ? smsObj.getPhoneEvent() : nodeNameView;
					phonePrefix = (smsObj.getPhoneEvent().indexOf("+") >= 0) ? smsObj.getPhoneEvent() : areaCode
							+ smsObj.getPhoneEvent();
					DirectionNode direction = (smsObj.getDirection().equals("1")) ? DirectionNode.ENTER : DirectionNode.OUT;
					nodeNameView += " <" + smsObj.getDateEvent() + ">";
					
					nodeBean = new NodeBean(smsObj.getKeyEvent(), smsObj.getKeyGroup(), prefixName + nodeNameView, "", NodeType.NODE, direction, phonePrefix,smsObj.getDateEvent(),smsObj.getMsgEvent());

					nodeSearch.add(new DefaultMutableTreeNode(nodeBean));

				}
				
			}

		} catch (ExchangeShellException e)
		{
			// Only the stack trace is printed; the caller gets the root as built so far.
			e.printStackTrace();
		}

		return root;
	}
}
