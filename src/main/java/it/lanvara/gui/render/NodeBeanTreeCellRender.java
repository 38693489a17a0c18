/*
 * Renders JTree cells whose user object is a NodeBean, taking icon, font and text colour from the
 * bean's type and, for plain nodes, from its direction, and showing the bean's label as the text.
 * The default renderer prepares each cell first, and this class then overrides only what the bean
 * decides. Values that are not DefaultMutableTreeNode, or whose user object is not a NodeBean,
 * keep the default look apart from the tree's font.
 */
package it.lanvara.gui.render;

import it.lanvara.gui.datamodel.bean.NodeBean;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NodeBeanTreeCellRender extends DefaultTreeCellRenderer {
	
	ImageIcon enterIcon;
	ImageIcon groupIcon;
	ImageIcon rootIcon = new ImageIcon(NodeBeanTreeCellRender.class.getResource("/resources/sms32x32.png"));
	ImageIcon groupMultiIcon;
	ImageIcon outIcon;
	Font fontGrassetto;
	Font fontItalic;
	JLabel jLabel;
	
	public NodeBeanTreeCellRender() {
	
		enterIcon = new ImageIcon(NodeBeanTreeCellRender.class.getResource("/resources/enter32x32.png"));
		outIcon = new ImageIcon(NodeBeanTreeCellRender.class.getResource("/resources/exit32x32.png"));
		groupIcon = new ImageIcon(NodeBeanTreeCellRender.class.getResource("/resources/convers32x32.png"));
		groupMultiIcon = new ImageIcon(NodeBeanTreeCellRender.class.getResource("/resources/sms-group32x32.png"));
		fontGrassetto = new Font("Verdana", Font.BOLD, 12);
		fontItalic = new Font("Verdana", Font.ITALIC, 12);		
		jLabel = new JLabel();
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Sets selection colours, the foreground, the default icon and the text, which the lines
		// below may override.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// The font is not reset by the super call, so a node that sets none takes the tree's.
		setFont(tree.getFont());
		if (value != null && value instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)value;
			Object obj = selectedNode.getUserObject();
			if (obj instanceof NodeBean) {
				NodeBean nb = (NodeBean)obj;					
				
				switch (nb.getType()) {
				case ROOT:
					setIcon(rootIcon);
					break;
				case NODE:
					// A NODE whose direction is neither ENTER nor OUT keeps the default icon that
					// the super call chose.
					this.setFont(fontItalic);
					switch (nb.getDirection()) {
					case ENTER:						
						setIcon(enterIcon);						
						break;
					case OUT:
						setIcon(outIcon); 
						break;
					default:
						break;
					}
					break;
				case GROUP:
					setIcon(groupIcon);
					this.setFont(fontGrassetto);
					// Setting the foreground here replaces the selection colour that the super
					// call applied, so a selected group still draws blue. The next cell gets its
					// foreground back from the super call.
					this.setForeground(Color.BLUE);
					break;
					
				case MULTIGROUP:					
					this.setIcon(groupMultiIcon);
					this.setFont(fontGrassetto);
					this.setForeground(Color.GREEN);
					break;
				default:
					break;
				}
				// Replaces the text that the super call took from the node with the bean's own
				// label.
				setText(nb.getLabel());								
			}
		} 
		// The same component is returned for every cell, so each change made above must be undone
		// on the next call. The super call and the font reset do that.
		return this;
	}
	

}
