package it.lanvara.gui.datamodel.bean;

import java.io.Serializable;

/**
 * 
 * Class containing the transfer properties to the mobile
 * 
 * 
 *
 */
public class Settings implements Serializable
{
	/**
	 * Serializable with no explicit serialVersionUID, so changing these fields can break reading
	 * instances serialized earlier.
	 */
	private String hostname;
	private String passwd;
	private String areaCode;

	/**
	 * @return the hostname
	 */
	public String getHostname()
	{
		return hostname;
	}

	/**
	 * @param hostname
	 *            the hostname to set
	 */
	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}

	/**
	 * @return the passwd
	 */
	public String getPasswd()
	{
		return passwd;
	}

	/**
	 * @param passwd
	 *            the passwd to set
	 */
	public void setPasswd(String passwd)
	{
		this.passwd = passwd;
	}

	/**
	 * @return the areaCode
	 */
	public String getAreaCode()
	{
		return areaCode;
	}

	/**
	 * @param areaCode
	 *            the areaCode to set
	 */
	public void setAreaCode(String areaCode)
	{
		this.areaCode = areaCode;
	}
}
