/*
 * Table model over an array of FileMediaContent values, one row per file in the map's iteration
 * order. Column names and classes come from TableColumn and ConstantsTable. Only column 3, the
 * selection flag, is editable, and getSelectedField collects the rows whose flag is set.
 */
package it.lanvara.gui.datamodel.impl;

import it.lanvara.dao.beans.FileMediaContent;
import it.lanvara.enumDataType.ConstantsTable;
import it.lanvara.enumDataType.TableColumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.table.AbstractTableModel;

/**
 * The table model. This model can be understood as a DataTable class that contains the file descriptors.
 * It allows easy access to column and decides which columns are editable.
 * 
 * 
 *
 */
public class CustomTableModel extends AbstractTableModel
{
	private Object[] fileMedia;

	private String[] columnNames = TableColumn.getNames();
	private Class<?>[] columnClasses = ConstantsTable.COLUMN_CLASSES;

	public CustomTableModel(LinkedHashMap<String, FileMediaContent> files)
	{

		// Values are copied into a new array, so later additions to or removals from the map do
		// not change the rows.
		this.fileMedia = files.values().toArray();
	}

	public int getColumnCount()
	{
		// The column count follows COLUMN_CLASSES, so the names array must have at least as many
		// entries.
		return ConstantsTable.COLUMN_CLASSES.length;
	}

	public int getRowCount()
	{
		return this.fileMedia.length;
	}

	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	public Class<?> getColumnClass(int col)
	{
		return columnClasses[col];
	}

	public boolean isCellEditable(int row, int col)
	{
		switch (col)
		{
		// With only column 3 editable, the table sends setValueAt a Boolean for column 3; the
		// other cases are reached only by direct calls.
		case 3:
			return true;
		default:
			return false;
		}
	}

	public void setValueAt(Object value, int row, int column)
	{
		switch (column)
		{
		case 0:
			((FileMediaContent) fileMedia[row]).setName((String) value);
			break;
		case 1:
			((FileMediaContent) fileMedia[row]).setSize((String) value);
			break;
		case 2:
			((FileMediaContent) fileMedia[row]).setLastModified((String) value);
			break;
		case 3:
			((FileMediaContent) fileMedia[row]).setSelected((Boolean) value);
			break;
		}
	}

	public Object getValueAt(int row, int col)
	{

		TableColumn tableColumn = TableColumn.fromIndex(col);
		switch (tableColumn)
		{
		case NAME:
			return ((FileMediaContent) fileMedia[row]).getName();
		case SIZE:
			String size = ((FileMediaContent) fileMedia[row]).getSize();
			// Integer division truncates, so "2047" shows as "1"; a size that is not an integer
			// string throws NumberFormatException.
			int iSize = Integer.valueOf(size) / 1024;
			return Integer.toString(iSize);

		case LAST_MODIFIED:
			return ((FileMediaContent) fileMedia[row]).getLastModified();
		case SELECTED:
			return ((FileMediaContent) fileMedia[row]).isSelected();

		default:
			return null;
		}

	}

	/**
	 * 
	 * Returns the objects of the table that are selected
	 * 
	 * @return the selected file descriptors
	 */
	public ArrayList<FileMediaContent> getSelectedField()
	{
		ArrayList<FileMediaContent> list = new ArrayList<>();
		FileMediaContent objMedia = null;
		// Rows are scanned in table order, so the result keeps that order.
		for (int i = 0; i < fileMedia.length; i++)
		{
			objMedia = (FileMediaContent) fileMedia[i];
			if (objMedia.isSelected())
			{
				list.add(objMedia);
			}
		}

		return list;
	}
}
