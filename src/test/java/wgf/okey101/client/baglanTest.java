/*
 * Drives the login window in program mode and the main window it opens. setUp points user.home at
 * a new temporary directory, so a remembered name or place saved by one test never reaches
 * another; tearDown disposes every window and kills any process the test started. Most tests start
 * that process before gui.start; the unreachable-lobby and link tests start none. They cover the
 * salon popup and its colors, the order of the input checks, the lobby's answers to login, the
 * guest salon, remember-me and the links.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The login window in program mode (jobs 1 to 7) and the main window that it opens (job 9). */
public class baglanTest {
	/**
	 * Stays null in tests that start no process, which tearDown checks before killing it.
	 */
	Process stub;
	File home;

	@Before
	public void setUp() throws Exception {
		home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
	}

	@After
	public void tearDown() throws Exception {
		for (Window w : Window.getWindows())
			w.dispose();
		if (stub != null)
			stub.destroyForcibly().waitFor();
	}

	@Test
	public void startShowsTheLoginWindowWithItsLinksAndTheMainSalonChosen() throws Exception {
		stub = gui.standIn();
		okey101Baglan b = gui.start("debug");
		assertEquals(gui.text("GAME.BAGLAN_EXE.TITLE"), b.getFrame().getTitle());
		for (String key : new String[] { "BUTTON.BAGLAN_EXE.LINK2", "BUTTON.BAGLAN_EXE.LINK3", "BUTTON.REGISTER", "BUTTON.FORGOT_PWD" })
			gui.button(gui.text(key));
		gui.button("Ana Salon");
	}

	@Test
	public void unreachableLobbyShowsTheConnectionError() throws Exception {
		// No process was started, so the connection fails and the status area shows the two error
		// texts joined by a newline.
		okey101Baglan b = gui.start("debug");
		JTextArea status = (JTextArea) gui.field(b, "statusTxt");
		gui.until("the error", () -> status.getText().equals(
				gui.text("ERROR.CONNECTION.NOT_CONNECTED") + "\n" + gui.text("ERROR.CONNECTION.RETRY_LATER")));
	}

	@Test
	public void anotherVersionAsksToDownloadAndLaterLeavesTheControlsDisabled() throws Exception {
		stub = gui.standIn("v3.7");
		okey101Baglan b = gui.start("debug");
		// Answering download-later must leave the connect button, the salon chooser and the name
		// field disabled; their state is read on the event thread.
		assertTrue(gui.answer(gui.text("BUTTON.DOWNLOAD_LATER")).startsWith(gui.text("MESSAGE.DOWNLOAD_NEW_VERSION.1")));
		for (String name : new String[] { "baglanBtn", "chooseRoomBtn", "nickTxt" })
			assertFalse(name, gui.onEdt(() -> ((javax.swing.JComponent) gui.field(b, name)).isEnabled()));
	}

	@Test
	public void salonPopupShowsTheSalonsAndAClickChoosesOne() throws Exception {
		stub = gui.standIn();
		okey101Baglan b = gui.start("debug");
		gui.click(gui.button("Ana Salon"));
		JLabel guest = gui.await(JLabel.class, l -> "Misafir Salonu".equals(l.getText()));
		JLabel gold = gui.await(JLabel.class, l -> "3- Alt\u0131n Salon".equals(l.getText()));
		// The guest salon's label is blue and the others black; the gold salon's row also holds
		// the goldSalonImg icon and a "1/0" label.
		assertEquals(Color.blue, guest.getForeground());
		assertEquals(Color.black, gold.getForeground());
		List<?> goldRow = Arrays.asList(gold.getParent().getComponents());
		assertTrue(gui.onEdt(() -> goldRow.stream().anyMatch(c -> c instanceof JLabel && ((JLabel) c).getIcon() == b.goldSalonImg)));
		assertTrue(gui.onEdt(() -> goldRow.stream().anyMatch(c -> c instanceof JLabel && "1/0".equals(((JLabel) c).getText()))));
		choose(guest);
		gui.button("Misafir Salonu");
		// Choosing a salon puts its name on the chooser button and hides the popup.
		assertFalse(((JWindow) gui.field(b, "chooseRoomPane")).isVisible());
	}

