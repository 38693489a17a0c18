/*
 * Mouse listener for a JTree of SMS nodes that opens a single Delete item when the platform's
 * popup trigger fires over a non-root node. The clicked row is selected first. Confirming calls
 * SmsServices.deleteSms with the node's type and key, then removes the node from the tree model so
 * the view updates without rebuilding. The services, area code and container are kept from
 * construction and shared by the menu actions.
 */
package it.lanvara.gui;

import it.lanvara.enumDataType.NodeType;
import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.services.impl.ContactServices;
import it.lanvara.exchange.layer.services.impl.SmsServices;
import it.lanvara.gui.datamodel.bean.NodeBean;
import it.lanvara.gui.datamodel.impl.CreateNodeSms;
import it.lanvara.gui.render.NodeBeanTreeCellRender;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * 
 * Handle the popup menu for deleting sms messages from the tree.
 * 
 * 
 *
 */
public class MyPopupMenu extends MouseAdapter
{
	private SmsServices smsServices;
	private ContactServices contactsServices;
	private String areaCode;
	private Container cnt;

	public MyPopupMenu(Container cnt, final SmsServices smsServices, final ContactServices contactsServices,
			final String areaCode)
	{

		this.smsServices = smsServices;
		this.contactsServices = contactsServices;
		this.areaCode = areaCode;
		this.cnt = cnt;
	}

	/**
	 * Builds a fresh tree model from the contact and SMS services through CreateNodeSms and
	 * installs the NodeBean renderer, with the root shown and given handles.
	 */
	private void initSms(JTree smsTree)
	{

		// DEFINE MODEL FOR SMS

		CreateNodeSms createTreeSms = new CreateNodeSms(contactsServices, smsServices, areaCode);
		smsTree.setModel(new DefaultTreeModel(createTreeSms.createTree()));
		smsTree.setCellRenderer(new NodeBeanTreeCellRender());
		smsTree.setShowsRootHandles(true);
		smsTree.setRootVisible(true);

	}

	private void myPopupEvent(MouseEvent e)
	{

		int x = e.getX();
		int y = e.getY();
		JTree tree = (JTree) e.getSource();
		// A click outside every row yields a null path, and then no menu is shown.
		TreePath path = tree.getPathForLocation(x, y);
		if (path == null)
		{
			return;
		}
		// Selecting the clicked row highlights the node the Delete item will act on.
		tree.setSelectionPath(path);
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		// Assumes every node holds a NodeBean, as CreateNodeSms builds them.
		NodeBean userObject = (NodeBean) node.getUserObject();

		// The ROOT node built by CreateNodeSms cannot be deleted, so it gets no menu.
		if (userObject.getType() == NodeType.ROOT)
		{
			return;
		}

		String label = "Delete";
		JMenuItem jmenu = new JMenuItem(label);

		jmenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				int dialogButton = JOptionPane.YES_NO_OPTION;

				String message = "";
				NodeType type = userObject.getType();
				String key = userObject.getKey();

				// ROOT returned earlier, and any other type than these three leaves the
				// confirmation text empty.
				switch (type)
				{
				case GROUP:
					message = "Do you really want to delete the Group message?";
					break;
				case MULTIGROUP:
					message = "Do you really want to delete the Group message?";
					break;
				case NODE:
					message = "Do you really want to delete the message?";
					break;
				}

				dialogButton = JOptionPane.showConfirmDialog(cnt, message, "Warning", dialogButton);

				if (dialogButton == JOptionPane.YES_OPTION)
				{
					try
					{
						cnt.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						// The call runs on the event thread with a wait cursor shown; the node
						// leaves the model only after the call returns without an exception, so a
						// failed delete keeps the tree unchanged.
						smsServices.deleteSms(type, key);
						cnt.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						model.removeNodeFromParent(node);
						JOptionPane.showMessageDialog(cnt, "Elimination message successfully.");

					} catch (ExchangeShellException e1)
					{
						// The cursor is restored here as well, or the wait cursor would stay after
						// an error.
						cnt.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						JOptionPane.showMessageDialog(cnt, "Elimination message failed", "Error message",
								JOptionPane.ERROR_MESSAGE);

					}

				}

			}
		});

		JPopupMenu popup = new JPopupMenu();
		popup.add(jmenu);
		popup.show(tree, x, y);

	}

	/**
	 * The popup trigger comes on press on some platforms and on release on others, so both are
	 * checked.
	 */
	public void mousePressed(MouseEvent e)
	{
		if (e.isPopupTrigger())
			myPopupEvent(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger())
			myPopupEvent(e);
	}
}
