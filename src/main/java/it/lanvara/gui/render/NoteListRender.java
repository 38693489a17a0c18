/*
 * Draws each NoteContent in a JList as a single opaque label. The label shows the page number and
 * a short body preview. Selected rows get a fixed look, and other rows use the note's own colour.
 */
package it.lanvara.gui.render;

import it.lanvara.dao.beans.NoteContent;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class NoteListRender extends JLabel implements ListCellRenderer{

	private static final Color HIGHLIGHT_COLOR = new Color(0, 0, 128);
    private ImageIcon noteIcon = new ImageIcon(NoteListRender.class.getResource("/resources/notes.png"));
    private ImageIcon noteEdit = new ImageIcon(NoteListRender.class.getResource("/resources/noteedit.png"));
	
    public NoteListRender() {
		
	    setOpaque(true);
		setIconTextGap(12);
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object obj,
			int index, boolean selected, boolean flag) {
			
		// The list must hold only NoteContent entries; any other element makes this cast fail.
		NoteContent entry = (NoteContent) obj;
		Border border = LineBorder.createBlackLineBorder();
	    String body = entry.getBody();
	    // The trimmed length only decides whether to cut. The kept text is the untrimmed first 15
	    // characters, and "..." is appended in every case.
	    if (body!=null && body.trim().length() >15) {	    	
	    	body = body.substring(0, 15);	    	
	    }
	    setText("Note " + entry.getPagenr() + " : " + body+"...");
	    if (selected) {
	        setIcon(noteEdit);
	        setBorder(border);
	        setBackground(Color.YELLOW);
	        setForeground(HIGHLIGHT_COLOR);	        
	    } else {
	        setBorder(null);
	        // The note's colour string must be something Color.decode accepts, such as "#FFFF00".
	        // Any other value, null included, falls back to red.
	        try {
	        	setBackground(Color.decode(entry.getColor()));	        	
	        } catch (Exception e) {
	        	setBackground(Color.RED);
	        }
	        setForeground(Color.blue);
	        setIcon(noteIcon);
	    }
	    return this;
	}
	
		
}
