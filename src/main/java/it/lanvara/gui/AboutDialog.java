/*
 * Builds a modal dialog with a centred label and a close button. The constructor ends by making it
 * visible, and a modal dialog's setVisible(true) blocks, so the constructor call itself returns
 * only after the user closes the dialog.
 */
package it.lanvara.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * A modal dialog that shows a message and closes with its button. It shows itself when built.
 */
public class AboutDialog extends JDialog {

	public AboutDialog(JFrame owner, String title, String message) {
		// true makes it modal, so the owner frame takes no input while it is open.
		super(owner, title, true);
		// Closing from the title bar frees the window, just as the Close button does.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JLabel label = new JLabel(message, SwingConstants.CENTER);
		label.setBorder(new EmptyBorder(20, 30, 20, 30));
		getContentPane().add(label, BorderLayout.CENTER);

		JButton btnClose = new JButton("Close");
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(btnClose);
		getContentPane().add(buttons, BorderLayout.SOUTH);

		// pack must run before setLocationRelativeTo, because centring on the owner uses the
		// packed size, and both must run before the blocking setVisible.
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}
}
