/*
 * Shared base for parsers that hold a list of raw rows and turn it into an ordered map. Subclasses
 * implement getBeans, and the rows can be swapped with setRawRowsData before the next call.
 */
package it.lanvara.dao.impl;

import it.lanvara.dao.interfaces.ShellGenericDaoInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class BaseDaoImplement<K,T> implements ShellGenericDaoInterface<K,T>{
	
	private ArrayList<T> rawList;
	
	public BaseDaoImplement(ArrayList <T> rawRowsList){
		
		this.rawList = rawRowsList;
	}
	
	public ArrayList<T> getRawRowsData() {
		return this.rawList;
	}

	public void setRawRowsData(ArrayList<T> rawRowsList) {
		this.rawList = rawRowsList;
	}
	
	/**
	 * The key type is T, the row type, so with String rows each bean is keyed by a text field
	 * taken from its row.
	 */
	public abstract LinkedHashMap<T, K> getBeans();

}
