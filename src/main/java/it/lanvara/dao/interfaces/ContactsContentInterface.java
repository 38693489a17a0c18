package it.lanvara.dao.interfaces;

import it.lanvara.dao.beans.ContactsContent;

/**
 * The Interface ContactsContentInterface.
 */
public interface ContactsContentInterface extends ShellGenericDaoInterface<ContactsContent, String> {

}
