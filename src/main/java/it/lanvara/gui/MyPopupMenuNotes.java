/*
 * Mouse listener for a JList of NoteContent entries that offers a Delete item for the currently
 * selected note when a popup trigger fires. After confirmation the note is deleted through
 * NoteServices by its page number. The list model is then reloaded from the service, filtered when
 * the filter given at construction is not blank. The menu opens beside the selected row instead of
 * at the pointer.
 */
package it.lanvara.gui;

import it.lanvara.dao.beans.NoteContent;
import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.services.impl.NoteServices;
import it.lanvara.exchange.layer.services.impl.SmsServices;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * 
 * Handle the popup menu for deleting notes from the list.
 * 
 * 
 *
 */
public class MyPopupMenuNotes extends MouseAdapter
{
	private SmsServices smsServices;
	private NoteServices noteServices;
	private Container cnt;

	private String filter;

	public MyPopupMenuNotes(Container cnt, final NoteServices noteServices, String filter)
	{
		this.noteServices = noteServices;
		this.cnt = cnt;
		this.filter = filter;

	}

	private void myPopupEvent(MouseEvent e)
	{

		int x = e.getX();
		int y = e.getY();
		JList listNotes = (JList) e.getSource();
		// Acts on the existing selection, not on the row under the pointer; with nothing selected
		// no menu appears.
		if (listNotes.getSelectedIndex() < 0)
		{
			return;
		}
		NoteContent userObject = (NoteContent) listNotes.getModel().getElementAt(listNotes.getSelectedIndex());

		String label = "Delete";
		JMenuItem jmenu = new JMenuItem(label);

		jmenu.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{

				int dialogButton = JOptionPane.YES_NO_OPTION;

				String message = "";
				message = "Do you really want to delete the note?";

				dialogButton = JOptionPane.showConfirmDialog(cnt, message, "Warning", dialogButton);

				if (dialogButton == JOptionPane.YES_OPTION)
				{
					try
					{
						cnt.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

						String pagenr = userObject.getPagenr();
						noteServices.deleteNote(pagenr);

						// A null or whitespace-only filter reloads the full list; otherwise only
						// the filtered notes are shown.
						if (filter != null && filter.trim().length() != 0)
						{

							listNotes.setModel(noteServices.getListMBeansFilter(filter));

						} else
						{

							listNotes.setModel(noteServices.getListMBeans());
						}
						// On success the cursor is reset only after the reload, so the wait cursor
						// covers both service calls.
						cnt.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

						JOptionPane.showMessageDialog(cnt, "Elimination note successfully.");

					} catch (ExchangeShellException e1)
					{
						cnt.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

						JOptionPane.showMessageDialog(cnt, "Elimination note failed", "Error message",
								JOptionPane.ERROR_MESSAGE);

					}

				}

			}
		});

		JPopupMenu popup = new JPopupMenu();
		popup.add(jmenu);
		// The menu is placed 5 pixels from the left and 5 below the top of the selected cell; a
		// row whose bounds start at y=40 gets the menu at (5, 45).
		popup.show(listNotes, 5, listNotes.getCellBounds(listNotes.getSelectedIndex(), listNotes.getSelectedIndex()).y + 5);

	}

	/**
	 * All three mouse events are checked because which one reports the popup trigger depends on
	 * the platform.
	 */
	public void mouseClicked(MouseEvent e)
	{
		if (e.isPopupTrigger())
			myPopupEvent(e);
	}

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
