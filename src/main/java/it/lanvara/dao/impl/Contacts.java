/*
 * Turns pipe-separated contact rows into contact beans. Rows that share a first field are merged
 * into one bean; the second field names the kind of detail, and the remaining fields are read at
 * fixed positions that depend on that kind. getMapPhoneName builds a separate lookup table from
 * rows that have exactly two fields.
 */
package it.lanvara.dao.impl;

import it.lanvara.dao.beans.Address;
import it.lanvara.dao.beans.ContactsContent;
import it.lanvara.dao.interfaces.ContactsContentInterface;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;

public class Contacts extends BaseDaoImplement<ContactsContent,String> implements ContactsContentInterface {
	
	public Contacts(ArrayList <String> rawRowsList) {
		
		super(rawRowsList);
	}
	
	/**
	 * Only rows with exactly two fields are used; if a key appears more than once, the first value
	 * is kept and later ones are ignored.
	 */
	public Hashtable<String,String> getMapPhoneName(){
		Hashtable<String,String> map = new Hashtable<String,String>();
		for(String row : this.getRawRowsData()){
			String [] column = row.split("\\|");
			if(column.length==2){
				String key = column[0];
				String value = column[1];
				if(map.get(key)==null){
					map.put(key, value);
				}
			}
		}
		return map;
	}

	@Override
	public LinkedHashMap<String, ContactsContent> getBeans() {
		
		LinkedHashMap<String, ContactsContent> listContact = new LinkedHashMap<String, ContactsContent>();
		LinkedHashMap<String, ContactsContent> listContactOut = new LinkedHashMap<String, ContactsContent>();
		
		// Beans are created on the first row seen for each id, so the output map follows
		// first-appearance order.
		for(String row : this.getRawRowsData()){
			String [] column = row.split("\\|");
			ContactsContent contactBean = null;
			String key = column[0];
			String typeDetail = "";
			
			//check exist contact in map
			if(listContact.get(key)!=null){
				contactBean = listContact.get(key);
			}else{
				contactBean = new ContactsContent();
				contactBean.setContactId(key);
				listContact.put(key, contactBean);
			}//end add new contact
			
			//check if detail is present
			try{
				typeDetail = column[1];
			}catch(Exception ex){
				typeDetail = "N/A";
			}
			
			switch(typeDetail){
			
			case "ADDRESS":
				Address addr = new Address();
				// split drops trailing empty fields, so short rows can make these indexes go out
				// of range; the catch then skips the whole address.
				try{
					addr.setStreet(column[7]);
					addr.setCountry(column[11]);
					addr.setLocality(column[9]);
					addr.setPostCode(column[10]);
					addr.setRegion(column[8]);
					contactBean.getAddress().add(addr);
				}catch(Exception e){
				}
					
				break;
				
			case "PHONENUMBER":
					// This case has no catch, so a short row here propagates the exception. Each
					// phone row also overwrites the display label, leaving the label from the last
					// phone row.
					contactBean.getPhoneNumber().add(column[3]);
					contactBean.setDisplayLabel(column[2]);
					break;
					
			case "BIRTHDAY":
					try{ 
						contactBean.getBirthday().add(column[5]);
					}catch(Exception e){}
					break;
					
			case "URL":
					try{
						contactBean.getUrl().add(column[13]);
					}catch(Exception e){}
					break;
					
			case "NICKNAME":
					try{
						contactBean.getNickname().add(column[6]);
					}catch(Exception e){}
					break;
					
			case "EMAILADDRESS":
					try{
						contactBean.getEmailAddress().add(column[4]);
					}catch(Exception e){}
					break;
					
			case "ORGANIZATION":
					try{
						contactBean.getNameOrg().add(column[12]);
					}catch(Exception e){}
					break;
					
			case "GUID":
					break;
					
			default:
				break;
			}
		}

		
		//Filter Only Phone Number Present
		for(ContactsContent contactBean: listContact.values()){
			// The display label is set only by PHONENUMBER rows, so contacts without any phone row
			// are dropped.
			if(contactBean.getDisplayLabel()!=null){
				listContactOut.put(contactBean.getContactId(), contactBean);
			}
		}
		
		return listContactOut;
	}


}
