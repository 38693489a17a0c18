/*
 * Columns of a four-column file table, each with a fixed index and header text; a static block
 * fills a lookup by index and a header list in declaration order.
 */
package it.lanvara.enumDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Enum TableColumn.
 *
 */
public enum TableColumn {

	NAME(0, "File Name"),
	SIZE(1, "Size Kbyte"),
	LAST_MODIFIED(2, "Last Modified"),
	SELECTED(3, "Selected ?");

	private int index;
	private String name;

	private static final Map<Integer, TableColumn> COLUMN_INDEX_NAME_MAP = new HashMap<>();
	private static final List<String> NAMES = new ArrayList<>();

	static {
		for (TableColumn c : TableColumn.values()) {
			COLUMN_INDEX_NAME_MAP.put(c.index, c);
			NAMES.add(c.name);
		}
	}

	TableColumn(int index, String name) {
		this.index = index;
		this.name = name;
	}

	/**
	 * Returns null for an index with no column, such as 4 or -1.
	 */
	public static TableColumn fromIndex(final int colIndex) {
		return COLUMN_INDEX_NAME_MAP.get(colIndex);
	}

	public static String[] getNames() {
		// Returns a new array each call, in the order File Name, Size Kbyte, Last Modified,
		// Selected ?.
		return NAMES.toArray(new String[NAMES.size()]);
	}
	
	
}
