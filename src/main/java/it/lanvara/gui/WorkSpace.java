/*
 * Builds the main desktop window that opens an SSH session to a phone and shows its messages,
 * contacts, notes, photos and videos in five tabs. The connect button reads the saved settings,
 * creates an SSHAgent, and initData then loads contacts, the message tree and notes through
 * service objects that all share that agent; the Notes, Camera and Media tabs reload their data
 * each time they are selected. Nearly every handler first checks that the agent exists and reports
 * a connection, and a lost connection seen on tab change sends the view back to the first tab, for
 * most tabs through disconnectAction. Phone data shown in the HTML panes goes through escapeHtml,
 * and file downloads run on a separate thread that drives a progress bar.
 */
package it.lanvara.gui;

import ch.ethz.ssh2.Connection;

import it.lanvara.dao.beans.Address;
import it.lanvara.dao.beans.ContactsContent;
import it.lanvara.dao.beans.FileMediaContent;
import it.lanvara.dao.beans.NoteContent;
import it.lanvara.enumDataType.DirectionNode;
import it.lanvara.exchange.layer.exception.ExchangeShellException;
import it.lanvara.exchange.layer.services.impl.ContactServices;
import it.lanvara.exchange.layer.services.impl.FileCameraServices;
import it.lanvara.exchange.layer.services.impl.FileVideoServices;
import it.lanvara.exchange.layer.services.impl.NoteServices;
import it.lanvara.exchange.layer.services.impl.SmsServices;
import it.lanvara.exchange.layer.ssh.SSHAgent;
import it.lanvara.gui.datamodel.bean.NodeBean;
import it.lanvara.gui.datamodel.bean.Settings;
import it.lanvara.gui.datamodel.impl.CreateNodeSms;
import it.lanvara.gui.datamodel.impl.CustomTableModel;
import it.lanvara.gui.filter.GenericFilterBySize;
import it.lanvara.gui.filter.MaximumSizeFilter;
import it.lanvara.gui.filter.PhoneNumberSizeFilter;
import it.lanvara.gui.render.ContactListRender;
import it.lanvara.gui.render.NodeBeanTreeCellRender;
import it.lanvara.gui.render.NoteListRender;
import it.lanvara.gui.util.SettingsServices;
import it.lanvara.util.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.text.AbstractDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * One frame owns every widget and the SSH session. The constructor only builds the interface and
 * wires listeners; no connection exists until the connect button succeeds. The rawtypes
 * suppression covers the raw JList and DefaultListModel uses below.
 */
@SuppressWarnings("rawtypes")
public class WorkSpace extends JFrame {

	private JPanel contentPane;
	private Connection connection = null;
	/**
	 * Shared by all handlers and service objects. It is null until the first connect, which is why
	 * handlers test both for null and for isConnect before touching any service.
	 */
	private SSHAgent sshAgent;
	/**
	 * Fixed login name passed to SSHAgent; readSettings never changes it, unlike host and pwd.
	 */
	private String user = "nemo";
	/**
	 * Overwritten by readSettings from the stored settings before each connection attempt.
	 */
	private String host = "xx";
	/**
	 * Replaced by readSettings; besides the SSH login it is also handed to ContactServices and
	 * NoteServices.
	 */
	private String pwd ="xx";
	
	/**
	 * After readSettings this holds only the text found between the parentheses of the stored
	 * value. It is passed to SmsServices, ContactServices, CreateNodeSms and MyPopupMenu, and is
	 * prepended to contact numbers that carry no "+".
	 */
	private String areaCode = "xxx";
	
	// SERVICES
	private SmsServices smsServices;
	/**
	 * Like the other service fields, rebuilt by its init method on every load, so each load gets a
	 * new object bound to the current sshAgent.
	 */
	private ContactServices contactsServices;
	private NoteServices  noteServices;
	private FileCameraServices fileCameraServices;
	private FileVideoServices fileVideoServices;
	
	//  CTRL
	private JTree smsTree = new JTree();
	/**
	 * Read-only HTML pane that the message tree's selection listener fills with a summary of the
	 * chosen node.
	 */
	private JTextPane areaTestoSms;
	private JButton btnRefresh;
	private JToolBar toolBarLeft;
	private JPanel contattiTab;
	private JPanel smsTab;
	private JTabbedPane tabbedPane;
	private JTextField txtFilterContact;
	private JList contattiList;
	private JTextPane datiContatti;
	/**
	 * Filled with the first distinct number of a selected contact, and read by the Send button as
	 * the recipient.
	 */
	private JFormattedTextField numeroPhone;
	private JLabel connectStatus;
	private JEditorPane smsMessage;
	private JTextField charToLeft;
	/**
	 * Always this frame; anonymous listeners use it as dialog parent and cursor target.
	 */
	private JFrame me;
	private JTextField txtFilterNote;
	private JList listNotes;
	private JTextArea editorNote;
	/**
	 * Hidden field that carries the page number of the selected note to the update button.
	 */
	private JTextField textIdNote;
	private JTable tableFileCamera;
	private JTable tableFileVideo;
	private JTextField textDirectorySel;
	private JTextField textDirectorySelVideo;
	/**
	 * Its maximum is set to the number of selected files when a download starts, and it advances
	 * once per copied file.
	 */
	private JProgressBar progressBarPhoto;
	private JProgressBar progressBarVideo;
	private JButton btnSelectDirVideo;
	private JButton btnDownloadVideo;
	private JButton btnDeleteVideo;
	private JButton btnSelectUnselectVideo;
	private JToolBar toolBarTableVideo;
	private JButton btnSelectDir;
	private JButton btnDownload;
	private JButton btnDelete;
	private JButton btnSelectUnselect;
	
	/**
	 * Status bar label written through statusMessage(), used while an SMS is being sent.
	 */
	private JLabel statusMessage;
	private JButton connectButton;
	private JButton optionsButton;
	
	/**
	 * Builds a new SmsServices for the given agent, then lets CreateNodeSms combine it with
	 * contactsServices into the tree root. contactsServices must already exist, which is why
	 * initData calls initContact before this method.
	 */
	private void initSms(SSHAgent sshAgent){
		
		me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 	
		smsServices = new SmsServices(sshAgent,areaCode);
		CreateNodeSms createTreeSms = new  CreateNodeSms(contactsServices,smsServices,areaCode);
		// A new DefaultTreeModel replaces the whole tree, so expansion state and selection are
		// lost on every reload.
		smsTree.setModel(new DefaultTreeModel(createTreeSms.createTree()));
		smsTree.setCellRenderer(new NodeBeanTreeCellRender());
		smsTree.setShowsRootHandles(true);
		smsTree.setRootVisible(true);
		
		me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
	}
	
	/**
	 * Creates a new ContactServices for the agent and fills the contact list with all contacts, or
	 * with those matching filter. A wait cursor brackets the remote call.
	 */
	private void initContact(SSHAgent sshAgent, String filter){
		me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 	
		contactsServices = new ContactServices(sshAgent,pwd,areaCode);
		try {
			// A null or whitespace-only filter loads the full list; otherwise the filter text is
			// passed on as given, without changing its case.
			if ((filter == null )|| (filter.trim().length() == 0 )){
				contattiList.setModel(contactsServices.getListMBeans());	
			}
			else contattiList.setModel(contactsServices.getListMBeansFilter(filter));
			contattiList.setCellRenderer(new ContactListRender());
		} catch (ExchangeShellException e) {
			e.printStackTrace();
		}
	 
		me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
	}

	/**
	 * Same pattern as initContact for notes: a new NoteServices is built from the agent and the
	 * password, and a null or blank filter selects the full list.
	 */
	private void initNotes(SSHAgent sshAgent,String filter){
		me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 	
		noteServices  = new NoteServices  (sshAgent,pwd);
		try {
			DefaultListModel<NoteContent> model = null;
			if ((filter == null )|| (filter.trim().length() == 0 ))   model = noteServices.getListMBeans();
		    else model =noteServices.getListMBeansFilter(filter);
			// Setting a new model on the JList clears its selection, so the editor keeps the last
			// shown note until another one is selected.
			listNotes.setModel(model);
			listNotes.setCellRenderer(new NoteListRender());
		} catch (ExchangeShellException e) {
			// On failure the list keeps its old model and no dialog is shown; the cursor is reset
			// after the try block.
			e.printStackTrace();
		}
		me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
	}
	
