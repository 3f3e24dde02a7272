/*
 * Builds the salon screen and runs its one connection to the salon server. The constructor only
 * builds the panel; connect then opens the socket, sends the login line and starts two daemon
 * threads that share the messages queue. okeyListen splits each incoming line on
 * CUMULATIVE_MESSAGE_SEPERATOR and queues the parts, and okeyHandler takes them in order and runs
 * handle for each on the event thread, so status, the user lists and the Swing components change
 * only there, one message at a time. A lost connection arrives as the DROPPED marker, which stops
 * the handler and clears socket and ps, so later send calls write nothing.
 */
package wgf.okey101.client;

import com.jcraft.jzlib.JZlib;
import com.jcraft.jzlib.ZOutputStream;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The salon screen inside the main window: the salon's chat, its online users, a table and the
 * about dialog, over one connection to the salon's server. The salon server's messages:
 * 74:&lt;user&gt;:&lt;session&gt;:&lt;token&gt; logs in (74:-1 refuses it); 5:&lt;users...&gt;
 * lists the salon; 6:&lt;user&gt; and 7:&lt;user&gt; tell of a join and a leave; 1:&lt;style&gt;:&lt;text&gt;
 * is chat, relayed as 1:&lt;user&gt;:&lt;style&gt;:&lt;text&gt;; 40: asks for a table, answered with
 * 40:&lt;masano&gt;:&lt;statusInMasa&gt;; 41:&lt;masano&gt; leaves it; 29: leaves the salon.
 */
class okeyclient extends JPanel {
	private static final long serialVersionUID = 101L;

	/**
	 * handle compares the first colon-separated token of a message with these codes as text, so
	 * each must match the server's code exactly.
	 */
	static final String MSG_CHAT = "1";
	static final String MSG_USERS = "5";
	static final String MSG_JOIN = "6";
	static final String MSG_LEAVE = "7";
	static final String MSG_TABLE = "40";
	static final String MSG_LEAVE_TABLE = "41";
	static final String MSG_LOGIN = "74";

	/**
	 * Loaded once, when the class is loaded, and shared by every instance; the resource path is
	 * the text stored under FILE.IMAGE.LOGO_SMALL.
	 */
	static ImageIcon logoSmallImg = new ImageIcon(
			okeyclient.class.getResource(okey101Baglan.getString("FILE.IMAGE.LOGO_SMALL")));
	Color BorderColor;

	/**
	 * Supplies the strings, colors, font and background; its own parent gives the page parameters
	 * and takes the progress reports.
	 */
	okey101Applet parent;

	int salonPort;
	/**
	 * Set by initSalon; when no salon name was given, the constructor replaces room, username and
	 * sessionID with the page's parameters.
	 */
	String salonToken, salonName, salonTipi, room, username, sessionID, salonGameType, salonTurnuva,
			salonCanakBahisMiktari, salonCanakPuanLimiti, salonCanakMasaPuani;

	/** 0 before the salon, 1 in it, 3 with a table open. */
	int status = 0;
	/**
	 * Number of the open table, "" when none; openTable sets it and closing the table window
	 * clears it.
	 */
	String masano = "";
	/**
	 * Second field of the 40 answer, parsed as an int, and 0 again after the table window closes.
	 */
	int statusInMasa = 0;
	JFrame gameWindow;

	/**
	 * socket and ps stay null until connect succeeds and are set back to null when the connection
	 * drops; send checks ps before writing.
	 */
	Socket socket;
	BufferedWriter ps;
	okeyListen listen;
	okeyHandler handler;

	/**
	 * Holds the names in the same order as the rows of onlineUserDataModel, since a leave removes
	 * the row at the index found here; change both together, as addUser does.
	 */
	Vector<String> user_vec = new Vector<String>();
	ArrayList<String> pBanList = new ArrayList<String>();
	Vector<String> IRCEnabledUsers = new Vector<String>();
	/**
	 * Frames keyed by name; closeIrcP disposes each one and empties the table.
	 */
	Hashtable<String, JFrame> privateScreens = new Hashtable<String, JFrame>();

	JTextField msg_txt;
	DefaultTableModel onlineUserDataModel;
	private JTextPane chatPane;
	private JToggleButton boldBtn, italicBtn;

