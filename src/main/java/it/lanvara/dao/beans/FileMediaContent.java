/*
 * Mutable holder for one listed media file; every field is given in the constructor and can be
 * changed later through its setter.
 */
package it.lanvara.dao.beans;

/**
 * One photo or video file on the phone: size is the byte count as text, and selected marks it for
 * download.
 */
public class FileMediaContent {

	private String name;
	/**
	 * The byte count as the phone listed it, for example "2048". Nothing here parses it, so
	 * convert it before comparing sizes as numbers.
	 */
	private String size;
	private String lastModified;
	/**
	 * False in the entries FilesMedia builds, as ParsingTest checks.
	 */
	private boolean selected;

	public FileMediaContent(String name, String size, String lastModified, boolean selected) {
		this.name = name;
		this.size = size;
		this.lastModified = lastModified;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getLastModified() {
		return lastModified;
	}
	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
