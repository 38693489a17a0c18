/*
 * Mutable holder for a single note: its page number, colour, body text and read status. The
 * no-argument constructor leaves every field null, so callers that use it must set fields before
 * reading them.
 */
package it.lanvara.dao.beans;

import it.lanvara.enumDataType.NotesStatus;

public class NoteContent {
	
	private String pagenr;
	private String color;
	private String body;
	private NotesStatus status;
	
	public NoteContent() {
	}
	
	/**
	 * Used by the note parser, which always passes a READ status and a body whose line markers
	 * have already been replaced with newlines.
	 */
	public NoteContent(String pagenr, String color, String body,
			NotesStatus status) {
		this.pagenr = pagenr;
		this.color = color;
		this.body = body;
		this.status = status;
	}
	
	public String getPagenr() {
		return pagenr;
	}
	public void setPagenr(String pagenr) {
		this.pagenr = pagenr;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}

	public NotesStatus getStatus() {
		return status;
	}

	public void setStatus(NotesStatus status) {
		this.status = status;
	}

}
