/*
 * Starts the program by creating the main window and showing it, and prints any startup
 * exception's stack trace.
 */
package it.lanvara;

import it.lanvara.gui.WorkSpace;

public class JollaManager {
	public static void main(String[] arg) {
		try {
			WorkSpace ws = new WorkSpace();
			ws.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
