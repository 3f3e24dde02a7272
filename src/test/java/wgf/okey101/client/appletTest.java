/*
 * Runs okey101Baglan as an applet inside a JFrame, with proxies answering for the host page and
 * its AppletContext. The tests check that the applet enters the salon the page parameters name and
 * chats there, that a link in the about dialog goes to showDocument, that exit leaves the salon
 * while the page stays up, and that a wrong session shows the password error with no salon socket.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Applet mode (job 16): the test plays the host page, its parameters and its AppletContext. */
@SuppressWarnings("removal")
public class appletTest {
	/**
	 * Process started before each test and killed, with the page disposed, after it.
	 */
	Process stub;
	JFrame page;
	final List<String> shown = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		stub = gui.standIn();
		okey101Baglan.ipAddress = "127.0.0.1";
	}

	@After
	public void tearDown() throws Exception {
		page.dispose();
		stub.destroyForcibly().waitFor();
	}

	okey101Baglan host(String user, String session, String room) throws Exception {
		Map<String, String> parameters = Map.of("Locale", "tr_TR", "username", user, "sessionID", session, "room", room);
		// Every call returns null; showDocument also records its URL in shown, so the test sees
		// what the page would have opened.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AppletContext.class }, (proxy, method, args) -> {
					if (method.getName().equals("showDocument"))
						shown.add(args[0].toString());
					return null;
				});
		// getParameter answers from the map, getAppletContext with the proxy above and isActive
		// with true; every other method, such as the document and code bases, returns null.
		AppletStub appletStub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AppletStub.class }, (proxy, method, args) -> method.getName().equals("getParameter")
						? parameters.get(args[0]) : method.getName().equals("getAppletContext") ? context
						: method.getName().equals("isActive") ? Boolean.TRUE : null);
		okey101Baglan applet = new okey101Baglan();
		applet.setStub(appletStub);
		// The page frame is built on the event thread; init is called afterwards, on the test
		// thread.
		gui.onEdt(() -> {
			page = new JFrame();
			page.getContentPane().add(applet);
			page.setSize(okey101Applet.PREFERRED_WIDTH, okey101Applet.PREFERRED_HEIGHT);
			page.setVisible(true);
			return null;
		});
		applet.init();
		return applet;
	}

	@Test
	public void theAppletEntersTheSalonThatThePageNamesAndWorksThere() throws Exception {
		okey101Baglan applet = host("mehmet", "web-mehmet-19c2", "2");
		okeyclient c = gui.awaitSalon(applet);
		assertEquals("Ana Salon", c.salonName);
		assertTrue(page.isAncestorOf(c));
		// Waits until the salon panel has been laid out to fill the applet's content pane.
		gui.until("the client to fill the applet", () -> c.getSize().equals(applet.getContentPane().getSize()));
		salonTest.say(c, "sayfadan selam");
		gui.until("the line", () -> salonTest.chat(c).contains("mehmet: sayfadan selam\n"));

		gui.click(salonTest.button(c, "BUTTON.ABOUT"));
		hakkinda about = gui.await(hakkinda.class, h -> true);
		gui.onEdt(() -> {
			gui.find(about, AbstractButton.class, b -> b.getText().equals("http://www.taslar-online.example")).doClick();
			gui.find(about, AbstractButton.class, b -> b.getText().equals(gui.text("BUTTON.APPLY"))).doClick();
			return null;
		});
		assertEquals(List.of("http://www.taslar-online.example"), shown);

		gui.click(salonTest.button(c, "BUTTON.EXIT"));
		gui.answer(gui.text("BUTTON.YES"));
		// Leaving the salon clears socket and sets status back to 0, but the page stays on screen:
		// in applet mode exit does not end the program.
		gui.until("the salon to be left", () -> c.socket == null && c.status == 0);
		assertTrue(page.isShowing());
	}

	@Test
	public void aWrongSessionIsAnsweredWithItsError() throws Exception {
		okey101Baglan applet = host("mehmet", "eski-oturum", "2");
		assertTrue(gui.answer(null).startsWith(gui.text("ERROR.PWD_NOT_CORRECT")));
		assertNull(gui.client(applet).socket);
	}
}
