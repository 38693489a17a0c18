/*
 * Plain mutable holder of five text fields with getters and setters. Every field stays null until
 * set, and nothing here checks, trims or parses the values.
 */
package it.lanvara.dao.beans;

/**
 * One postal address of a contact, filled by Contacts from an ADDRESS row.
 */
public class Address {

	private String street;
	private String region;
	private String locality;
	/**
	 * Kept as text, so a code that starts with a zero keeps its leading zero.
	 */
	private String postCode;
	private String country;

	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getLocality() {
		return locality;
	}
	public void setLocality(String locality) {
		this.locality = locality;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}

}
