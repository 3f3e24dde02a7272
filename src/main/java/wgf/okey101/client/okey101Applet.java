/*
 * Runs the game window: it shows a progress screen, builds the okeyclient, and then puts the
 * client in the progress screen's place. Room settings come in through the long constructor and
 * are handed to okeyclient unchanged. Colour, number and string lookups are passed on to
 * okey101Baglan. The frame handles the chat send action and asks for confirmation before closing.
 * addUnderlineEffect makes buttons look like links and is also used by other panels.
 */
package wgf.okey101.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

/**
 * Main window. It shows a progress screen while the okeyclient is built, then swaps it for the
 * client. When APPLET_MODE is true, the content goes into parent instead of this frame.
 */
class okey101Applet extends JFrame implements ActionListener {
	private static final long serialVersionUID = 123332L;

	static final int PREFERRED_WIDTH = 941;
	static final int PREFERRED_HEIGHT = 710;

	JPanel panel = null;
	Font myFont;
	Color bgc, ScrollBgc;
	Locale myLocale;

	okey101Baglan parent;
	/**
	 * Assigned near the end of init; actionPerformed and the close handler read it, so both assume
	 * init has got that far.
	 */
	okeyclient sw;
	
	private int salonPort;
	private String salonToken, salonName, salonTipi, salonID, userName,
			userLoginR;
	/**
	 * The three canak values default to "0". The one-argument constructor keeps those defaults,
	 * leaves the port at 0 and the other strings null, and init passes all of them to okeyclient.
	 */
	private String salonGameType, salonTurnuva, salonCanakBahisMiktari = "0", salonCanakPuanLimiti = "0",
			salonCanakMasaPuani  = "0";

	public okey101Applet(okey101Baglan parent) {
		this.parent = parent;
		init();
	}

	public okey101Applet(int portS, String tokenS, String SalonNameS,
			String SalonIdS, String SalonTypeS, String userNameS,
			okey101Baglan parent, String gameTypeS, String salonTurnuvaS,
			String canakBahisMiktariS, String canakPuanLimitiS, String canakMasaPuaniS,
			String userLoginRS) {
		salonPort = portS;
		salonToken = tokenS;
		salonName = SalonNameS;
		salonTipi = SalonTypeS;
		salonID = SalonIdS;
		userName = userNameS;
		userLoginR = userLoginRS;
		salonGameType = gameTypeS;
		salonTurnuva = salonTurnuvaS;
		salonCanakBahisMiktari = canakBahisMiktariS;
		salonCanakPuanLimiti = canakPuanLimitiS;
		salonCanakMasaPuani = canakMasaPuaniS;
		this.parent = parent;
		init();
	}

	/**
	 * On entry, saves the button's current text and shows it wrapped in HTML u tags; on exit, puts
	 * the saved text back.
	 */
	public static void addUnderlineEffect(final JButton component) {
		component.addMouseListener(new MouseAdapter() {
			String text;

			public void mouseEntered(MouseEvent e) {
				text = component.getText();
				component.setText("<html><u>" + text + "</u></html>");
			}

			public void mouseExited(MouseEvent e) {
				component.setText(text);
			}
		});
	}

	/**
	 * Sends only when the trimmed text is non-empty, the online-user table has rows and a socket
	 * exists; for example "  hi " with style string S goes out as "1:S:hi". Otherwise one error is
	 * shown, checked in this order: empty text, then empty room, then no connection. So empty text
	 * in an empty connected room reports the empty text.
	 */
	public void actionPerformed(ActionEvent evt) {
		if ((sw.msg_txt.getText().trim().length() > 0)
				&& (sw.onlineUserDataModel.getRowCount() != 0)
				&& (sw.socket != null))
			sw.send("1:" + sw.getCurrentStyleStr() + ":"
					+ sw.msg_txt.getText().trim());
		else if ((sw.msg_txt.getText().trim().length() <= 0)
				&& (sw.socket != null))
			sw.showOdaMessage(null, null, getString("ERROR.EMPTY_MESSAGE"));
		else if ((sw.onlineUserDataModel.getRowCount() == 0)
				&& (sw.socket != null))
			sw.showOdaMessage(null, null, getString("ERROR.EMPTY_ROOM"));
		else if (sw.socket == null)
			sw.showOdaMessage(null, null, getString("ERROR.NOT_CONNECTED"));
		// The input box is cleared in every case, even when nothing was sent.
		this.sw.msg_txt.setText("");
	}

