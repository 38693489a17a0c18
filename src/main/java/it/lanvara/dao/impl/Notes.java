/*
 * Turns pipe-separated note rows into note beans, keyed by the first field and all marked READ.
 * The body can itself contain pipes, so rows with more than three fields are cut only at the first
 * two pipes.
 */
package it.lanvara.dao.impl;

import it.lanvara.dao.beans.NoteContent;
import it.lanvara.dao.interfaces.NotesInterface;
import it.lanvara.enumDataType.NotesStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Notes extends BaseDaoImplement<NoteContent,String> implements NotesInterface{
	
	public Notes(ArrayList <String> rawRowsList){
		super(rawRowsList);
	}

	@Override
	public LinkedHashMap<String, NoteContent> getBeans() {
		
		LinkedHashMap<String, NoteContent> listNotes = new LinkedHashMap<String, NoteContent>();
		
		for(String row : this.getRawRowsData()){
			String [] colum = row.split("\\|");
			NoteContent noteObj = null;
			String key="";
			String color = "";
			String body = "";
			
			
			if(colum.length == 3){
				key=colum[0];
				color=colum[1];
				body=colum[2];
				// Turns the stored line-break marker back into real newlines.
				body = body.replace("-99123456-", "\n");
				noteObj = new NoteContent(key, color, body,NotesStatus.READ);
			
			}else if(colum.length > 3){
				
				int start =0;
				int end = 0;
				
				if(row!=null && row.trim().length() >0){
					
					end = row.indexOf("|");
					key = row.substring(0, end);
					row = row.substring(end+1, row.length());
					
					end = row.indexOf("|");
					color = row.substring(0, end);
					body = row.substring(end+1, row.length());
					
					body = body.replace("-99123456-", "\n");
				
				}
				
			}
			
			// This runs for every row; with fewer than three fields, key, colour and body stay
			// empty, and the note is stored under "".
			noteObj = new NoteContent(key, color, body,NotesStatus.READ);
			
			listNotes.put(key,noteObj);
		}
		
		return listNotes;
	}

}
