/*
 * Turns pipe-separated file rows into file beans keyed by file name, with each file initially not
 * selected.
 */
package it.lanvara.dao.impl;

import it.lanvara.dao.beans.FileMediaContent;
import it.lanvara.dao.interfaces.FIlesMediaInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FilesMedia extends BaseDaoImplement<FileMediaContent,String> implements FIlesMediaInterface{
	
	public FilesMedia(ArrayList <String> rawRowsList){
		super(rawRowsList);
	}

	@Override
	public LinkedHashMap<String, FileMediaContent> getBeans() {
		
		LinkedHashMap<String, FileMediaContent> listFiles = new LinkedHashMap<String, FileMediaContent>();
		
		for(String row : this.getRawRowsData()){
			String [] colum = row.split("\\|");
			FileMediaContent fileObj = null;
			String name = "" ;
			String size = "";
			String lastModified = "";
			boolean selected = false;
			
			// Fields are size, last-modified and name, in that order; a row with fewer than three
			// fields throws.
			size = colum[0];
			lastModified = colum[1];
			name = colum[2];
			selected=false;
			fileObj = new FileMediaContent(name, size, lastModified, selected);
			// A repeated name replaces the earlier bean but keeps the position where that name
			// first appeared.
			listFiles.put(name,fileObj);
		}
		
		return listFiles;
	}

}
