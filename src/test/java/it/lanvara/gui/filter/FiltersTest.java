/*
 * Each test puts one filter on a bare PlainDocument, feeds it inserts, replaces or removes, and
 * reads the text back to see which edits the filter passed on and which it dropped whole.
 */
package it.lanvara.gui.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.Test;

/**
 * What each document filter lets into its field.
 */
class FiltersTest {

	private static PlainDocument field(DocumentFilter filter) {
		PlainDocument doc = new PlainDocument();
		doc.setDocumentFilter(filter);
		return doc;
	}

	private static String text(PlainDocument doc) throws BadLocationException {
		return doc.getText(0, doc.getLength());
	}

	@Test
	void genericFilterRefusesOverflowAndRefusedCharacters() throws BadLocationException {
		PlainDocument doc = field(new GenericFilterBySize(5, "'\""));
		doc.insertString(0, "abc", null);
		// This insert is refused because it holds a quote. The next insert fails on its quote, and
		// "def" would bring the text to 6 characters, over the limit of 5.
		doc.insertString(3, "it's", null);
		doc.insertString(3, "\"", null);
		doc.insertString(3, "def", null);
		assertEquals("abc", text(doc));
		// A replace counts the removed span, so 3 - 3 + 5 = 5 still fits.
		doc.replace(0, 3, "vwxyz", null);
		assertEquals("vwxyz", text(doc));

		// With a null refused set, quotes get through.
		PlainDocument free = field(new GenericFilterBySize(10, null));
		free.insertString(0, "it's \"ok\"", null);
		assertEquals("it's \"ok\"", text(free));
	}

	@Test
	void phoneFilterTakesOnlyDigitsAndPlusWithinItsSize() throws BadLocationException {
		PlainDocument doc = field(new PhoneNumberSizeFilter(6));
		doc.insertString(0, "+39", null);
		// The letter rejects this whole insert. Then "1234" would make 7 of 6, while "123" fills
		// the field exactly.
		doc.insertString(3, "12a", null);
		doc.insertString(3, "1234", null);
		doc.insertString(3, "123", null);
		assertEquals("+39123", text(doc));
	}

	@Test
	void maximumSizeFilterCountsTheCharactersLeftAndRefusesQuotes() throws BadLocationException {
		JTextComponent counter = new javax.swing.JTextField();
		PlainDocument doc = field(new MaximumSizeFilter(10, counter));
		doc.insertString(0, "hello", null);
		// The counter shows the characters still free: 10 - 5 = 5. After the removal it shows 10 -
		// 3 = 7.
		assertEquals("5", counter.getText());
		doc.insertString(5, "\"x\"", null);
		doc.insertString(5, "world!", null);
		assertEquals("hello", text(doc));
		doc.remove(0, 2);
		assertEquals("7", counter.getText());
	}
}
