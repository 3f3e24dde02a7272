package wgf.okey101.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

class hakkinda extends JPanel {
	/**
	 * Panel size in pixels; the Apply button is placed from it at (340 - 100, 380 - 75) = (240,
	 * 305).
	 */
	static final int ABOUT_DIALOG_WIDTH = 340;
	static final int ABOUT_DIALOG_HEIGTH = 380;

	okeyclient parent;
	/**
	 * The dialog holding this panel; Apply hides it and disposes it.
	 */
	JDialog dialogParent;

	Font myFont;

	public hakkinda(okeyclient parent, JDialog dialogParent) {
		this.parent = parent;
		this.dialogParent = dialogParent;
		this.myFont = parent.parent.myFont;
		setFont(myFont);
		this.setLocale(parent.parent.myLocale);
		// With no layout manager, setBounds alone fixes each child, and later bounds read earlier
		// children's locations, so these blocks must keep their order.
		this.setLayout(null);
		this.setBackground(parent.parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
		this.setMinimumSize(new Dimension(ABOUT_DIALOG_WIDTH, ABOUT_DIALOG_HEIGTH));

		JLabel jLabelIcon = new JLabel();
		jLabelIcon.setBackground(parent.parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
		jLabelIcon.setIcon(okeyclient.logoSmallImg);
		jLabelIcon.setBorder(null);
		// The icon column is 70 px wide from y = 10, and the text starts 10 px to its right, so
		// each text component sits at x = 0 + 70 + 10 = 80.
		jLabelIcon.setBounds(0, 10, 70, ABOUT_DIALOG_HEIGTH);
		jLabelIcon.setVerticalAlignment(SwingConstants.TOP);
		add(jLabelIcon);

		JLabel jLabelN = new JLabel("101/51/Okey  " + okey101Baglan.OkeyVersion);
		jLabelN.setBorder(null);
		jLabelN.setFont(parent.parent.parent.myLinkFont);
		jLabelN.setBackground(parent.parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
		jLabelN.setBounds(jLabelIcon.getLocation().x + jLabelIcon.getWidth() + 10, jLabelIcon.getLocation().y, 230,
				20);
		add(jLabelN);

		JLabel jLabelN2 = new JLabel("Copyright \u00a9 2015  " + parent.parent.getString("GAME.OWNER.WEB_SITE"));
		jLabelN2.setBorder(null);
		jLabelN2.setFont(myFont);
		jLabelN2.setBackground(parent.parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
		jLabelN2.setBounds(jLabelN.getLocation().x, jLabelN.getLocation().y + jLabelN.getHeight(), 230, 20);
		add(jLabelN2);
		
		JLabel jLabelN3 = new JLabel("Powered By Taslar Online");
		jLabelN3.setBorder(null);
		jLabelN3.setFont(myFont);
		jLabelN3.setBackground(parent.parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
		jLabelN3.setBounds(jLabelN.getLocation().x, jLabelN2.getLocation().y + 40, 230, 20);
		add(jLabelN3);

		JButton jLabelWeb = new JButton("http://www.taslar-online.example");
		jLabelWeb.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabelWeb.setHorizontalAlignment(SwingConstants.LEFT);
		jLabelWeb.setBorder(null);
		jLabelWeb.setFont(myFont);
		jLabelWeb.setBackground(parent.parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
		jLabelWeb.setForeground(Color.blue);
		// Underlines the text while the pointer is over it, so the borderless button reads as a
		// link.
		okey101Applet.addUnderlineEffect(jLabelWeb);
		jLabelWeb.setBounds(jLabelN.getLocation().x, jLabelN3.getLocation().y + jLabelN3.getHeight(), 230, 20);
		jLabelWeb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hakkinda.this.parent.parent.parent.openURL("http://www.taslar-online.example");
			}
		});
		add(jLabelWeb);

		JButton jLabelEmail = new JButton("info@taslar-online.example");
		jLabelEmail.setHorizontalTextPosition(SwingConstants.LEFT);
		jLabelEmail.setHorizontalAlignment(SwingConstants.LEFT);
		jLabelEmail.setBorder(null);
		jLabelEmail.setFont(myFont);
		jLabelEmail.setBackground(parent.parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
		jLabelEmail.setBounds(jLabelN.getLocation().x, jLabelWeb.getLocation().y + jLabelWeb.getHeight(), 220, 20);
		jLabelEmail.setForeground(Color.blue);
		okey101Applet.addUnderlineEffect(jLabelEmail);
		jLabelEmail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hakkinda.this.parent.parent.parent.openURL("mailto:info@taslar-online.example");
			}
		});
		add(jLabelEmail);

		
		JLabel jLabelTag = new JLabel("Geli\u015ftiriciler: Kerem Demir");
		jLabelTag.setBorder(null);
		jLabelTag.setFont(myFont);
		jLabelTag.setBackground(parent.parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
		jLabelTag.setBounds(jLabelN.getLocation().x, jLabelN2.getLocation().y + 90, 280, 40);
		add(jLabelTag);

		JTextArea jtaAck = new JTextArea();
		jtaAck.setColumns(20);
		jtaAck.setFont(myFont);
		jtaAck.setLineWrap(true);
		jtaAck.setWrapStyleWord(true);
		jtaAck.setRows(5);
		jtaAck.setText(parent.parent.getString("MESSAGE.LEGAL_WARNING"));
		jtaAck.setForeground(parent.parent.getColor("APPLET.BUTTON.FOREGROUND.RGB"));
		jtaAck.setBackground(parent.parent.getColor("APPLET.ABOUT.COLOR.BGC.RGB"));
		// Disabled so the legal text cannot be edited; it sits at y = 110 + 20 + 20 = 150.
		jtaAck.setEnabled(false);
		jtaAck.setBounds(jLabelN.getLocation().x, jLabelEmail.getLocation().y + jLabelEmail.getHeight() + 20, 235,
				120);
		jtaAck.setBorder(BorderFactory.createLineBorder(parent.BorderColor));
		add(jtaAck);

		JButton jBApply = new JButton(parent.parent.getString("BUTTON.APPLY"));
		jBApply.setBounds(ABOUT_DIALOG_WIDTH - 100, ABOUT_DIALOG_HEIGTH - 75, 80, 20);
		jBApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				hakkinda.this.dialogParent.hide();
				hakkinda.this.dialogParent.dispose();
			}
		});
		add(jBApply);
	}
}
