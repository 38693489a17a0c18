/*
 * Contract for building a Swing node tree and finding a node in it by a string.
 */
package it.lanvara.gui.datamodel.interfaces;

import javax.swing.tree.DefaultMutableTreeNode;

public interface CreateNodeInterface {

	DefaultMutableTreeNode createTree();
	
	DefaultMutableTreeNode searchNode(String nodeStr, DefaultMutableTreeNode rootNode);
	
}
