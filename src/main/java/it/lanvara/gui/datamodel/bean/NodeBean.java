package it.lanvara.gui.datamodel.bean;

import it.lanvara.enumDataType.DirectionNode;
import it.lanvara.enumDataType.NodeType;

/**
 * Payload of each sms tree node. type decides the delete prompt and whether a popup appears at all
 * (ROOT gets none), and key is passed with type to deleteSms. No setter checks its value, so any
 * field may be null, e.g. direction on root and group nodes.
 */
public class NodeBean
{

	private String key;
	private String keyGroup;
	private String label;
	private String icon;
	private NodeType type;
	private DirectionNode direction;
	private String phone;
	private String dateEvent; 
	private String msgEvent;


	public NodeBean()
	{

	}

	/**
	 * Arguments follow field order and pass through the setters.
	 */
	public NodeBean(final String key,final String keyGroup,final String label,final String icon,final NodeType type,
			final DirectionNode direction,final String phone,final String dateEvent,final String msgEvent)
	{
		setKey(key);
		setKeyGroup(keyGroup);
		setLabel(label);
		setIcon(icon);
		setType(type);
		setDirection(direction);
		setPhone(phone);
		setDateEvent(dateEvent);
		setMsgEvent(msgEvent);
		
	}

	/**
	 * @return the label
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(final String label)
	{
		this.label = label;
	}

	/**
	 * @return the icon
	 */
	public String getIcon()
	{
		return icon;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon(final String icon)
	{
		this.icon = icon;
	}

	/**
	 * @return the key
	 */
	public String getKey()
	{
		return key;
	}

	/**
	 * @param key
	 *            the key to set
	 */
	public void setKey(final String key)
	{
		this.key = key;
	}

	/**
	 * @return the phone
	 */
	public String getPhone()
	{
		return phone;
	}

	/**
	 * @param phone the phone to set
	 */
	public void setPhone(final String phone)
	{
		this.phone = phone;
	}

	/**
	 * @return the keyGroup
	 */
	public String getKeyGroup()
	{
		return keyGroup;
	}

	/**
	 * @param keyGroup the keyGroup to set
	 */
	public void setKeyGroup(final String keyGroup)
	{
		this.keyGroup = keyGroup;
	}
	/**
	 * 
	 * @return the type.

	 */
	public NodeType getType()
	{
		return type;
	}

	/**
	 * @param type
	 *            the type to set.

	 */
	public void setType(NodeType type)
	{
		this.type = type;
	}

	/**
	 * @return the direction
	 */
	public DirectionNode getDirection()
	{
		return direction;
	}

	/**
	 * @param direction
	 *            the direction to set.
	 * 
	 */
	public void setDirection(DirectionNode direction)
	{
		this.direction = direction;
	}

	public String getDateEvent()
	{
		return dateEvent;
	}

	public void setDateEvent(final String dateEvent)
	{
		this.dateEvent = dateEvent;
	}

	public String getMsgEvent()
	{
		return msgEvent;
	}

	public void setMsgEvent(final String msgEvent)
	{
		this.msgEvent = msgEvent;
	}
}
