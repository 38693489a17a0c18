/*
 * Builds the table model from a two-entry map and checks the size column, the row order, which
 * columns accept edits, and that ticking the last column puts that row's file in the selection
 * list.
 */
package it.lanvara.gui.datamodel.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.lanvara.dao.beans.FileMediaContent;

import java.util.LinkedHashMap;

import org.junit.jupiter.api.Test;

class CustomTableModelTest {

	@Test
	void showsSizeInKibAndSelectsThroughTheLastColumnOnly() {
		LinkedHashMap<String, FileMediaContent> files = new LinkedHashMap<String, FileMediaContent>();
		files.put("a.jpg", new FileMediaContent("a.jpg", "3000", "2026-01-02", false));
		files.put("b.mp4", new FileMediaContent("b.mp4", "1024", "2026-01-03", false));
		CustomTableModel model = new CustomTableModel(files);

		// 3000 bytes shows as "2", so the size is given in whole kibibytes with the fraction
		// dropped (3000 / 1024 = 2.93).
		assertEquals("2", model.getValueAt(0, 1));
		assertEquals("b.mp4", model.getValueAt(1, 0));
		for (int col = 0; col < 3; col++) {
			assertFalse(model.isCellEditable(0, col));
		}
		assertTrue(model.isCellEditable(0, 3));

		model.setValueAt(true, 1, 3);
		assertEquals(1, model.getSelectedField().size());
		assertEquals("b.mp4", model.getSelectedField().get(0).getName());
	}
}
