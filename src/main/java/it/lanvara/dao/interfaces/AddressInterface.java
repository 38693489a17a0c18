package it.lanvara.dao.interfaces;

import it.lanvara.dao.beans.Address;

/**
 * The Interface AddressInterface.
 */
public interface AddressInterface extends ShellGenericDaoInterface<Address, String> {

}
