/*
 * Shows host, password and area code fields. Save builds a new Settings from them, passes it to
 * SettingsServices.saveSettings and closes only if that succeeds; an IOException is shown through
 * SystemInfo and the dialog stays open. On construction the fields are filled from
 * SettingsServices.getSettings. Unlike AboutDialog it does not show itself: the caller chooses
 * modality and calls setVisible.
 */
package it.lanvara.gui;

import it.lanvara.gui.datamodel.bean.Settings;
import it.lanvara.gui.util.SettingsServices;
import it.lanvara.util.SystemInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Edits the connection settings: phone host, password and area code. The area code is stored as
 * "Country (+prefix)", the form WorkSpace.readSettings parses.
 */
public class SettingsDialog extends JDialog {

	/**
	 * The selected string is saved unchanged. A new country is added as one more string of the
	 * same shape.
	 */
	private static final String[] AREA_CODES = { "Italy (+39)", "United Kingdom (+44)", "Germany (+49)",
			"France (+33)", "Spain (+34)", "Finland (+358)", "United States (+1)" };

	private JTextField txtHost = new JTextField(20);
	private JPasswordField txtPassword = new JPasswordField(20);
	private JComboBox<String> comboAreaCode = new JComboBox<String>(AREA_CODES);

	public SettingsDialog(JFrame owner, boolean modal) {
		super(owner, "Settings", modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Three rows of label and field; GridLayout gives every cell the same size.
		JPanel fields = new JPanel(new GridLayout(3, 2, 5, 5));
		fields.setBorder(new EmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel("Host"));
		fields.add(txtHost);
		fields.add(new JLabel("Password"));
		fields.add(txtPassword);
		fields.add(new JLabel("Area code"));
		fields.add(comboAreaCode);
		getContentPane().add(fields, BorderLayout.CENTER);

		JButton btnSave = new JButton("Save");
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Settings settings = new Settings();
				// The host is trimmed so stray spaces are not saved. The password is taken whole,
				// spaces included.
				settings.setHostname(txtHost.getText().trim());
				// getPassword returns a char array, which is turned into a String for setPasswd.
				settings.setPasswd(new String(txtPassword.getPassword()));
				// The combo box is not editable and starts on its first entry, so the value saved
				// is always one of AREA_CODES.
				settings.setAreaCode((String) comboAreaCode.getSelectedItem());
				try {
					SettingsServices.saveSettings(settings);
					// Disposed only after a successful save, so a failed save keeps what the user
					// typed.
					dispose();
				} catch (IOException ex) {
					SystemInfo.showErrorMessage(ex);
				}
			}
		});
		JButton btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnSave);
		buttons.add(btnCancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);

		// Until settings are saved once there is no file to read, and the fields stay empty.
		try {
			Settings settings = SettingsServices.getSettings();
			txtHost.setText(settings.getHostname());
			txtPassword.setText(settings.getPasswd());
			// On this non-editable box, a stored value that is not in AREA_CODES leaves the
			// selection as it was, which is the first entry.
			comboAreaCode.setSelectedItem(settings.getAreaCode());
		} catch (IOException | ClassNotFoundException e) {
		}

		// Packed after the fields are filled so the window fits its final content.
		pack();
		setLocationRelativeTo(owner);
	}
}
