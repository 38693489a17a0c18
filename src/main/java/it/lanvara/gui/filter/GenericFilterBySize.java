/*
 * A Swing DocumentFilter in which insertString is routed into replace, so one check covers typing,
 * pasting and overwriting a selection. An edit is applied only when the resulting length fits and
 * isRefused accepts the new text. Subclasses override isRefused to change which text is refused.
 */
package it.lanvara.gui.filter;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Keeps a document within a maximum size, like MaximumSizeFilter but without a counter. Text that
 * would pass the maximum beeps; text holding one of the refused characters is dropped silently.
 */
public class GenericFilterBySize extends DocumentFilter {
	/**
	 * The largest document length any accepted edit may produce.
	 */
	private final int maxCharacters;
	private final String refusedChars;

	/**
	 * @param maxChars the maximum document length
	 * @param refusedChars characters that may not be typed, or null for none
	 */
	public GenericFilterBySize(int maxChars, String refusedChars) {
		this.maxCharacters = maxChars;
		this.refusedChars = refusedChars;
	}

	public void insertString(FilterBypass filterBypass, int offset, String s, AttributeSet attributeSet)
			throws BadLocationException {
		// An insert is a replace of zero characters at the offset, so it goes through the same
		// size and character checks.
		replace(filterBypass, offset, 0, s, attributeSet);
	}

	public void replace(FilterBypass filterBypass, int offset, int length, String s, AttributeSet attributeSet)
			throws BadLocationException {
		// null is treated as empty, so the length sum and the character search below never see
		// null.
		String text = (s == null) ? "" : s;
		// New length = current length + new text - replaced length. With maxCharacters 10, a
		// 9-character document and a 2-character paste over 1 selected character gives 10, which
		// is allowed. A pure deletion always fits.
		if ((filterBypass.getDocument().getLength() + text.length() - length) <= maxCharacters) {
			// A refused edit is dropped whole: no part of a paste goes in, and a selection it
			// would have replaced stays in place.
			if (!isRefused(text)) {
				super.replace(filterBypass, offset, length, text, attributeSet);
			}
		}
		else {
			// Also dropped whole: an over-long paste is not cut down to the space left.
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * True when the text holds a character that this field does not take.
	 */
	protected boolean isRefused(String text) {
		// With null refusedChars every text passes. Empty text also passes, since it holds no
		// characters.
		if (refusedChars != null) {
			for (char c : refusedChars.toCharArray()) {
				if (text.indexOf(c) != -1) {
					return true;
				}
			}
		}
		return false;
	}
}
