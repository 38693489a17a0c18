/*
 * Replaces the refused-character list with a pattern, so a paste like "+39 06" is dropped whole
 * because of its space.
 */
package it.lanvara.gui.filter;

/**
 * Phone number field: at most maxChars characters, digits and '+' only.
 */
public class PhoneNumberSizeFilter extends GenericFilterBySize {

	public PhoneNumberSizeFilter(int maxChars) {
		super(maxChars, null);
	}

	@Override
	protected boolean isRefused(String text) {
		return !text.matches("[0-9+]*");
	}
}
