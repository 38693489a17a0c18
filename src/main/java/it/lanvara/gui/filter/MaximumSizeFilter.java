package it.lanvara.gui.filter;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

public class MaximumSizeFilter extends DocumentFilter {
	private final int maxCharacters;
	private JTextComponent jText;

	public MaximumSizeFilter(int maxChars, JTextComponent jTxtArea) {
		this.maxCharacters = maxChars;
		jText = jTxtArea;
	}

	/**
	 * Inserts the text only if the document stays within the maximum size and
	 * the text contains no double quote; beeps when the limit would be exceeded.
	 */
	public void insertString(FilterBypass filterBypass, int offset, String s, AttributeSet attributeSet)
			throws BadLocationException {				
		int counter = 0;
		// The replacement check is made before the quote check, so text that would overflow beeps
		// even if it also contains a quote.
		if ((filterBypass.getDocument().getLength() + s.length()) <= maxCharacters) {
			// Text containing a double quote is dropped without a beep.
			if (s != null && s.indexOf("\"") == -1) {
				super.insertString(filterBypass, offset, s, attributeSet);
				// The linked field shows the characters left, e.g. max 160 and length 150 after
				// the insert shows "10".
				counter = maxCharacters - filterBypass.getDocument().getLength();
				if (jText != null) {
					jText.setText(counter + "");					
				}
			}
		}
		else {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Removal is never refused; it only refreshes the remaining-character count.
	 */
	public void remove(FilterBypass filterBypass, int offset, int length) throws BadLocationException {
		int counter = 0;
		super.remove(filterBypass, offset, length);		
		counter = maxCharacters - filterBypass.getDocument().getLength();
		if (jText != null) {
			jText.setText(counter + "");					
		}		
	}

	/**
	 * This method can be invoked for each character that is input. Make sure the
	 * total characters in the Document doesn't exceed what we want.
	 */
	public void replace(FilterBypass filterBypass, int offset, int length, String s, AttributeSet attributeSet)
			throws BadLocationException {		
		int counter = 0;
		// The replaced length is subtracted first, e.g. length 158 with 3 characters replaced by 5
		// gives 160, allowed when max is 160.
		if ((filterBypass.getDocument().getLength() + s.length() - length) <= maxCharacters) {
			if (s != null && s.indexOf("\"") == -1) {
				super.replace(filterBypass, offset, length, s, attributeSet);
				counter = maxCharacters - filterBypass.getDocument().getLength();
				if (jText != null) {
					jText.setText(counter + "");					
				}				
			}
		}
		else {
			Toolkit.getDefaultToolkit().beep();			
		}
	}
}
