package it.lanvara.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Contiene alcune informazioni sullo schermo del proprio computer
 *
 */
public class SystemInfo {

	private static Dimension screenSize = null;
	private static Toolkit tk=null;
	
	 /**
	  * The toolkit is fetched lazily on the first screen query and then reused.
	  */
	 private static void init() {
		if (tk==null) {
			tk=Toolkit.getDefaultToolkit();			
		}	 	
	 }
	/**
	 * 
	 * @return larghezza del monitor del sistema dell'utente
	 */
	public static int getScreenWidth() {
		init();
		return tk.getScreenSize().width;
		
	}

	/**
	 * 
	 * @return altezza del monitor del sistema dell'utente
	 */
	public static int getScreenHeight() {
		init();
		return tk.getScreenSize().height;		
	}
	
	/**
	 * 
	 * @return il centro della coordinata X
	 */
	public static int getXCenter() {
		// Integer division, so an odd width rounds down, e.g. 1365 gives 682.
		return getScreenWidth()/2;
	}
	
	/**
	 * 
	 * @return il centro della coordinata Y
	 */
	public static int getYCenter() {
		return getScreenHeight()/2;
	}
	
	/**
	 * Restituisce le dimensioni dello schermo
	 * @return una Dimension con larghezza e altezza dello schermo dell'utente
	 */
	public static Dimension getScreenSize() {
		// Cached on the first call, so later resolution changes are not seen. Height is reduced by
		// 50, e.g. 1920x1080 becomes 1920x1030.
		if (screenSize== null) {
			screenSize=new Dimension(getScreenWidth(), (getScreenHeight()-50));
		}
		return screenSize;
	}
	
	/**
	 * Le system Properties di sistema di Java
	 */
	public static String getSystemProPerties() {
		return System.getProperties().toString();
	}
	
	public static String getFileSeparator() {
		return System.getProperties().getProperty("file.separator");
	}
	
	public static String getToDay() {
		// Day-month-year, then hours-minutes-seconds in parentheses. Only hyphens and parentheses
		// separate the fields, with no slash or colon.
		SimpleDateFormat s=new SimpleDateFormat("dd-MM-yyyy(HH-mm-ss)");	    
		String dataOggi = s.format(new Date(System.currentTimeMillis()));
		return dataOggi;
	}
	
	public static String getUserDir() {
		return System.getProperties().getProperty("user.dir");
	}
	
	public static boolean showConfirmMessage(String msg) {		
		// Cancel or closing the dialog returns false.
		return (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(null, msg, "Messaggio di conferma", JOptionPane.OK_CANCEL_OPTION));
	}
	
	public static void showWarningMessage(String msg) {
		JOptionPane.showMessageDialog(null, msg, "Attenzione",
				JOptionPane.WARNING_MESSAGE);
	}
	
	public static void showErrorMessage(Exception e) {
		JOptionPane.showMessageDialog(null, "Error : "+e.getMessage(), "Error",
				JOptionPane.ERROR_MESSAGE);
	}	
	
	public static void showErrorMessage(String message) {
		JOptionPane.showMessageDialog(null, "Error : " + message, "Error", JOptionPane.ERROR_MESSAGE);
	}
	
	public static void showMessage(String msg) {
		JOptionPane.showMessageDialog(null, msg, "Avviso", JOptionPane.INFORMATION_MESSAGE);		
		
	}
	
	public static String inputData(String msg, String initialData) {		
			// Returns null when the user cancels.
			return JOptionPane.showInputDialog(null, msg, initialData);		
	}
	
}
