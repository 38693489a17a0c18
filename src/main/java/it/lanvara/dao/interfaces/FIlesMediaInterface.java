package it.lanvara.dao.interfaces;

import it.lanvara.dao.beans.FileMediaContent;

/**
 * The Interface FIlesMediaInterface.
 */
public interface FIlesMediaInterface extends ShellGenericDaoInterface<FileMediaContent, String> {

}
