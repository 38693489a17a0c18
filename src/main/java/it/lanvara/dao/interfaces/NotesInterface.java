package it.lanvara.dao.interfaces;

import it.lanvara.dao.beans.NoteContent;

/**
 * The Interface NotesInterface.
 */
public interface NotesInterface extends ShellGenericDaoInterface<NoteContent, String> {

}
