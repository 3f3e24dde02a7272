/*
 * Example of the applet's host, the part that a web page and its browser played: it gives
 * okey101Baglan its page parameters (Locale, and the salon and the user signed in on the page)
 * and an AppletContext, shows it in a frame and runs its life cycle. Against the stand-in:
 *     java -cp target/okey101-client.jar -Dip=127.0.0.1 examples/appletSayfasi.java [user] [web session] [salon id]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;

import wgf.okey101.client.BrowserControl;
import wgf.okey101.client.okey101Baglan;

@SuppressWarnings("removal")
public class appletSayfasi {
	public static void main(String[] args) {
		okey101Baglan.ipAddress = System.getProperty("ip", okey101Baglan.ipAddress);
		Map<String, String> parameters = Map.of("Locale", "tr_TR", "username", args.length > 0 ? args[0] : "ayse",
				"sessionID", args.length > 1 ? args[1] : "web-ayse-7f3a", "room", args.length > 2 ? args[2] : "2");
		okey101Baglan applet = new okey101Baglan();
		AppletContext context = new AppletContext() {
			public void showDocument(URL url, String target) {
				try {
					BrowserControl.displayURL(url.toString());
				} catch (Exception ex) {
					throw new IllegalStateException(ex);
				}
			}

			public void showDocument(URL url) {
				showDocument(url, "_self");
			}

			public AudioClip getAudioClip(URL url) {
				return null;
			}

			public Image getImage(URL url) {
				return null;
			}

			public Applet getApplet(String name) {
				return null;
			}

			public Enumeration<Applet> getApplets() {
				return Collections.enumeration(Collections.<Applet>singletonList(applet));
			}

			public void showStatus(String status) {
			}

			public void setStream(String key, InputStream stream) {
			}

			public InputStream getStream(String key) {
				return null;
			}

			public Iterator<String> getStreamKeys() {
				return Collections.emptyIterator();
			}
		};
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return null;
			}

			public URL getCodeBase() {
				return null;
			}

			public String getParameter(String name) {
				return parameters.get(name);
			}

			public AppletContext getAppletContext() {
				return context;
			}

			public void appletResize(int width, int height) {
			}
		});
		JFrame frame = new JFrame("101/Okey");
		frame.getContentPane().add(applet);
		frame.setSize(941, 710);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
			}
		});
		frame.setVisible(true);
		applet.init();
		applet.start();
		frame.validate();
	}
}
