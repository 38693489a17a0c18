package it.lanvara.dao.interfaces;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The Interface ShellGenericDaoInterface.
 *
 */
public interface ShellGenericDaoInterface<K, T> {
	
	/**
	 * Gets the raw rows data.
	 *
	 * @return the raw rows data
	 */
	public ArrayList<T> getRawRowsData();
	
	/**
	 * Sets the raw rows data.
	 *
	 * @param rawRowsData the new raw rows data
	 */
	public void setRawRowsData(ArrayList<T> rawRowsData);
		
	/**
	 * Gets the beans.
	 *
	 * @return the beans
	 */
	public LinkedHashMap<T, K> getBeans();

}