	/** Clicks the row of the salon popup that holds this label. */
	static void choose(JLabel salon) throws Exception {
		gui.onEdt(() -> {
			// The click goes to the label's parent, the row, at point (5, 5) with a click count of
			// 1.
			salon.getParent().dispatchEvent(new MouseEvent(salon.getParent(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			return null;
		});
	}

	@Test
	public void connectButtonChecksSalonThenNameThenPassword() throws Exception {
		stub = gui.standIn();
		okey101Baglan b = gui.start("debug");
		gui.login(b, "a", "1");
		assertEquals(gui.text("ERROR.CHECK_YOUR_USERNAME"), gui.answer(null));
		gui.login(b, "ayse", "1");
		assertEquals(gui.text("ERROR.CHECK_YOUR_PASSWORD"), gui.answer(null));
		gui.login(b, "ayse", "ayse");
		assertEquals(gui.text("ERROR.CHECK_YOUR_PASSWORD"), gui.answer(null));
		gui.onEdt(() -> {
			b.changeSalon(-1);
			return null;
		});
		gui.login(b, "a", "1");
		assertEquals(gui.text("ERROR.CHOOSE_ROOM_TO_CONNECT"), gui.answer(null));
	}

	@Test
	public void wrongPasswordIsAnsweredAndTheRightOneOpensTheMainSalon() throws Exception {
		stub = gui.standIn();
		okey101Baglan b = gui.start("debug");
		// Opening and closing the popup keeps the main salon, though it is not the first.
		gui.click(gui.button("Ana Salon"));
		gui.await(JLabel.class, l -> "Misafir Salonu".equals(l.getText()));
		gui.click(gui.button("2- Ana Salon"));
		gui.login(b, "ayse", "yanlis1");
		assertTrue(gui.answer(null).startsWith(gui.text("ERROR.PWD_NOT_CORRECT")));
		gui.login(b, "ayse", "gizli123");
		// After the right password the main window has its preferred size and the salon's name at
		// the end of its title, progress reaches 100, the login frame is hidden and the client
		// holds room "2" and an open socket.
		gui.awaitSalon(b);
		okey101Applet main = (okey101Applet) gui.field(b, "sw");
		assertTrue(main.getTitle().endsWith(" : Ana Salon"));
		assertEquals(okey101Applet.PREFERRED_WIDTH, main.getWidth());
		assertEquals(okey101Applet.PREFERRED_HEIGHT, main.getHeight());
		assertEquals(100, b.progressBar.getValue());
		assertFalse(b.getFrame().isShowing());
		assertEquals("2", gui.client(b).room);
		assertNotNull(gui.client(b).socket);
	}

	@Test
	public void guestSalonTakesAnEmptyName() throws Exception {
		stub = gui.standIn();
		okey101Baglan b = gui.start("debug");
		gui.click(gui.button("Ana Salon"));
		choose(gui.await(JLabel.class, l -> "Misafir Salonu".equals(l.getText())));
		// In the guest salon empty name and password are accepted, and the client ends up named
		// Misafir1.
		gui.login(b, "", "");
		assertEquals("Misafir1", gui.awaitSalon(b).username);
	}

	@Test
	public void rememberMeKeepsTheNameAndPlaceForTheNextStart() throws Exception {
		stub = gui.standIn();
		okey101Baglan b = gui.start("debug");
		gui.until("the login panel", () -> gui.field(b, "rememberMeChk") != null);
		gui.onEdt(() -> {
			b.getFrame().setLocation(40, 50);
			((JCheckBox) gui.field(b, "rememberMeChk")).setSelected(true);
			return null;
		});
		// A failed login is enough: with remember-me on, the name and the frame's place are
		// written to the properties file in the temporary home.
		gui.login(b, "ayse", "yanlis1");
		gui.answer(null);
		File saved = new File(home, okey101Baglan.PROPERTIES_FILE);
		assertTrue(Files.readAllLines(saved.toPath()).containsAll(Arrays.asList("un=ayse", "location_x=40", "location_y=50")));
		b.getFrame().dispose();

		okey101Baglan next = gui.start("debug");
		gui.until("the login panel", () -> gui.field(next, "rememberMeChk") != null);
		JCheckBox remember = (JCheckBox) gui.field(next, "rememberMeChk");
		assertEquals("ayse", ((JTextField) gui.field(next, "nickTxt")).getText());
		// The place the program gives the frame: with no window manager the display may report another.
		assertEquals(40, gui.field(next, "preferredLocationX"));
		assertEquals(50, gui.field(next, "preferredLocationY"));
		assertTrue(remember.isSelected());
		gui.click(remember);
		// Unchecking remember-me on the next start deletes the file.
		gui.until("the file to go", () -> !saved.exists());
	}

	@Test
	public void linksOpenTheirPages() throws Exception {
		// Deleted first, so the file holds only the URLs opened by this test, one per line in
		// click order.
		Files.deleteIfExists(gui.OPENED);
		okey101Baglan b = gui.start("debug");
		String[][] links = { { "BUTTON.REGISTER", "GAME.URL.REGISTER" }, { "BUTTON.FORGOT_PWD", "GAME.URL.FORGOT_PWD" },
				{ "BUTTON.BAGLAN_EXE.LINK2", "GAME.URL.LINK2" }, { "BUTTON.BAGLAN_EXE.LINK3", "GAME.URL.LINK3" } };
		StringBuilder expected = new StringBuilder();
		for (String[] link : links) {
			AbstractButton button = gui.button(gui.text(link[0]));
			gui.onEdt(() -> {
				button.doClick();
				return null;
			});
			expected.append(gui.text(link[1])).append('\n');
		}
		assertEquals(expected.toString(), Files.readString(gui.OPENED));
	}
}
