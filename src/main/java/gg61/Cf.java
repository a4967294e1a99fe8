/*
 * Shows a small window asking whether to quit, visible as soon as it is built, and closing it only
 * disposes it. The frame listens to its own two buttons: ok ends the whole JVM, while cancel, like
 * closing the window, only disposes this frame.
 */
package gg61;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Cf extends JFrame implements ActionListener
{
	JLabel messageLabel;
	JButton okButton;
	JButton cancelButton;


	public Cf()
	{
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(400, 100);
		setLocation(300, 250);
		
		Container content = getContentPane();
		content.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(3, 3, 3, 3);
		
		// The message spans both grid columns of row 0; gridx stays 0 afterwards, so ok lands at
		// column 0 of row 1 before gridx moves to 1 for cancel.
		constraints.gridwidth = 2;
		constraints.gridy = 0;
		constraints.gridx = 0;
		messageLabel = new JLabel("are you sure you want to quit the application?");
		messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		content.add(messageLabel, constraints);
		
		constraints.gridwidth = 1;
		constraints.gridy = 1;
		okButton = new JButton("ok");
		okButton.addActionListener(this);
		content.add(okButton, constraints);
		constraints.gridx = 1;
		cancelButton = new JButton("cancel");
		cancelButton.addActionListener(this);
		content.add(cancelButton, constraints);
		setVisible(true);
	}


	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == okButton)
			System.exit(0);
		else
			dispose();
	}
}
