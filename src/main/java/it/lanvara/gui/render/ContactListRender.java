/*
 * A ListCellRenderer that reconfigures and returns the same JLabel for every cell. Each call must
 * therefore set the text and both colours, or a cell would keep those of the cell painted before
 * it.
 */
package it.lanvara.gui.render;

import it.lanvara.dao.beans.ContactsContent;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * One label is reused for every list cell, showing each ContactsContent by its display label.
 */
public class ContactListRender extends JLabel implements ListCellRenderer {

	/**
	 * Dark blue background for selected cells, paired with white text.
	 */
	private static final Color HIGHLIGHT_COLOR = new Color(0, 0, 128);

	public ContactListRender() {
		// A JLabel is transparent by default, and without this call the background colours set
		// below would not be painted.
		setOpaque(true);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object obj,
			int index, boolean selected, boolean flag) {
		ContactsContent entry = (ContactsContent) obj;
		setText(entry.getDisplayLabel());
		if (selected) {
			setBackground(HIGHLIGHT_COLOR);
			setForeground(Color.WHITE);
		} else {
			setBackground(Color.WHITE);
			setForeground(Color.BLACK);
		}
		return this;
	}

}
