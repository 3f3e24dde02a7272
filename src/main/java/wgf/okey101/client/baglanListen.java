package wgf.okey101.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

/**
 * Reads the lobby's lines and hands each message to okey101Baglan. A line may hold several
 * messages, separated by CUMULATIVE_MESSAGE_SEPERATOR. The lobby sends:
 * 71:&lt;salon list&gt;, 72:&lt;version&gt; and 73:&lt;result&gt;:&lt;user name&gt;:&lt;session&gt;.
 */
class baglanListen extends Thread {
	static final String SALON_LISTESI = "71";
	static final String VERSIYON = "72";
	static final String GIRIS_SONUCU = "73";

	okey101Baglan parent;
	BufferedReader dis;
	private Socket socket;

	public baglanListen(okey101Baglan parent) throws IOException {
		this.parent = parent;
		this.socket = parent.socket;
		this.dis = new BufferedReader(new InputStreamReader(socket.getInputStream(),
				okey101Baglan.getString("GAME.INPUT.CODEPAGE")));
		setDaemon(true);
	}

	public void run() {
		try {
			String line;
			while ((line = dis.readLine()) != null) {
				StringTokenizer messages = new StringTokenizer(line, okey101Baglan.CUMULATIVE_MESSAGE_SEPERATOR);
				while (messages.hasMoreTokens())
					handle(messages.nextToken());
			}
		} catch (IOException ex) {
		}
		// A socket that the client closed itself ends the thread quietly.
		if (!socket.isClosed())
			parent.setStatusText(okey101Baglan.getString("ERROR.CONNECTION.NOT_CONNECTED"), false);
	}

	private void handle(String message) {
		StringTokenizer st = new StringTokenizer(message, ":");
		String code = next(st);
		if (code.equals(SALON_LISTESI))
			parent.updateSalonlar(st);
		else if (code.equals(VERSIYON)) {
			// checkVersion builds the login panel inside the window on screen: that is the event thread's work.
			final String version = next(st);
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						parent.checkVersion(version);
					}
				});
			} catch (Exception ex) {
			}
		}
		else if (code.equals(GIRIS_SONUCU))
			parent.checkConnectResult(next(st), next(st), next(st));
	}

	private static String next(StringTokenizer st) {
		return st.hasMoreTokens() ? st.nextToken() : "";
	}
}
