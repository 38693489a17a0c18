/*
 * Turns pipe-separated message rows into message beans keyed by the first field, in row order.
 */
package it.lanvara.dao.impl;

import it.lanvara.dao.beans.SmsContent;
import it.lanvara.dao.interfaces.SmsContentInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Sms extends BaseDaoImplement<SmsContent,String> implements SmsContentInterface {
	
	public Sms(ArrayList <String> rawRowsList){
		super(rawRowsList);
	}

	@Override
	public LinkedHashMap<String, SmsContent> getBeans() {
		
		LinkedHashMap<String, SmsContent> listSms = new LinkedHashMap<String, SmsContent>();
		
		for(String row : this.getRawRowsData()){
			String [] colum = row.split("\\|");
			SmsContent smsObj = null;
			String key = null;
						
			// Only rows with exactly seven fields are kept; a message body containing a pipe adds
			// fields, so that row is skipped.
			if(colum.length == 7){
				key = colum[0];
				smsObj = new SmsContent();
				// The group key is prefixed with "Group|", which the bean's toString turns into
				// "Group-".
				smsObj.setKeyGroup("Group|"+colum[1]);
				smsObj.setKeyEvent(key);
				smsObj.setDirection(colum[2]);
				smsObj.setPhoneEvent(colum[3]);
				smsObj.setPhoneGroup(colum[4]);
				smsObj.setDateEvent(colum[5]);
				smsObj.setMsgEvent(colum[6]);
			
				listSms.put(key,smsObj);
			}
		}
		
		return listSms;
	
	}

}
