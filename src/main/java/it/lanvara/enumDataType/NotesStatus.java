/*
 * Three note states: READ, NEW and UPD.
 */
package it.lanvara.enumDataType;

/**
 * The Enum NotesStatus.
 *
 */
public enum NotesStatus {
	READ,
	NEW,
	UPD;

}
