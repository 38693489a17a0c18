package it.lanvara.dao.beans;

public class SmsContent {
	
	private String keyGroup;
	private String keyEvent;
	private String direction;
	private String phoneEvent;
	private String phoneGroup;
	private String dateEvent;
	private String msgEvent;
	private String labelNameEvent;
	private String labelNameGroup;
	
	/**
	 * @return the keyGroup
	 */
	public String getKeyGroup() {
		return keyGroup;
	}
	/**
	 * @param keyGroup the keyGroup to set
	 */
	public void setKeyGroup(String keyGroup) {
		this.keyGroup = keyGroup;
	}
	/**
	 * @return the keyEvent
	 */
	public String getKeyEvent() {
		return keyEvent;
	}
	/**
	 * @param keyEvent the keyEvent to set
	 */
	public void setKeyEvent(String keyEvent) {
		this.keyEvent = keyEvent;
	}
	/**
	 * @return the direction
	 */
	public String getDirection() {
		return direction;
	}
	/**
	 * @param direction the direction to set
	 */
	public void setDirection(String direction) {
		this.direction = direction;
	}
	/**
	 * @return the phoneEvent
	 */
	public String getPhoneEvent() {
		return phoneEvent;
	}
	/**
	 * @param phoneEvent the phoneEvent to set
	 */
	public void setPhoneEvent(String phoneEvent) {
		this.phoneEvent = phoneEvent;
	}
	/**
	 * @return the phoneGroup
	 */
	public String getPhoneGroup() {
		return phoneGroup;
	}
	/**
	 * @param phoneGroup the phoneGroup to set
	 */
	public void setPhoneGroup(String phoneGroup) {
		this.phoneGroup = phoneGroup;
	}
	/**
	 * @return the dateEvent
	 */
	public String getDateEvent() {
		return dateEvent;
	}
	/**
	 * @param dateEvent the dateEvent to set
	 */
	public void setDateEvent(String dateEvent) {
		this.dateEvent = dateEvent;
	}
	/**
	 * @return the msgEvent
	 */
	public String getMsgEvent() {
		return msgEvent;
	}
	/**
	 * @param msgEvent the msgEvent to set
	 */
	public void setMsgEvent(String msgEvent) {
		this.msgEvent = msgEvent;
	}
	
	/**
	 * @return the labelNameEvent
	 */
	public String getLabelNameEvent() {
		return labelNameEvent;
	}
	/**
	 * @param labelNameEvent the labelNameEvent to set
	 */
	public void setLabelNameEvent(String labelNameEvent) {
		this.labelNameEvent = labelNameEvent;
	}
	/**
	 * @return the labelNameGroup
	 */
	public String getLabelNameGroup() {
		return labelNameGroup;
	}
	/**
	 * @param labelNameGroup the labelNameGroup to set
	 */
	public void setLabelNameGroup(String labelNameGroup) {
		this.labelNameGroup = labelNameGroup;
	}
	
	/**
	 * Builds one semicolon-separated line of quoted fields. The two label fields are not included.
	 * keyGroup, direction and msgEvent must be non-null, or this throws a NullPointerException.
	 */
	@Override
	public String toString() {
		String outTo = "";
		String oKeyEvent = "\""+keyEvent+"\"" + ";";
		// Sms stores keys as "Group|" plus an id, so "Group|12" comes out as "Group-12".
		String oKeyGroup = "\""+keyGroup.replace("|", "-")+"\"" + ";";
		// Only the exact string "1" maps to Received; any other value, including "0" or an empty
		// string, gives Posted.
		String oDirection = "\""+(direction.equals("1")?"Received":"Posted")+"\"" + ";";
		String oPhoneEvent ="\"" +phoneEvent+"\"" + ";";
		String oPhoneGroup = "\""+phoneGroup+"\""+ ";";
		String oDateEvent = "\""+dateEvent+"\"" + ";";
		// This replaces the two-character sequence backslash-n, not a real newline, with a space.
		String oMsgEvent = "\""+msgEvent.replace("\\n", " ")+"\"";
		outTo = oKeyEvent + oKeyGroup + oDirection + oPhoneEvent + oPhoneGroup + oDateEvent + oMsgEvent;
		return outTo;
	}

}