	public void checkExit() {
		String message = getString("GAME.OWNER.WEB_SITE") + " " + getString("GAME.BAGLAN_EXE.TITLE")
				+ getString("MESSAGE.CONFIRM.EXIT");
		String title = getString("PANEL.WARNING.TITLE");
		Object[] options = { getString("BUTTON.YES"),
				getString("BUTTON.NO") };
		// With a custom options array the dialog returns the chosen index, so Yes (index 0) equals
		// YES_OPTION. No (1) or closing the dialog (-1) does nothing.
		int result = JOptionPane.showOptionDialog(this, message, title,
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				options, getString("BUTTON.YES"));
		switch (result) {
		case JOptionPane.YES_OPTION:
			this.parent.destroy();
			break;
		}
	}

	public Color getColor(String name) {
		return this.parent.getColor(name);
	}

	public int getInt(String name) {
		return this.parent.getInt(name);
	}

	public long getLong(String name) {
		return this.parent.getLong(name);
	}

	/**
	 * Unlike the other lookups, this one calls the static okey101Baglan.getString and does not use
	 * the parent field.
	 */
	public String getString(String name) {
		return okey101Baglan.getString(name);
	}

	public void init() {
		// The size is fixed at 11 points; only the font family comes from the strings.
		this.myFont = new Font(getString("APPLET.FONT.NAME"), Font.PLAIN, 11);
		this.myLocale = new Locale(getString("GAME.LOCALE.LANGUAGE"),
				getString("GAME.LOCALE.COUNTRY"));
		this.bgc = getColor("APPLET.COLOR.BGC.RGB");
		this.ScrollBgc = getColor("APPLET.COLOR.SCROLL.RGB");
		// Set before any component is built, so scroll bars created after this point use these
		// colours.
		UIManager.put("ScrollBar.thumb", bgc);
		UIManager.put("ScrollBar.track", ScrollBgc);
		UIManager.put("ScrollBar.trackShadow", ScrollBgc);
		UIManager.put("ScrollBar.trackhighlight", ScrollBgc);
		if (!okey101Baglan.APPLET_MODE) {
			setLocale(this.myLocale);
			setFont(this.myFont);
			setLayout(null);
			setBackground(this.bgc);
			setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
			setSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
		} else {
			this.parent.setLocale(this.myLocale);
			this.parent.setFont(this.myFont);
			this.parent.setLayout(null);
			this.parent.setBackground(this.bgc);
		}
		setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
		setSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));

		// wgf:progress paneller
		JPanel progressPanel = new JPanel();
		progressPanel.setLayout(null);
		progressPanel.setBounds(0, 0, PREFERRED_WIDTH, PREFERRED_HEIGHT);

		// wgf:Progress Label ve Bar
		parent.progressLabel = new JLabel();
		// Both are stored on parent. The bar sits 7 px right of the label and 30 px below it, at
		// (248, 352), with a range of 0 to 100.
		parent.progressLabel.setBounds(241, 322, 440, 25);
		progressPanel.add(parent.progressLabel);

		parent.progressBar = new JProgressBar();
		parent.progressBar.setStringPainted(false);
		parent.progressBar.setForeground(Color.red);
		parent.progressBar.setBackground(Color.white);
		parent.progressBar.setBounds(parent.progressLabel.getLocation().x + 7,
				parent.progressLabel.getLocation().y + 30,
				parent.progressLabel.getWidth(), 20);
		parent.progressBar.setMinimum(0);
		parent.progressBar.setMaximum(100);
		parent.progressArtir(0);
		progressPanel.add(parent.progressBar);

		// LOGO
		JLabel logoLabel = new JLabel(okeyclient.resizeImage(
				new ImageIcon(this.getClass().getResource(
						getString("FILE.IMAGE.PROGRESS_LOGO"))), 458, 117));
		// The logo box (241, 297, 458 × 117) overlaps the label and bar. In Swing, children added
		// earlier paint on top, so the label and bar show over the logo, and the background, added
		// last, lies under everything.
		logoLabel.setBounds(241, 297, 458, 117);
		progressPanel.add(logoLabel);

		// BACKGROUND
		JLabel bgLabel = new JLabel(okeyclient.resizeImage(
				new ImageIcon(this.getClass().getResource(
						getString("FILE.IMAGE.PROGRESS_BACKGROUND"))),
				PREFERRED_WIDTH, PREFERRED_HEIGHT));
		bgLabel.setBounds(0, 0, PREFERRED_WIDTH, PREFERRED_HEIGHT);
		progressPanel.add(bgLabel);

		// wgf:OKEY101 ANA SINIF
		if (!okey101Baglan.APPLET_MODE) {
			getContentPane().add(progressPanel, BorderLayout.CENTER);
			setResizable(false);
			setUndecorated(false);
			setIconImage(new ImageIcon(this.getClass().getResource(
					getString("FILE.ICON.MAIN"))).getImage());
			setTitle(getString("GAME.OWNER.WEB_SITE") + " "
					+ getString("GAME.BAGLAN_EXE.TITLE") + " " + okey101Baglan.OkeyVersion + " : "
					+ salonName);
			pack();
			Rectangle gcBounds = getGraphicsConfiguration().getBounds();
			Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
					getGraphicsConfiguration());
			// Centres the packed frame on its screen, or uses the screen's left or top edge when
			// the frame is larger. For example, a 1920 × 1080 screen at 0,0 with a 941 × 710 frame
			// gives x = 489 and y = 185. y is then raised to at least the top screen inset.
			int x = (gcBounds.width < getSize().width) ? gcBounds.x : gcBounds.x
					+ (gcBounds.width - getSize().width) / 2;
			int y = (gcBounds.height < getSize().height) ? gcBounds.y
					: gcBounds.y + (gcBounds.height - getSize().height) / 2;
			if (y < screenInsets.top)
				y = screenInsets.top;
			setLocation(x, y);
			show();
			// The window listener below decides what closing does; the frame never closes on its
			// own.
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			addWindowListener(new WindowAdapter() {

				// Status 3 blocks exit with a warning whose '|' separators become line breaks; any
				// other status goes to checkExit.
				public void windowClosing(WindowEvent event) {
					if (sw.status != 3) // wgf: Masa acik degilse
						checkExit();
					else
						JOptionPane
								.showMessageDialog(
										sw,
										getString(
												"MESSAGE.CANNOT_EXIT_GAME_OPEN_TABLE")
												.replace("|", "\n"),
										getString("PANEL.WARNING.TITLE"),
										JOptionPane.WARNING_MESSAGE);
				}
			});
			validate();
			repaint();
		} else {
			this.parent.getContentPane()
					.add(progressPanel);
			this.parent.show();
			this.parent.validate();
			this.parent.repaint();
		}
		// The progress screen is already visible while this constructor runs, and it is removed
		// only after the constructor returns.
		sw = new okeyclient(this, salonPort, salonToken, salonName, userName,
				salonTipi, salonID, salonGameType, salonTurnuva,
				salonCanakBahisMiktari, salonCanakPuanLimiti, salonCanakMasaPuani, userLoginR);
		if (!okey101Baglan.APPLET_MODE) {
			getContentPane().remove(progressPanel);
			// The null layout set earlier on the content pane is replaced so that sw fills the
			// whole pane.
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(sw);
		} else {
			this.parent.getContentPane().remove(progressPanel);
			this.parent.getContentPane().setLayout(new BorderLayout());
			this.parent.getContentPane().add(sw);
			this.parent.validate();
		}
		sw.requestDefaultFocus();
		sw.repaint();
		sw.setVisible(true);
		validate();
	}
}
