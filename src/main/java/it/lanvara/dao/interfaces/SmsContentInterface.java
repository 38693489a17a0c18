package it.lanvara.dao.interfaces;

import it.lanvara.dao.beans.SmsContent;

/**
 * The Interface SmsContentInterface.
 *
 */
public interface SmsContentInterface  extends ShellGenericDaoInterface<SmsContent, String> {
	


	
}
