/*
 * Shared constants: the value class of each of four table columns and the Nimbus look-and-feel
 * name.
 */
package it.lanvara.enumDataType;

/**
 * The Class ConstantsTable.
 *
 */
public class ConstantsTable {
	
	
	public static final Class<?>[] COLUMN_CLASSES = new Class<?>[] { String.class, Long.class, String.class, Boolean.class } ;
	
	public static final String NIMBUS_LF="Nimbus";

}