	/**
	 * Does not connect: it stores the salon settings, then builds the chat in the centre, the user
	 * list on the east and the controls at the bottom, reporting 25, 50, 75 and 100 percent to the
	 * loading progress. connect must come after it, because showOdaMessage writes to the chatPane
	 * built here.
	 */
	public okeyclient(okey101Applet parent, int portS, String tokenS, String salonNameS, String userNameS,
			String salonTipiS, String salonIdS, String gameTypeS, String salonTurnuvaS, String canakBahisMiktariS,
			String canakPuanLimitiS, String canakMasaPuaniS, String userLoginRS) {
		this.parent = parent;
		initSalon(portS, tokenS, salonNameS, salonTipiS, salonIdS, userNameS, gameTypeS, salonTurnuvaS,
				canakBahisMiktariS, canakPuanLimitiS, canakMasaPuaniS, userLoginRS);
		if (salonName == null) {
			// Built in a web page: the page names the salon and the user signed in there.
			room = parent.parent.getParameter("room");
			username = parent.parent.getParameter("username");
			sessionID = parent.parent.getParameter("sessionID");
		}
		BorderColor = parent.getColor("APPLET.COLOR.BORDER.RGB");
		setLayout(new BorderLayout(5, 5));
		setBackground(parent.bgc);
		setFont(parent.myFont);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		parent.parent.progressArtir(25);

		chatPane = new JTextPane();
		chatPane.setEditable(false);
		chatPane.setFont(parent.myFont);
		JScrollPane chatScroll = new JScrollPane(chatPane);
		chatScroll.setBorder(BorderFactory.createLineBorder(BorderColor));
		add(chatScroll, BorderLayout.CENTER);
		parent.parent.progressArtir(50);

		// One column titled by LABEL.ONLINE_USERS and no rows; handle fills it. The override makes
		// every cell read-only.
		onlineUserDataModel = new DefaultTableModel(new Object[] { parent.getString("LABEL.ONLINE_USERS") }, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		JTable userTable = new JTable(onlineUserDataModel);
		userTable.setFont(parent.myFont);
		JScrollPane userScroll = new JScrollPane(userTable);
		// Only the width counts: BorderLayout stretches an east component to the full height
		// anyway.
		userScroll.setPreferredSize(new Dimension(200, 0));
		userScroll.setBorder(BorderFactory.createLineBorder(BorderColor));
		add(userScroll, BorderLayout.EAST);
		parent.parent.progressArtir(75);

		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		bottom.setOpaque(false);
		msg_txt = new JTextField(40);
		msg_txt.setFont(parent.myFont);
		// Enter in the field and the Send button both report to parent as its ActionListener, so
		// sending chat is done there.
		msg_txt.addActionListener(parent);
		bottom.add(msg_txt);
		bottom.add(button("BUTTON.SEND", parent));
		boldBtn = new JToggleButton(parent.getString("BUTTON.BOLD"));
		boldBtn.setFont(parent.myFont.deriveFont(Font.BOLD));
		bottom.add(boldBtn);
		italicBtn = new JToggleButton(parent.getString("BUTTON.ITALIC"));
		italicBtn.setFont(parent.myFont.deriveFont(Font.ITALIC));
		bottom.add(italicBtn);
		bottom.add(button("BUTTON.OPEN_TABLE", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Asks for a table only while status is 1, after the user list has arrived; before
				// that (0) or with a table open (3) the click does nothing. The 40 answer opens
				// the window through handle.
				if (status == 1)
					send(MSG_TABLE + ":");
			}
		}));
		bottom.add(button("BUTTON.ABOUT", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openAbout();
			}
		}));
		bottom.add(button("BUTTON.EXIT", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The outer instance is named because inside the anonymous listener a plain parent
				// would not mean this panel's field.
				okeyclient.this.parent.checkExit();
			}
		}));
		add(bottom, BorderLayout.SOUTH);
		parent.parent.progressArtir(100);
	}

	private JButton button(String key, ActionListener listener) {
		JButton b = new JButton(parent.getString(key));
		b.setFont(parent.myFont);
		b.setForeground(parent.getColor("APPLET.BUTTON.FOREGROUND.RGB"));
		b.addActionListener(listener);
		return b;
	}

	public static ImageIcon resizeImage(ImageIcon icon, int width, int height) {
		return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

	/**
	 * The login result given as userLoginRS becomes sessionID, and salonIdS becomes room.
	 */
	public void initSalon(int portS, String tokenS, String salonNameS, String salonTipiS, String salonIdS,
			String userNameS, String gameTypeS, String salonTurnuvaS, String canakBahisMiktariS,
			String canakPuanLimitiS, String canakMasaPuaniS, String userLoginRS) {
		salonPort = portS;
		salonToken = tokenS;
		salonName = salonNameS;
		salonTipi = salonTipiS;
		room = salonIdS;
		username = userNameS;
		salonGameType = gameTypeS;
		salonTurnuva = salonTurnuvaS;
		salonCanakBahisMiktari = canakBahisMiktariS;
		salonCanakPuanLimiti = canakPuanLimitiS;
		salonCanakMasaPuani = canakMasaPuaniS;
		sessionID = userLoginRS;
	}

	/**
	 * The writer, the reader and both threads exist before the login line goes out; the threads
	 * start afterwards, and the reply is not lost because it waits in the socket until okeyListen
	 * reads it. On failure the chat shows the connection error and socket is null again.
	 */
	public void connect() {
		try {
			socket = new Socket(okey101Baglan.ipAddress, salonPort);
			// Everything sent is zlib-compressed; partial flush makes each flush push out the
			// bytes written so far instead of holding them until the stream ends.
			ZOutputStream zos = new ZOutputStream(socket.getOutputStream(), JZlib.Z_BEST_SPEED);
			zos.setFlushMode(JZlib.Z_PARTIAL_FLUSH);
			ps = new BufferedWriter(new OutputStreamWriter(zos, parent.getString("GAME.INPUT.CODEPAGE")),
					parent.getInt("GAME.INPUT.BUFFERSIZE"));
			listen = new okeyListen(socket);
			handler = new okeyHandler();
			send(MSG_LOGIN + ":" + username + ":" + sessionID + ":" + salonToken);
			listen.start();
			handler.start();
		} catch (IOException ex) {
			socket = null;
			showOdaMessage(null, null, parent.getString("ERROR.CONNECTION.NOT_CONNECTED"));
		}
	}

	/**
	 * The server reads line by line, hence the newline, and the flush sends each line at once.
	 * Write errors are dropped; with ps null, before connect or after a drop, nothing is sent.
	 */
	public void send(String s) {
		if (ps != null) {
			try {
				ps.write(s + "\n");
				ps.flush();
			} catch (IOException ex) {
			}
		}
	}

	/** Style: one flag for bold, one for italic, "1" when on. */
	public String getCurrentStyleStr() {
		// Example: bold on and italic off give "10"; showOdaMessage reads the first character for
		// bold and the last for italic.
		return (boldBtn.isSelected() ? "1" : "0") + (italicBtn.isSelected() ? "1" : "0");
	}

	/** Appends a line to the chat; a null user writes a system line. */
	public void showOdaMessage(String user, String style, String text) {
		SimpleAttributeSet a = new SimpleAttributeSet();
		StyleConstants.setForeground(a, parent.getColor(user == null ? "APPLET.CHAT.SYSTEM.RGB" : "APPLET.CHAT.TEXT.RGB"));
		// System lines pass a null style and keep plain text; a style of "01" gives italic without
		// bold.
		if (style != null) {
			StyleConstants.setBold(a, style.startsWith("1"));
			StyleConstants.setItalic(a, style.endsWith("1"));
		}
		Document doc = chatPane.getDocument();
		try {
			// A user line reads "name: text"; moving the caret to the end afterwards scrolls the
			// pane to the newest line.
			doc.insertString(doc.getLength(), (user == null ? "" : user + ": ") + text + "\n", a);
		} catch (BadLocationException ex) {
		}
		chatPane.setCaretPosition(doc.getLength());
	}

	public void closeIrcP() {
		for (JFrame f : privateScreens.values())
			f.dispose();
		privateScreens.clear();
	}

	/**
	 * Application-modal, so the call waits here until the hakkinda panel closes the dialog.
	 */
	private void openAbout() {
		JDialog d = new JDialog(SwingUtilities.getWindowAncestor(this), parent.getString("PANEL.ABOUT.TITLE"),
				Dialog.ModalityType.APPLICATION_MODAL);
		d.getContentPane().add(new hakkinda(this, d));
		d.setSize(hakkinda.ABOUT_DIALOG_WIDTH, hakkinda.ABOUT_DIALOG_HEIGTH);
		d.setResizable(false);
		d.setLocationRelativeTo(this);
		d.setVisible(true);
	}

	/**
	 * Example: the answer 40:12:2 sets masano to "12", statusInMasa to 2 and status to 3, and
	 * titles the window with PANEL.TABLE.TITLE followed by " 12". Closing it sends 41:12 and
	 * returns status to 1.
	 */
	private void openTable(String no, String inMasa) {
		masano = no;
		statusInMasa = Integer.parseInt(inMasa);
		status = 3;
		gameWindow = new JFrame(parent.getString("PANEL.TABLE.TITLE") + " " + masano);
		JLabel label = new JLabel(parent.getString("PANEL.TABLE.TITLE") + " " + masano, SwingConstants.CENTER);
		label.setFont(parent.myFont.deriveFont(Font.BOLD, 24f));
		gameWindow.getContentPane().add(label);
		gameWindow.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		gameWindow.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				send(MSG_LEAVE_TABLE + ":" + masano);
				masano = "";
				statusInMasa = 0;
				status = 1;
			}
		});
		gameWindow.setSize(400, 300);
		gameWindow.setLocationRelativeTo(this);
		gameWindow.setVisible(true);
	}

	/** Applies one message of the salon server; runs on the event thread. */
	void handle(String message) {
		if (message.equals(DROPPED)) {
			handler.stopThread();
			socket = null;
			ps = null;
			showOdaMessage(null, null, parent.getString("ERROR.CONNECTION.NOT_CONNECTED"));
			return;
		}
		StringTokenizer st = new StringTokenizer(message, ":");
		String code = st.nextToken();
		if (code.equals(MSG_CHAT)) {
			// The limit of 4 keeps colons inside the text: 1:user:10:a:b shows "a:b" in bold from
			// user.
			String[] chat = message.split(":", 4);
			showOdaMessage(chat[1], chat[2], chat[3]);
		} else if (code.equals(MSG_USERS)) {
			// A full list replaces both the names and the rows, and its arrival is what marks the
			// client as in the salon.
			status = 1;
			user_vec.clear();
			onlineUserDataModel.setRowCount(0);
			while (st.hasMoreTokens())
				addUser(st.nextToken());
		} else if (code.equals(MSG_JOIN)) {
			// Nothing stops duplicates: a name that joins twice gets two rows, and a leave removes
			// only the first; an unknown name on leave is ignored.
			addUser(st.nextToken());
		} else if (code.equals(MSG_LEAVE)) {
			int i = user_vec.indexOf(st.nextToken());
			if (i >= 0) {
				user_vec.remove(i);
				onlineUserDataModel.removeRow(i);
			}
		} else if (code.equals(MSG_TABLE)) {
			openTable(st.nextToken(), st.nextToken());
		} else if (code.equals(MSG_LOGIN)) {
			// Any message with code 74 shows the wrong-login error.
			showOdaMessage(null, null, parent.getString("ERROR.WRONG_LOGIN"));
		}
	}

	private void addUser(String user) {
		user_vec.add(user);
		onlineUserDataModel.addRow(new Object[] { user });
	}

	/** Queued when the server drops the connection; no message of the server is empty. */
	private static final String DROPPED = "";
	/**
	 * Unbounded queue filled by okeyListen and drained by okeyHandler; it is the only state the
	 * two threads share.
	 */
	private final LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<String>();

	/** Reads the salon server's lines into the queue of messages. */
	class okeyListen extends Thread {
		BufferedReader dis;
		private volatile boolean running = true;

		okeyListen(Socket s) throws IOException {
			dis = new BufferedReader(new InputStreamReader(s.getInputStream(), parent.getString("GAME.INPUT.CODEPAGE")));
			setDaemon(true);
		}

		void stopThread() {
			running = false;
		}

		public void run() {
			try {
				String line;
				// Several messages on one line become separate queue entries, in the order they
				// were sent.
				while (running && (line = dis.readLine()) != null) {
					StringTokenizer st = new StringTokenizer(line, okey101Baglan.CUMULATIVE_MESSAGE_SEPERATOR);
					while (st.hasMoreTokens())
						messages.add(st.nextToken());
				}
			} catch (IOException ex) {
			}
			// A connection that the client closed itself ends the thread quietly.
			if (running)
				messages.add(DROPPED);
		}
	}

	/** Applies the queued messages to the client on the event thread. */
	class okeyHandler extends Thread {
		/**
		 * volatile because handle, on the event thread, stops this thread when the connection
		 * drops.
		 */
		private volatile boolean running = true;

		okeyHandler() {
			setDaemon(true);
		}

		void stopThread() {
			running = false;
		}

		public void run() {
			while (running) {
				try {
					// The timeout lets the loop recheck running at least every 200 ms while the
					// queue is empty.
					final String message = messages.poll(200, TimeUnit.MILLISECONDS);
					if (message != null)
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								handle(message);
							}
						});
				} catch (Exception ex) {
				}
			}
		}
	}
}