	/**
	 * Runs each time the Camera tab (index 3) is selected. It fetches the photo file list into a
	 * CustomTableModel and styles the table; on ExchangeShellException it restores the cursor,
	 * shows an error and returns, leaving the previous model in place.
	 */
	public void initTableMedia(SSHAgent sshAgent){
		fileCameraServices = new FileCameraServices(sshAgent);
		me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 	
		CustomTableModel tableModel = null;
		try {
			// Column 3 of this model is the Boolean selection flag that the select/unselect button
			// flips and that getSelectedField reads for the download.
			tableModel = new CustomTableModel(fileCameraServices.getBeans());
		} catch (ExchangeShellException e) {
			me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
			JOptionPane.showMessageDialog(me, "Loading photo files failed.", "Error message",JOptionPane.ERROR_MESSAGE);
			return;
				
		}
		// Renderers and header style are applied after setModel because JTable, by default,
		// rebuilds its columns from a new model and drops renderers set on the old columns.
		tableFileCamera.setModel(tableModel);
			
		// Columns 0 to 2 are centered. Column 3, the Boolean selection flag, keeps its default
		// renderer.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
	        @Override
	        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	            // The super call returns the renderer itself already set up with value and
	            // selection colours, so the cast to DefaultTableCellRenderer always holds and only
	            // the alignment is changed.
	            Component tableCellRendererComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	            ((DefaultTableCellRenderer) tableCellRendererComponent).setHorizontalAlignment(SwingConstants.CENTER);
	            return tableCellRendererComponent;
	        }
	    };
	
	    // Set Alignement value by column
	    tableFileCamera.getColumnModel().getColumn(0).setCellRenderer(renderer);
	    tableFileCamera.getColumnModel().getColumn(1).setCellRenderer(renderer);
	    tableFileCamera.getColumnModel().getColumn(2).setCellRenderer(renderer);
	 
	    // Set Header style
	    JTableHeader header = tableFileCamera.getTableHeader();
        header.setBackground(Color.BLUE);
        header.setForeground(Color.yellow);
	    header.setFont(new Font("Dialog", Font.BOLD, 12));
	    
	    me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
		
	}
	
	/**
	 * Video counterpart of initTableMedia, run each time the Media tab (index 4) is selected; it
	 * follows the same failure path and the same rendering rules, using FileVideoServices.
	 */
	public void initTableVideo(SSHAgent sshAgent){
		fileVideoServices = new FileVideoServices(sshAgent);
		me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 	
		CustomTableModel tableModel = null;
		try {
			tableModel = new CustomTableModel(fileVideoServices.getBeans());
		} catch (ExchangeShellException e) {
			me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
			JOptionPane.showMessageDialog(me, "Loading video files failed.", "Error message",JOptionPane.ERROR_MESSAGE);
			return;	
		}
		tableFileVideo.setModel(tableModel);
			
		// Same centring renderer as the camera table, for columns 0 to 2; column 3 keeps the
		// Boolean default.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
	        @Override
	        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	            Component tableCellRendererComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	            ((DefaultTableCellRenderer) tableCellRendererComponent).setHorizontalAlignment(SwingConstants.CENTER);
	            return tableCellRendererComponent;
	        }
	    };
	
	    // Set Alignement value by column
	    tableFileVideo.getColumnModel().getColumn(0).setCellRenderer(renderer);
	    tableFileVideo.getColumnModel().getColumn(1).setCellRenderer(renderer);
	    tableFileVideo.getColumnModel().getColumn(2).setCellRenderer(renderer);
	 
	    // Set Header style
	    JTableHeader header = tableFileVideo.getTableHeader();
        header.setBackground(Color.BLUE);
        header.setForeground(Color.yellow);
	    header.setFont(new Font("Dialog", Font.BOLD, 12));
	    
	    me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
		
	}
	
	/**
	 * Returns true only when host, password and area code are all non-blank and the area code
	 * extraction succeeds. The three fields are assigned before the check, so they change even
	 * when the result is false.
	 */
	private boolean readSettings(){
		boolean ret = false;
		int start = 0;
		int end = 0;
		try {
			// Each call reads the stored settings again, so areaCode is always extracted from the
			// stored value and never from an earlier extracted one; calling this twice is
			// harmless.
			Settings settings = SettingsServices.getSettings();
			host = settings.getHostname();
			pwd =  settings.getPasswd();
			areaCode = settings.getAreaCode();
			
			if ( (host == null) || (host.trim().length() == 0) ||
                 (pwd  == null) || (pwd.trim().length() == 0)  ||
			     (areaCode  == null) || (areaCode.trim().length() == 0) 
				){
				ret = false;
			}
			else {
				start = areaCode.indexOf("(");
				end   = areaCode.indexOf(")");
				// The stored area code must carry the prefix between "(" and ")", with "(" first.
				// For "(+39)", start is 0, end is 4, and substring(1, 4) gives "+39". Without both
				// parentheses, substring throws, and the catch below makes the result false.
				areaCode = areaCode.substring(start+1, end);
				ret = true;
			}
		} catch (ClassNotFoundException | IOException | StringIndexOutOfBoundsException e)  {
			// ClassNotFoundException and IOException from SettingsServices.getSettings and the
			// substring failure all end as false, which the connect button turns into a prompt to
			// open the settings dialog.
			ret = false;
			
		}
		return ret;
	}
	
	/**
	 * Loads the data of the first three tabs in the required order: contacts first, because
	 * CreateNodeSms in initSms needs contactsServices, then the message tree, then the notes, and
	 * finally enables the controls. Camera and video tables load only when their tabs are
	 * selected.
	 */
	private void initData(SSHAgent sshAgent){
		initContact(sshAgent,null);  
		initSms(sshAgent); 
		initNotes(sshAgent,null);
		activeCtrl(true);	
	}
	
	/**
	 * Enables or disables the message tree, its reload button and toolbar, the Messages and People
	 * panels, and the tab pane as a whole.
	 */
	private void activeCtrl(boolean flag){
		smsTree.setEnabled(flag);
		btnRefresh.setEnabled(flag);
		toolBarLeft.setEnabled(flag); 
		contattiTab.setEnabled(flag);
		smsTab.setEnabled(flag);
		tabbedPane.setEnabled(flag);// abilito o disabilito il tab		
	}
	public WorkSpace( ) {
		
		// Images here and below load from the classpath resources folder.
		setIconImage(Toolkit.getDefaultToolkit().getImage(WorkSpace.class.getResource("/resources/jollacommunicator.png")));
		setTitle("Jolla Communicator ");	

		// Inside anonymous listener classes "this" is the listener, so handlers use this saved
		// reference to reach the frame.
		me = this;
		Font fontDigit = null;
		// Closing the window ends the JVM, just as the exit button does.
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setBounds(100, 100, 900, 600);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));

		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		// ToolBar Superiore 
		JToolBar upToolBar = new JToolBar();
		upToolBar.setToolTipText("");
		upToolBar.setFloatable(false);
		upToolBar.setRollover(true);
		contentPane.add(upToolBar, BorderLayout.NORTH);


		connectButton = new JButton("");
		connectButton.setToolTipText("Connect to Jolla");
		// Connect flow: validate settings, open the SSH session, load data through initData, lock
		// the connect and settings buttons, update the status bar, and bind fresh popup menus.
		connectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			
				try {
					// On invalid settings the user is sent to the settings dialog and the handler
					// returns, so the connection must be started again with another click.
					if (readSettings() == false ) {
						JOptionPane.showMessageDialog(contentPane, " Enter data configuration and reconnect.");
						new SettingsDialog(me,true).setVisible(true);
						return;
					}

					me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
					// The login uses the fixed user field together with host and password taken
					// from the settings.
					sshAgent = new SSHAgent(host,user, pwd);
					sshAgent.connect();

					// The cursor is reset before initData because each init method sets and clears
					// its own wait cursor.
					me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
					initData(sshAgent);
					
					// Connect and settings stay disabled while connected, so the settings cannot
					// change in mid-session; disconnectAction enables both again.
					connectButton.setEnabled(false); 
					optionsButton.setEnabled(false); 
					connectStatus.setIcon(new ImageIcon(WorkSpace.class.getResource( "/resources/connect22x22.png")));
					connectStatus.setText("Connected to Jolla Phone");

					JOptionPane.showMessageDialog(contentPane, " Jolla Connection successfull.");
					
					// binding popupMenu for copy function, in place of those bound before
					for (MouseListener l : smsTree.getMouseListeners()) if (l instanceof MyPopupMenu) smsTree.removeMouseListener(l);
					for (MouseListener l : listNotes.getMouseListeners()) if (l instanceof MyPopupMenuNotes) listNotes.removeMouseListener(l);
					// The new popups capture the service objects initData has just created. The
					// MyPopupMenu bound in the constructor received null services, since none
					// existed then, and the removal loop above drops it along with any left from a
					// previous connection.
					smsTree.addMouseListener(new MyPopupMenu(me,smsServices,contactsServices,areaCode));
					listNotes.addMouseListener(new MyPopupMenuNotes(me, noteServices,null));
					
					
				} catch (ExchangeShellException ex) {
					me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
					JOptionPane.showMessageDialog(contentPane, " Jolla Connection failed.","Error message",JOptionPane.ERROR_MESSAGE);   
					
				}
				

			}
		});

		connectButton.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/play.png")));	
		upToolBar.add(connectButton);

		JButton disconnectButton = new JButton("");
		disconnectButton.setToolTipText("Disconnect to Jolla");
		// Acts only on a live connection; otherwise the click has no effect. The session is logged
		// out before the views are reset.
		disconnectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (sshAgent != null && sshAgent.isConnect()){
					
					sshAgent.logout();
					disconnectAction();
					JOptionPane.showMessageDialog(contentPane, "Jolla disconnect.");   
				}

			}
		});

		disconnectButton.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/stop.png")));
		upToolBar.add(disconnectButton);

		optionsButton  = new JButton("");
		// Opens the settings dialog, then reloads the fields from the saved settings. The boolean
		// result is ignored here; the values matter only for the next connect.
		optionsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				new SettingsDialog(me,true).setVisible(true);
				readSettings();
			}
		});
		optionsButton.setToolTipText("Settings");
		optionsButton .setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/options22x22.png")));
		upToolBar.add(optionsButton );

		JButton btnExit = new JButton("");
		btnExit.setToolTipText("Close Application");
		// Ends the JVM at once, without logging out any open SSH session.
		btnExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});

		btnExit.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/quit.png")));
		upToolBar.add(btnExit);

		JButton infoButton = new JButton("");
		infoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new AboutDialog(me,"About", "MESSAGGIO");
			}
		});
		infoButton.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/info.png")));
		infoButton.setToolTipText("About JollaCommunicator");
		upToolBar.add(infoButton);

		/******************************************
		 *                     Area Centrale
		 ******************************************/

		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// Tab indices follow the addTab order: 0 Messages, 1 People, 2 Notes, 3 Camera, 4 Media.
		// Tabs 2 to 4 reload their data every time they are shown. Switching back to 0 fires this
		// listener again, which lands in the default branch, so there is no loop.
		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				switch (tabbedPane.getSelectedIndex()) {
				case 1:
					// With no agent yet the tab silently falls back to Messages. When the
					// connection is lost it shows a message but, unlike cases 2 to 4, does not
					// call disconnectAction.
					if (sshAgent == null) tabbedPane.setSelectedIndex(0);
					else if (!sshAgent.isConnect()) { tabbedPane.setSelectedIndex(0); JOptionPane.showMessageDialog(me, "Lost connection", "Info",JOptionPane.INFORMATION_MESSAGE );}
					break;
				case 2:	
					// Notes reload without a filter, so text left in the note filter field is not
					// applied on tab entry.
					if (sshAgent != null && sshAgent.isConnect()) initNotes(sshAgent,null); 
					else if (sshAgent == null) tabbedPane.setSelectedIndex(0);
					else if (!sshAgent.isConnect()) { tabbedPane.setSelectedIndex(0); disconnectAction();   JOptionPane.showMessageDialog(me, "Lost connection", "Info",JOptionPane.INFORMATION_MESSAGE );}
					break;
				case 3:
					if (sshAgent != null && sshAgent.isConnect()) initTableMedia(sshAgent);
					else if (sshAgent == null) tabbedPane.setSelectedIndex(0);
					else if (!sshAgent.isConnect()) { tabbedPane.setSelectedIndex(0); disconnectAction();  JOptionPane.showMessageDialog(me, "Lost connection", "Info",JOptionPane.INFORMATION_MESSAGE );}
					break;
				case 4:
					if (sshAgent != null && sshAgent.isConnect()) initTableVideo(sshAgent);
					else if (sshAgent == null) tabbedPane.setSelectedIndex(0);
					else if (!sshAgent.isConnect()) { tabbedPane.setSelectedIndex(0); disconnectAction();   JOptionPane.showMessageDialog(me, "Lost connection", "Info",JOptionPane.INFORMATION_MESSAGE );}
					break;
				default:
					break;
				}
			}
		});
		tabbedPane.setToolTipText("Connect to J");
		contentPane.add(tabbedPane, BorderLayout.CENTER);


		/******************************************
		        JPANEL_SMS - Area Centrale
		 ******************************************/
		smsTab = new JPanel();
		// First tab (index 0): a two-column grid with the message tree on the left and the HTML
		// detail pane on the right.
		tabbedPane.addTab("Messages", new ImageIcon( WorkSpace.class.getResource("/resources/sms31x31.png")), smsTab, null);
		smsTab.setLayout(new GridLayout(0, 2, 0, 0));

		// left panel
		JPanel panelSmsLeft = new JPanel();
		smsTab.add(panelSmsLeft);
		// Placeholder tree whose nodes hold plain Strings, shown until the first connect;
		// disconnectAction rebuilds the same placeholder.
		DefaultMutableTreeNode mokeModel = new DefaultMutableTreeNode("www.phonedesk.example");	 
		mokeModel.add(new DefaultMutableTreeNode("Press the <connect > button  to start with your Jolla"));
		smsTree.setModel(new DefaultTreeModel(mokeModel));
		smsTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// Returns null when the selection is cleared, for example when Reload replaces the
				// model; the check below handles that.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) smsTree.getLastSelectedPathComponent();
				StringBuffer sContent  = new StringBuffer();
				// This check comes before the NodeBean cast, which would fail on the placeholder's
				// String nodes; it returns whenever there is no agent or the agent reports no
				// connection.
				if (sshAgent == null || !sshAgent.isConnect()) return; 
				if (node == null) return;
				// The listener interface has no setBackground, so this call resolves to the
				// enclosing frame.
				setBackground( Color.WHITE);
				NodeBean nodeInfo = (NodeBean) node.getUserObject();
				switch (nodeInfo.getType()) { 
				// GROUP and MULTIGROUP produce the same summary, and the number of child nodes is
				// reported as the number of posts.
				case GROUP:
					sContent.append("<h2 align='center'><b><i>Group Post<</i>  <b></h2>");
					sContent.append("<b>Group Name:&nbsp;<b><font color=\"blue\">"+escapeHtml(nodeInfo.getLabel())+"</font><br>");
					sContent.append("<b>Number of posts:&nbsp;<b><font color=\"blue\">"+node.getChildCount()+"</font><br>");
					areaTestoSms.setText(sContent.toString());
					break;
				case MULTIGROUP:
					sContent.append("<h2 align='center'><b><i>Group Post<</i>  <b></h2>");
					sContent.append("<b>Group Name:&nbsp;<b><font color=\"blue\">"+escapeHtml(nodeInfo.getLabel())+"</font><br>");
					sContent.append("<b>Number of posts:&nbsp;<b><font color=\"blue\">"+node.getChildCount()+"</font><br>");
					areaTestoSms.setText(sContent.toString());
					break;
				case NODE:	
					sContent.append("<h2 align='center'><b><i>Head Post</i>  <b></h2>");
					// Only ENTER counts as incoming; any other direction, null included, is shown
					// as outgoing.
					if (nodeInfo.getDirection() == DirectionNode.ENTER)
						sContent.append("<b>Direction: &nbsp;</b> Incoming <br> ");
					else sContent.append("<b>Direction:&nbsp;</b>  Outgoing<br> ");
				   
					// Every value taken from the phone is escaped because the pane renders
					// text/html.
					sContent.append("<b>Phone:&nbsp;</b>"+escapeHtml(nodeInfo.getPhone())+   "<br>");
					sContent.append("<b>Date:&nbsp;</b>" +escapeHtml(nodeInfo.getDateEvent()) + "<br><br>");
				
					sContent.append("<h2 align='center'><b><i>Body  Contents</i> <b></h2>");
					sContent.append("<p>" +escapeHtml(nodeInfo.getMsgEvent()) +"<p>"  );
					areaTestoSms.setText(sContent.toString());	 
					break;
				// Other node types leave the pane's previous text unchanged.
				default:
					break;
				}	


			}
		});
		smsTree.setShowsRootHandles(true);
		// binding popupMenu for copy function
		smsTree.addMouseListener(new MyPopupMenu(this,smsServices,contactsServices,areaCode));
		panelSmsLeft.setLayout(new BorderLayout(0, 0));

		JScrollPane scrollPaneSms = new JScrollPane(smsTree);
		panelSmsLeft.add(scrollPaneSms);
		scrollPaneSms.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPaneSms.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		toolBarLeft = new JToolBar();
		toolBarLeft.setFloatable(false);
		toolBarLeft.setRollover(true);
		panelSmsLeft.add(toolBarLeft, BorderLayout.NORTH);

		// Reload rebuilds only the message tree; contacts are not reloaded, so CreateNodeSms
		// reuses the existing contactsServices.
		btnRefresh = new JButton("Reload");
		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (sshAgent != null && sshAgent.isConnect())
					initSms(sshAgent);

			}
		});
		toolBarLeft.add(btnRefresh);
		btnRefresh.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/refresh22x22.png")));

		JButton BtnExport = new JButton("Export");
		// Exports all messages to a CSV file in a directory the user picks. It does nothing when
		// there is no live connection or the chooser is cancelled.
		BtnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (sshAgent != null && sshAgent.isConnect()){

					JFileChooser chooserExp = new JFileChooser();
					chooserExp.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					chooserExp.setCurrentDirectory(new java.io.File(SystemInfo.getUserDir()));
					chooserExp.setDialogTitle("Select directory for export Message");
					chooserExp.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

					if (chooserExp.showOpenDialog(me) == JFileChooser.APPROVE_OPTION ){
						String path = chooserExp.getSelectedFile().getPath();
						File f = new File(path);
						// The chosen path is checked again because a file chooser also returns a
						// name typed by the user, which may not exist.
						if (path !=null && path.trim().length() > 0 && f.exists() && f.isDirectory())	{

							try {
								// The file name is fixed, so repeated exports into the same
								// directory always target the same path. For a chosen directory
								// /data/out the target becomes /data/out plus the separator plus
								// that name.
								String localFileExport = path + SystemInfo.getFileSeparator() + "JollaSmsExport.csv";
								me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
								smsServices.exportSms(localFileExport );
								me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
								JOptionPane.showMessageDialog(me, "Export Sms message into file " + localFileExport  + " successfully","Info",JOptionPane.INFORMATION_MESSAGE );     
							} catch (ExchangeShellException e1) {
								me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
								JOptionPane.showMessageDialog(me, "Error export sms", "Error",JOptionPane.ERROR_MESSAGE);	    
							}

						} else {
							me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
							JOptionPane.showMessageDialog(me, "Invalid path" , "Error",JOptionPane.ERROR_MESSAGE);	
						}
					}
				}
			}
		});
		BtnExport.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/expsms.png")));

		toolBarLeft.add(BtnExport);

		
		
		JPanel panelSmsRigth = new JPanel();
		smsTab.add(panelSmsRigth);
		panelSmsRigth.setLayout(new BorderLayout(0, 0));

		// Read-only detail pane; its content type is set to HTML below, which the markup built by
		// the tree listener needs.
		areaTestoSms = new JTextPane();
		panelSmsRigth.add(areaTestoSms);

		areaTestoSms.setEditable(false);
		areaTestoSms.setContentType("text/html");

		JToolBar toolBarRigth = new JToolBar();
		toolBarRigth.setFloatable(false);
		panelSmsRigth.add(toolBarRigth, BorderLayout.NORTH);

		JLabel LabelTitleContents = new JLabel("Contents message:");

		LabelTitleContents.setPreferredSize(new Dimension(22, 34));
		toolBarRigth.add(LabelTitleContents);
		LabelTitleContents.setFont(new Font("Dialog", Font.BOLD |              Font.ITALIC, 12));


		/******************************************
	               JPANEL_CONTATTI - Area Centrale
	     ******************************************/

		contattiTab = new JPanel();

		// Second tab (index 1): three equal columns holding the contact list, the HTML contact
		// details and the SMS send panel.
		tabbedPane.addTab("People", 	new ImageIcon(WorkSpace.class.getResource("/resources/people31x31.png")), contattiTab, null);
		contattiTab.setLayout(new GridLayout(0, 3, 0, 0));

		JPanel panelCntLeft = new JPanel();
		contattiTab.add(panelCntLeft);
		panelCntLeft.setLayout(new BorderLayout(0, 0));

		contattiList = new JList();

		// Builds the HTML detail text for the selected contact and puts its first number into the
		// send field.
		contattiList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent listSelectionEvent) {
				StringBuffer sContent  = new StringBuffer();
				int cont = 0;
				boolean adjust = listSelectionEvent.getValueIsAdjusting();
				// Intermediate events fired while a selection is still being dragged are skipped;
				// only the final one rebuilds the details.
				if (!adjust) {
					JList list = (JList) listSelectionEvent.getSource();
					ContactsContent contact = (ContactsContent)list.getSelectedValue();
					// Null when the selection is cleared, for example when a new list model is
					// set; the pane then keeps its previous text.
					if (contact != null){
						ArrayList<Address> address = contact.getAddress();
						ArrayList<String> bithdays = contact.getBirthday();
						String disaplyLabel = contact.getDisplayLabel();
						ArrayList<String> emails = contact.getEmailAddress();
						ArrayList<String> nameOrgs = contact.getNameOrg();
						ArrayList<String> nickNames = contact.getNickname();
						ArrayList<String> phoneNumbers = contact.getPhoneNumber();

						sContent.append("<b>Contact Name:&nbsp;</b>"+escapeHtml(disaplyLabel)+   "<br>");

						cont = 1;
						// oldPhone holds the previous raw number, so only consecutive duplicates
						// are dropped: for "555", "555", "777" two numbers are listed, but for
						// "555", "777", "555" three are.
						String oldPhone="";
						String appPhone ="";
						for (String phone : phoneNumbers) {	
							if (!oldPhone.equals(phone)){
								appPhone = phone;
								// A number with no "+" anywhere gets the area code prepended: with
								// area code "+1", "5551234" becomes "+15551234", while
								// "+445551234" is kept as is.
								if (phone.indexOf("+") == -1 ) appPhone = areaCode + appPhone ;
								// Only the first listed number goes into the send field, so
								// selecting a contact prepares an SMS to it.
								if (cont == 1){
									numeroPhone.setText("");
									numeroPhone.setText(appPhone);
								}
								sContent.append("<b>" + (cont++) +"° Phone Number: &nbsp; </b>" + escapeHtml(appPhone) + "<br>");	
								oldPhone  = phone;
							}
						}	 

						cont = 1;
						for (String email : emails) {
							sContent.append("<b>" +(cont++) +"° Email addressr: &nbsp; </b>" +escapeHtml(email) + "<br>");	
						}	 



						// This counter starts at 0 and is incremented before use, which gives the
						// same 1-based numbering as the other sections.
						cont = 0;
						for (Address addr : address) {
							cont = cont +1;
							sContent.append("<b> " +cont +"° Street: &nbsp; </b> " +escapeHtml(addr.getStreet())+ " <br> ");	
							sContent.append("<b> " +cont +"° Locality: &nbsp; </b > " +escapeHtml(addr.getLocality())+ " <br>");	
							sContent.append("<b> " +cont +"° Post Code: &nbsp; </b> " +escapeHtml(addr.getPostCode())+ " <br> ");	
							sContent.append("<b> " +cont +"° Country: &nbsp; </b> " +escapeHtml(addr.getCountry())+ " <br> ");	
							sContent.append("<b> " +cont +"° Region: &nbsp; </b > " +escapeHtml(addr.getRegion())+ " <br> ");	

						}	 	

						cont = 1;

						for (String bithday : bithdays) {
							sContent.append("<b>" +(cont++) +"° Birthday: &nbsp; </b>" +escapeHtml(bithday) + "<br>");	

						}	 	

						cont = 1;
						for (String nick : nickNames) {
							sContent.append("<b>" +(cont++) +"° Nickname: &nbsp; </b>" +escapeHtml(nick) + "<br>");	
						}	

						cont = 1;
						for (String org : nameOrgs) {
							sContent.append("<b>" +(cont++) +"° Organizzation: &nbsp; </b>" +escapeHtml(org) + "<br>");	
						}	



						// The whole detail text is replaced on each selection.
						datiContatti.setText(sContent.toString());
					}
				}	
			}
		});

		contattiList.setVisibleRowCount(20);
		contattiList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		contattiList.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));

		JScrollPane scrollPaneContact  = new JScrollPane(contattiList);
		panelCntLeft.add(scrollPaneContact);

		JToolBar toolBarLeftContact = new JToolBar();
		toolBarLeftContact.setFloatable(false);
		panelCntLeft.add(toolBarLeftContact, BorderLayout.NORTH);

		txtFilterContact = new JTextField();
		toolBarLeftContact.add(txtFilterContact);
		txtFilterContact.setColumns(10);



		// Sends the filter text exactly as typed; an empty field reloads the full list. Nothing
		// happens without a live connection.
		JButton btnFilterContact = new JButton("");
		btnFilterContact.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				String filter = txtFilterContact.getText();
				if (sshAgent != null && sshAgent.isConnect()){
					if (filter != null && filter.length() > 0 ) initContact(sshAgent,filter);
					else initContact(sshAgent,null);
				}

			}
		});
		btnFilterContact.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/search22x22.png")));
		toolBarLeftContact.add(btnFilterContact);

		// Clears the filter field, then reloads the full contact list.
		JButton btnRefreshContact = new JButton("");
		btnRefreshContact.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (sshAgent != null && sshAgent.isConnect()){
					txtFilterContact.setText("");
					initContact(sshAgent,null);
				}

			}
		});


		btnRefreshContact.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/refresh22x22.png")));
		toolBarLeftContact.add(btnRefreshContact);

		JPanel panelCntCenter = new JPanel();
		panelCntCenter.setBorder(new LineBorder(new Color(0, 0, 0)));
		contattiTab.add(panelCntCenter);
		panelCntCenter.setLayout(new BorderLayout(0, 0));

		JLabel labelContactInfo = new JLabel("Contact Info:");

		labelContactInfo.setForeground(SystemColor.desktop);
		labelContactInfo.setBackground(new Color(0, 92, 92));
		labelContactInfo.setHorizontalAlignment(SwingConstants.CENTER);
		panelCntCenter.add(labelContactInfo, BorderLayout.NORTH);

		datiContatti = new JTextPane();
		panelCntCenter.add(datiContatti);
		datiContatti.setContentType("text/html");

		JPanel areaSendSms = new JPanel();
		areaSendSms.setBackground(Color.LIGHT_GRAY);
		contattiTab.add(areaSendSms);
		// Three stacked rows: phone number, message text, and the character counter with the Send
		// button.
		areaSendSms.setLayout(new GridLayout(3, 1, 0, 0));

		JPanel panelPhoneInput = new JPanel();
		panelPhoneInput.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
		areaSendSms.add(panelPhoneInput);
		panelPhoneInput.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15));

		JLabel lblPhone = new JLabel("Phone Number");

		lblPhone.setHorizontalAlignment(SwingConstants.LEFT);
		panelPhoneInput.add(lblPhone);

		numeroPhone = new JFormattedTextField();

		numeroPhone.setHorizontalAlignment(SwingConstants.LEFT);
		numeroPhone.setFont(new Font("Dialog", Font.BOLD, 13));
		panelPhoneInput.add(numeroPhone);
		numeroPhone.setColumns(10);

		JPanel messagePanel = new JPanel();
		messagePanel.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
		areaSendSms.add(messagePanel);
		messagePanel.setLayout(new BorderLayout(0, 0));

		JLabel labMessageText = new JLabel("Message Text:");
		messagePanel.add(labMessageText, BorderLayout.NORTH);

		smsMessage = new JEditorPane();
		smsMessage.setFont(new Font("Arial", Font.BOLD, 12));
		messagePanel.add(smsMessage);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
		areaSendSms.add(bottomPanel);
		bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));


		JLabel lblNewLabel = new JLabel("Characters to left:");
		bottomPanel.add(lblNewLabel);

		// Starts at "160", the same limit that is passed with this field to the MaximumSizeFilter
		// set on the message document below. The filters installed below cast to AbstractDocument,
		// which the default documents of these text components are.
		charToLeft = new JTextField("160");
		charToLeft.setColumns(10);
		charToLeft.setEditable(false);
		charToLeft.setHorizontalAlignment(SwingConstants.CENTER);
		charToLeft.setForeground(new Color(51, 153, 0));
		charToLeft.setBackground(new Color(0, 0, 0));

		charToLeft.setFont(new Font("Dialog", Font.BOLD, 17));
		bottomPanel.add(charToLeft);



		((AbstractDocument)smsMessage.getDocument()).setDocumentFilter(new MaximumSizeFilter(160,charToLeft));
		((AbstractDocument)numeroPhone.getDocument()).setDocumentFilter(new PhoneNumberSizeFilter(20));
		((AbstractDocument)txtFilterContact.getDocument()).setDocumentFilter(new GenericFilterBySize(50,"'\""));
		

		// Sends the message text to the number in the phone field after a Yes/No confirmation; it
		// does nothing without a live connection.
		JButton SendBtn = new JButton("Send");
		SendBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (sshAgent == null || !sshAgent.isConnect()) return;
				try {

					String phone = numeroPhone.getText();
					String message = smsMessage.getText();

					// Both checks trim the text, so input made only of whitespace counts as
					// missing.
					if (phone == null ||  phone.trim().length() == 0 ){
						JOptionPane.showMessageDialog(contentPane,"Phone number is missing","Warning",JOptionPane.WARNING_MESSAGE);    
						numeroPhone.setFocusable(true);
						return;
					}

					if (message == null ||  message.trim().length() == 0 ){
						JOptionPane.showMessageDialog(contentPane,"Message Text is missing","Warning",JOptionPane.WARNING_MESSAGE);    
						smsMessage.setFocusable(true);
						return;
					}

					int dialogButton = JOptionPane.YES_NO_OPTION;

					// The number is shown in the dialog exactly as it will be sent, including any
					// area code added on contact selection.
					dialogButton  = JOptionPane.showConfirmDialog(me, "Send the message to the number ("+phone+") ?","Warning",JOptionPane.YES_NO_OPTION);    

					// Only an explicit Yes sends. No, or closing the dialog (CLOSED_OPTION), cancels.
					if (dialogButton == JOptionPane.YES_OPTION ){
                        statusMessage("Send message ...");
						me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						smsServices.sendSms(  phone,  message);
						me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						statusMessage("");
						// On success only the message is cleared; the number stays for another
						// message to the same recipient.
						smsMessage.setText("");
						JOptionPane.showMessageDialog(contentPane,"Message Posted successfully");
					}
				} catch (ExchangeShellException e1) {
					me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					statusMessage("");
					JOptionPane.showMessageDialog(contentPane,"Send error message","Error message",JOptionPane.ERROR_MESSAGE);    
					e1.printStackTrace();
				}



			}
		});


		SendBtn.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/send-sms-icon.jpg")));
		bottomPanel.add(SendBtn);

		/******************************************
       JPANEL_NOTE - Area Centrale
		 ******************************************/

		JPanel notesTab = new JPanel();
		// Third tab (index 2): the note list with its filter on the left, the editor with update
		// and new-note buttons on the right.
		tabbedPane.addTab("Notes", new ImageIcon(WorkSpace.class.getResource("/resources/notes.png")),notesTab, null);
		notesTab.setLayout(new GridLayout(0, 2, 0, 0));

		JPanel leftNotesPane = new JPanel();
		notesTab.add(leftNotesPane);
		leftNotesPane.setLayout(new BorderLayout(0, 0));

		JToolBar toolBarLeftNotes = new JToolBar();
		toolBarLeftNotes.setFloatable(false);
		toolBarLeftNotes.setBounds(0, 0, 123, 19);
		leftNotesPane.add(toolBarLeftNotes, BorderLayout.NORTH);

		txtFilterNote = new JTextField();
		toolBarLeftNotes.add(txtFilterNote);
		txtFilterNote.setColumns(8);
		((AbstractDocument)txtFilterNote.getDocument()).setDocumentFilter(new GenericFilterBySize(50,"'\""));


		JButton btnSearchNotes = new JButton("");
		// The note filter is upper-cased before loading, unlike the contact filter: "shop" is sent
		// as "SHOP".
		btnSearchNotes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				String filter = txtFilterNote.getText();
				if (sshAgent != null && sshAgent.isConnect()){
					if(filter != null && filter.length() > 0) initNotes(sshAgent,filter.toUpperCase());
					else initNotes(sshAgent,null);
				}
			}
		});
		btnSearchNotes.setToolTipText("Search Notes");
		btnSearchNotes.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/search22x22.png")));
		toolBarLeftNotes.add(btnSearchNotes);

		JButton btnRefreshNnotes = new JButton("");
		// Clears the filter and reloads every note.
		btnRefreshNnotes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (sshAgent != null && sshAgent.isConnect()){
					txtFilterNote.setText("");
					initNotes(sshAgent,null);
				}
			}
		});
		btnRefreshNnotes.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/refresh22x22.png")));
		toolBarLeftNotes.add(btnRefreshNnotes);

		listNotes = new JList();

		listNotes.setVisibleRowCount(20);
		// On a final selection, copies the note's page number into the hidden id field and its
		// body into the editor, which the update button then reads.
		listNotes.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent listSelectionEvent) {
				JList list = null;
				boolean adjust = listSelectionEvent.getValueIsAdjusting();
				if (!adjust) {
					list = (JList) listSelectionEvent.getSource();
					NoteContent note = (NoteContent)list.getSelectedValue();
					if (note != null){
						textIdNote.setText(note.getPagenr());
						editorNote.setText(note.getBody());
					}
				}
			}
		});

		listNotes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listNotes.setBounds(0, 0, 1, 1);
		JScrollPane scrollPaneNotes = new JScrollPane(listNotes);
		scrollPaneNotes.setBounds(0, 0, 3, 3);
		leftNotesPane.add(scrollPaneNotes, BorderLayout.CENTER);


		JPanel rigthNotesPanel = new JPanel();
		notesTab.add(rigthNotesPanel);
		rigthNotesPanel.setLayout(new BorderLayout(0, 0));

		JToolBar toolBarRigthNotes = new JToolBar();
		toolBarRigthNotes.setFloatable(false);
		rigthNotesPanel.add(toolBarRigthNotes, BorderLayout.NORTH);

		JButton btnUpdNotes = new JButton("");
		// Writes the editor text back to the note whose page number is in the hidden field, after
		// confirmation. An empty id means no note has been selected since the field was created.
		btnUpdNotes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				String idNota = null;
				if (sshAgent == null || !sshAgent.isConnect()) return;
				idNota = textIdNote.getText();
				if (idNota != null &&  idNota.trim().length() > 0 )	{
					int dialogButton = JOptionPane.YES_NO_OPTION;

					dialogButton  = JOptionPane.showConfirmDialog(me,"Update note number: " +idNota+ " ?", "Question", dialogButton);

					if (dialogButton == JOptionPane.YES_OPTION){

						// aggiornamento
						String body = editorNote.getText();

						try {
							me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
							// The id was captured at selection time and the body comes from the
							// editor as edited.
							noteServices.updateNote(idNota,body);
							me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
							// The cursor is reset before the reload because initNotes manages its
							// own cursor. The reload is unfiltered.
							initNotes(sshAgent,null); 
							JOptionPane.showMessageDialog(me, "Update note successfully","Info",JOptionPane.INFORMATION_MESSAGE );     
						} catch (ExchangeShellException e1) {
							me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
							JOptionPane.showMessageDialog(me, "Error updating note.", "Error message",JOptionPane.ERROR_MESSAGE);     
						}
					}
				} else {
					JOptionPane.showMessageDialog(me, "No selected note to update", "Info",JOptionPane.INFORMATION_MESSAGE );     

				}
			}
		});
		btnUpdNotes.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/update21x21.png")));
		btnUpdNotes.setToolTipText("Update selected Notes");
		toolBarRigthNotes.add(btnUpdNotes);



		JButton btnNewNote = new JButton("");
		// Opens a modal input panel built anew on each click and inserts a new note from its text.
		btnNewNote.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (sshAgent == null || !sshAgent.isConnect()) return;

				// Only two constraints are set: the label is pinned to the panel's west edge and
				// the scroll pane sits 10 pixels below the label's bottom; the preferred sizes fix
				// the rest.
				SpringLayout layout = new SpringLayout();
				JPanel panel = new JPanel(layout);
				panel.setPreferredSize(new Dimension(500, 400));

				JLabel lblNote = new JLabel("Note");
				panel.add(lblNote);

				JEditorPane txtNote = new JEditorPane();
				((AbstractDocument)txtNote.getDocument()).setDocumentFilter(new GenericFilterBySize(1024,null));

				txtNote.setBorder(BorderFactory.createLineBorder(Color.black));

				JScrollPane scrollPane = new JScrollPane(txtNote,ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
				scrollPane.setPreferredSize(new Dimension(500, 300));

				panel.add(scrollPane);

				layout.putConstraint(SpringLayout.WEST, lblNote, 0, SpringLayout.WEST, panel);
				layout.putConstraint(SpringLayout.NORTH, scrollPane, 10, SpringLayout.SOUTH, lblNote);

				// Only OK continues; Cancel or closing the dialog discards the text.
				int result = JOptionPane.showConfirmDialog(me, panel, "Input Note",JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

				if ( result == JOptionPane.OK_OPTION) {

					// Text that is blank after trimming is refused with a warning and no remote
					// call.
					if  (txtNote.getText() != null &&  txtNote.getText().trim().length() != 0 )	{
						String body = txtNote.getText();

						try {
							me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 	
							// The note is inserted with a fixed first argument and the entered
							// body, then the list is reloaded without a filter.
							noteServices.insertNote("#949494",body);
							initNotes(sshAgent,null);
							me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
							JOptionPane.showMessageDialog(me, "Note created successfully","Info",JOptionPane.INFORMATION_MESSAGE );
						} catch (ExchangeShellException e1) {
							me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
							JOptionPane.showMessageDialog(me, "Error creating the note.", "Error message",JOptionPane.ERROR_MESSAGE);
						}


					} else {
						JOptionPane.showMessageDialog(me, "No text added. Operation canceled." , "Warning",JOptionPane.WARNING_MESSAGE );
					}
				}
			}
		});

		btnNewNote.setToolTipText("Save New Note");
		btnNewNote.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/newnote22x22.png")));
		toolBarRigthNotes.add(btnNewNote);

		// Hidden carrier for the selected note's page number; it never appears to the user.
		textIdNote = new JTextField();
		toolBarRigthNotes.add(textIdNote);
		textIdNote.setColumns(2);
		textIdNote.setVisible(false);

		editorNote = new JTextArea();
		editorNote.setFont(new Font("Dialog", Font.BOLD, 13));
		rigthNotesPanel.add(editorNote, BorderLayout.CENTER);



		/******************************************
	                         Photo
		 ******************************************/

		JPanel photoTab = new JPanel();
		// Fourth tab (index 3): the photo table with its toolbar above and a progress bar below.
		tabbedPane.addTab("Camera", new ImageIcon(WorkSpace.class.getResource("/resources/camera.png")), photoTab, null);
		photoTab.setLayout(new BorderLayout(0, 0));

		JPanel panelTable = new JPanel();
		photoTab.add(panelTable);
		panelTable.setLayout(new BorderLayout(0, 0));


		tableFileCamera = new JTable();

		JScrollPane scrollPaneTable = new JScrollPane(tableFileCamera);
		panelTable.add(scrollPaneTable);

		JToolBar toolBarTable = new JToolBar();
		toolBarTable.setFloatable(false);
		photoTab.add(toolBarTable, BorderLayout.NORTH);

		JLabel labelPath = new JLabel("Path destination:");
		toolBarTable.add(labelPath);

		// Not editable, so it is filled only through the directory chooser.
		textDirectorySel = new JTextField();
		textDirectorySel.setFont(new Font("Dialog", Font.BOLD, 14));
		textDirectorySel.setEditable(false);
		toolBarTable.add(textDirectorySel);
		textDirectorySel.setColumns(10);

		btnSelectDir = new JButton();
		btnSelectDir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				JFileChooser chooser = new JFileChooser();
				chooser.setCurrentDirectory(new java.io.File(SystemInfo.getUserDir()));
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setDialogTitle("Select directory");
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

				// Cancelling the chooser leaves the previous directory in place.
				if ( chooser.showOpenDialog(me) == JFileChooser.APPROVE_OPTION ){
					textDirectorySel.setText(chooser.getSelectedFile().getPath());
				}


			}
		});

		btnSelectDir.setToolTipText("Select the directory to save files");

		btnSelectDir.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/choosedir.png")));
		toolBarTable.add(btnSelectDir);

		btnDownload = new JButton("");
		// Copies the checked photo files into the chosen local directory on a worker thread.
		btnDownload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (sshAgent == null || !sshAgent.isConnect()) return;

				String path = textDirectorySel.getText();
				// An empty path gives a warning and a path that is not an existing directory gives
				// an error; neither starts a thread.
				if (path !=null && path.trim().length() > 0 )	{	
					File f = new File(path);
					if (f.exists() && f.isDirectory()){

						CustomTableModel cmodel = (CustomTableModel) tableFileCamera.getModel();
						// The list of checked rows is taken before the thread starts and is final
						// so the thread can read it.
						final ArrayList<FileMediaContent> list = cmodel.getSelectedField();
						// Running the copy off the event thread keeps the window responsive; the
						// buttons and tab pane are disabled for the duration so no second download
						// or tab switch can start.
						Thread tlaunch = new Thread() {
							public void run() {

								progressBarPhoto.setMinimum (0);
								progressBarPhoto.setMaximum (list.size()); 
								progressBarPhoto.setValue (0);
								progressBarPhoto.setStringPainted(true);
								downloadPhotoBtnEnabled(false);
								int failed = 0;

								for (int i = 0; i <  list.size(); i++) {
									FileMediaContent fileMediaContent  = list.get(i);
									me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
									int cnt = i + 1;
									try {
										String fileName   = fileMediaContent.getName();
										// The remote path is a fixed camera directory plus the
										// file name from the table row.
										String remoteFile = "/home/nemo/Pictures/Camera/" + fileName;
										fileCameraServices.scpFile(remoteFile,path);
										// The bar moves only after a successful copy. With three
										// files and a failure on the second, it reads 1, stays at
										// 1, then jumps to 3.
										progressBarPhoto.setValue(cnt);
										// A short pause between copies.
										try { Thread.sleep(100);  } catch (InterruptedException e) { }
									} catch (ExchangeShellException e1) {
										e1.printStackTrace();
										failed++;
									}

								}
								// With an empty selection the loop does nothing and the "Download
								// completed" message still appears.
								downloadPhotoBtnEnabled(true);
								me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
								if (failed == 0) {
									JOptionPane.showMessageDialog(me, "Download completed", "Info",JOptionPane.INFORMATION_MESSAGE);     
								} else {
									JOptionPane.showMessageDialog(me, "Download failed for " + failed + " of " + list.size() + " files", "Error message",JOptionPane.ERROR_MESSAGE);
								}

							}
						};

						tlaunch.start();

					} else {
						JOptionPane.showMessageDialog(me, "Invalid path" , "Error",JOptionPane.ERROR_MESSAGE);	
					}


				} else {
					JOptionPane.showMessageDialog(me, "Path is not selected", "Warning",JOptionPane.WARNING_MESSAGE);	

				}
			}
		});
		btnDownload.setToolTipText("Save File on Disk");
		btnDownload.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/save22x22.png")));
		toolBarTable.add(btnDownload);


		JLabel lblSpace = new JLabel("           ");
		toolBarTable.add(lblSpace);

		btnSelectUnselect = new JButton("");
		// Flips column 3 of every row rather than selecting all: rows checked true, false become
		// false, true.
		btnSelectUnselect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (sshAgent == null || !sshAgent.isConnect()) return;

				CustomTableModel cmodel = (CustomTableModel) tableFileCamera.getModel();
				Boolean b ;  
				for (int i = 0; i < cmodel.getRowCount() ; i++) {
					b = (Boolean)  cmodel.getValueAt(i, 3);
					cmodel.setValueAt(!b, i, 3);	
				}

				// Repaint forces the checkbox cells to redraw with their new values.
				tableFileCamera.repaint();
			}
		});

		btnDelete = new JButton("");
		btnDelete.setVisible(false);
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnDelete.setToolTipText("Delete selected files");
		btnDelete.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/delete.png")));
		toolBarTable.add(btnDelete);

		JLabel lblSpace2 = new JLabel("           ");
		toolBarTable.add(lblSpace2);

		btnSelectUnselect.setToolTipText("Select/Unselect (All rows Grid)");
		btnSelectUnselect.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/select.png")));
		toolBarTable.add(btnSelectUnselect);

		// Placed at the bottom of the tab; reset at the start of each download.
		progressBarPhoto = new JProgressBar();
		progressBarPhoto.setFont(new Font("Dialog", Font.BOLD, 13));
		photoTab.add(progressBarPhoto, BorderLayout.SOUTH);


		/******************************************
		  Video
		 ******************************************/

		JPanel videoTab = new JPanel();
		// Fifth tab (index 4): the video table, with the same layout and download flow as the
		// Camera tab.
		tabbedPane.addTab("Media", new ImageIcon(WorkSpace.class.getResource("/resources/video.png")), videoTab, null);
		videoTab.setLayout(new BorderLayout(0, 0));

		JPanel panelTableVideo = new JPanel();
		videoTab.add(panelTableVideo);
		panelTableVideo.setLayout(new BorderLayout(0, 0));


		tableFileVideo = new JTable();

		JScrollPane scrollPaneTableVideo = new JScrollPane(tableFileVideo);
		panelTableVideo.add(scrollPaneTableVideo);

		toolBarTableVideo = new JToolBar();
		toolBarTableVideo.setFloatable(false);
		videoTab.add(toolBarTableVideo, BorderLayout.NORTH);

		JLabel labelPathVideo = new JLabel("Path:");
		toolBarTableVideo.add(labelPathVideo);

		textDirectorySelVideo = new JTextField();
		textDirectorySelVideo.setFont(new Font("Dialog", Font.BOLD, 14));
		textDirectorySelVideo.setEditable(false);
		toolBarTableVideo.add(textDirectorySelVideo);
		textDirectorySelVideo.setColumns(10);

		btnSelectDirVideo = new JButton();
		btnSelectDirVideo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				JFileChooser chooser = new JFileChooser();
				chooser.setCurrentDirectory(new java.io.File(SystemInfo.getUserDir()));
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setDialogTitle("Select directory");
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

				if ( chooser.showOpenDialog(me) == JFileChooser.APPROVE_OPTION ){
					// Cancelling the chooser leaves the previous directory in place.
					textDirectorySelVideo.setText(chooser.getSelectedFile().getPath());
				}


			}
		});

		btnSelectDirVideo.setToolTipText("Select the directory to save files");

		btnSelectDirVideo.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/choosedir.png")));
		toolBarTableVideo.add(btnSelectDirVideo);

		btnDownloadVideo = new JButton("");
		// Video counterpart of the photo download: same path checks, worker thread and failure
		// count, with the video directory and progressBarVideo.
		btnDownloadVideo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (sshAgent == null || !sshAgent.isConnect()) return;

				String path = textDirectorySelVideo.getText();
				if (path !=null && path.trim().length() > 0 )	{	
					File f = new File(path);
					if (f.exists() && f.isDirectory()){

						CustomTableModel cmodel = (CustomTableModel) tableFileVideo.getModel();
						final ArrayList<FileMediaContent> list = cmodel.getSelectedField();
						Thread tlaunch = new Thread() {
							public void run() {

								progressBarVideo.setMinimum (0);
								// The maximum equals the number of selected rows. A failed copy
								// below does not advance the bar and is counted for the last message.
								progressBarVideo.setMaximum (list.size()); 
								progressBarVideo.setValue (0);
								progressBarVideo.setStringPainted(true);
								downloadVideoBtnEnabled(false);
								int failed = 0;

								for (int i = 0; i <  list.size(); i++) {
									FileMediaContent fileMediaContent  = list.get(i);
									me.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
									int cnt = i + 1;
									try {
										String fileName   = fileMediaContent.getName();
										// The remote path is a fixed video directory plus the file
										// name from the table row.
										String remoteFile = "/home/nemo/Videos/Camera/" + fileName;
										fileVideoServices.scpFile(remoteFile,path);
										progressBarVideo.setValue(cnt);
										// A short pause between copies.
										try { Thread.sleep(100);  } catch (InterruptedException e) { }
									} catch (ExchangeShellException e1) {
										e1.printStackTrace();
										failed++;
									}

								}
								downloadVideoBtnEnabled(true);
								me.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
								if (failed == 0) {
									JOptionPane.showMessageDialog(me, "Download completed", "Info",JOptionPane.INFORMATION_MESSAGE);     
								} else {
									JOptionPane.showMessageDialog(me, "Download failed for " + failed + " of " + list.size() + " files", "Error message",JOptionPane.ERROR_MESSAGE);
								}

							}
						};

						tlaunch.start();

					} else {
						JOptionPane.showMessageDialog(me, "Invalid path" , "Error",JOptionPane.ERROR_MESSAGE);	
					}


				} else {
					JOptionPane.showMessageDialog(me, "Path is not selected", "Warning",JOptionPane.WARNING_MESSAGE);	

				}
			}

		});
		btnDownloadVideo.setToolTipText("Save File on Disk");
		btnDownloadVideo.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/save22x22.png")));
		toolBarTableVideo.add(btnDownloadVideo);


		JLabel lblNewLabelVideo = new JLabel("           ");
		toolBarTableVideo.add(lblNewLabelVideo);

		btnSelectUnselectVideo = new JButton("");
		// Flips the Boolean in column 3 for each row of the video table, inverting the current
		// selection.
		btnSelectUnselectVideo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (sshAgent == null || !sshAgent.isConnect()) return;

				CustomTableModel cmodel = (CustomTableModel) tableFileVideo.getModel();
				Boolean b ;  
				for (int i = 0; i < cmodel.getRowCount() ; i++) {
					b = (Boolean)  cmodel.getValueAt(i, 3);
					cmodel.setValueAt(!b, i, 3);	
				}

				tableFileVideo.repaint();
			}
		});

		btnDeleteVideo = new JButton("");
		btnDeleteVideo.setVisible(false);
		btnDeleteVideo.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/delete.png")));
		btnDeleteVideo.setToolTipText("Delete selected files");
		toolBarTableVideo.add(btnDeleteVideo);

		JLabel lblNewLabelVide02 = new JLabel("           ");
		toolBarTableVideo.add(lblNewLabelVide02);

		btnSelectUnselectVideo.setToolTipText("Select/Unselect (All rows Grid)");
		btnSelectUnselectVideo.setIcon(new ImageIcon(WorkSpace.class.getResource("/resources/select.png")));
		toolBarTableVideo.add(btnSelectUnselectVideo);

		// Placed at the bottom of the Media tab; reset at the start of each video download.
		progressBarVideo = new JProgressBar();
		progressBarVideo.setFont(new Font("Dialog", Font.BOLD, 13));
		videoTab.add(progressBarVideo, BorderLayout.SOUTH);


		/******************************************
	                    STATUS  BAR
		 ******************************************/

		JToolBar downToolBar = new JToolBar();
		downToolBar.setFloatable(false);
		contentPane.add(downToolBar, BorderLayout.SOUTH);

		// Set to connected by the connect button and back to disconnected by disconnectAction.
		connectStatus = new JLabel("Disconnected");
		connectStatus.setIcon(new ImageIcon(WorkSpace.class.getResource( "/resources/disconnect22x22.png")));
		downToolBar.add(connectStatus);

		JLabel sepLabelStatus = new JLabel("  ");
		sepLabelStatus.setToolTipText("");
		downToolBar.add(sepLabelStatus);
		
		statusMessage = new JLabel("");
		downToolBar.add(statusMessage);
		
	}

	/**
	 * Called by the photo download thread with false before the loop and true after it. It locks
	 * the directory, download, delete and toggle buttons plus the tab pane.
	 */
	private void downloadPhotoBtnEnabled(boolean flag) {

		btnSelectDir.setEnabled(flag);
		btnDownload.setEnabled(flag);
		btnDelete.setEnabled(flag);
		btnSelectUnselect.setEnabled(flag);
		tabbedPane.setEnabled(flag);			
	}

	/**
	 * Same lock for the video download, which also toggles the video toolbar.
	 */
	private void downloadVideoBtnEnabled(boolean flag) {

		btnSelectDirVideo.setEnabled(flag);
		btnDownloadVideo.setEnabled(flag);
		btnDeleteVideo.setEnabled(flag);
		btnSelectUnselectVideo.setEnabled(flag);
		tabbedPane.setEnabled(flag);		
		toolBarTableVideo.setEnabled(flag);

	}

	/**
	 * Resets the interface after a logout or a lost connection: placeholder tree, empty contact
	 * list with a fresh renderer, cleared phone and message fields, connect and settings
	 * re-enabled, and the first tab selected. Selecting tab 0 fires the tab listener, whose
	 * default branch does nothing.
	 */
	private void disconnectAction( ) {
		DefaultMutableTreeNode mokeModel = new DefaultMutableTreeNode("www.phonedesk.example");
		mokeModel.add(new DefaultMutableTreeNode("Press the <connect > button  to start with your Jolla"));
		smsTree.setModel(new DefaultTreeModel(mokeModel));
		contattiList.setModel(new DefaultListModel() );
		contattiList.setCellRenderer(new ContactListRender());	
		numeroPhone.setText("");
		smsMessage.setText("");
		charToLeft = new JTextField("160");
		connectButton.setEnabled(true); 
		connectStatus.setIcon(new ImageIcon(WorkSpace.class.getResource( "/resources/disconnect22x22.png")));
		connectStatus.setText("Disconnected");
		tabbedPane.setSelectedIndex(0);
		optionsButton.setEnabled(true); 	
	}
	
	/**
	 * Writes text to the status bar label; the Send button sets it before sending and clears it
	 * afterwards.
	 */
	private void statusMessage(String message){
		statusMessage.setText(message);
	}
	
	/**
	 * Escapes the five HTML-special characters so that phone data renders as text in the HTML
	 * panes. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null value becomes the
	 * text "null" through String.valueOf. Each character is handled once, so an existing "&amp;"
	 * is escaped again to "&amp;amp;".
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		// Capacity starts at the input length and grows as entities replace single characters.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			// Every other character, non-ASCII included, is copied unchanged.
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
	
}
