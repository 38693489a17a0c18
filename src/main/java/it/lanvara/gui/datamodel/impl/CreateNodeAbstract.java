/*
 * Gives the tree builders one shared lookup. It walks a Swing tree level by level and matches
 * nodes by the keyGroup of their NodeBean user object.
 */
package it.lanvara.gui.datamodel.impl;

import it.lanvara.gui.datamodel.bean.NodeBean;
import it.lanvara.gui.datamodel.interfaces.CreateNodeInterface;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Base of the tree builders: looks up a node by the keyGroup of its NodeBean.
 */
public abstract class CreateNodeAbstract implements CreateNodeInterface
{

	/**
	 * Returns the first node under rootNode whose NodeBean keyGroup equals nodeStr, else null.
	 */
	@Override
	public DefaultMutableTreeNode searchNode(String nodeStr, DefaultMutableTreeNode rootNode)
	{
		// Breadth-first order means the match nearest the root wins. For example, a node one level
		// down is found before a deeper node with the same keyGroup.
		Enumeration<?> nodes = rootNode.breadthFirstEnumeration();
		while (nodes.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			Object obj = node.getUserObject();
			// The root is skipped even if its NodeBean matches, and nodes without a NodeBean are
			// passed over. nodeStr must not be null, since equals is called on it.
			if (node != rootNode && obj instanceof NodeBean && nodeStr.equals(((NodeBean) obj).getKeyGroup()))
			{
				return node;
			}
		}
		return null;
	}
}
