/*
 * Each test runs a scenario in a JVM of its own through gui.driver, which gets a PATH and a
 * scenario name and returns the output, always expected to end with exit 0. The PATH passed is
 * normally the test's own; the link test passes a directory that does not exist, so the system's
 * opener cannot be found. The scenarios cover a second copy while one runs, the debug test port,
 * download-now, each lobby refusal up to the fifth failure, the exit button and window close, and
 * yes on the exit prompt.
 */
package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.Socket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/** The jobs that end the program, each run in a JVM of its own through surucu. */
public class cikisTest {
	/**
	 * The test JVM's own PATH, passed on so that scenarios can start the system's opener.
	 */
	static final String PATH = System.getenv("PATH");
	Process stub, first;

	@After
	public void tearDown() throws Exception {
		for (Process p : new Process[] { stub, first })
			if (p != null)
				p.destroyForcibly().waitFor();
	}

	@Test
	public void secondCopyWithoutDebugShowsAlreadyRunningAndEnds() throws Exception {
		// A full copy without debug; the test waits until port 33333 on this host accepts a
		// connection before starting the second copy.
		first = new ProcessBuilder(gui.java(), "-cp", System.getProperty("java.class.path"),
				"-Dip=127.0.0.1", "wgf.okey101.client.okey101Baglan").start();
		gui.until("the first copy's lock", () -> {
			try (Socket s = new Socket("127.0.0.1", 33333)) {
				return true;
			} catch (Exception ex) {
				return false;
			}
		});
		assertEquals(gui.text("ERROR.ALREAY_RUNNING_EXE") + "\nexit 0", gui.driver(PATH, "ikinci").trim());
	}

	@Test
	public void debugTestUsesTheTestPort() throws Exception {
		stub = gui.standIn("v3.8", gui.text("GAME.SERVER.TEST_PORT"));
		assertEquals("login panel\nexit 0", gui.driver(PATH, "test").trim());
	}

	@Test
	public void downloadNowOpensTheDownloadPageAndEnds() throws Exception {
		stub = gui.standIn("v3.7");
		Files.deleteIfExists(gui.OPENED);
		String out = gui.driver(PATH, "indir");
		assertTrue(out, out.startsWith(gui.text("MESSAGE.DOWNLOAD_NEW_VERSION.1")));
		assertTrue(out, out.endsWith("exit 0"));
		assertEquals(gui.text("GAME.URL.DOWNLOAD"), Files.readString(gui.OPENED).trim());
	}

	@Test
	public void eachLobbyAnswerShowsItsMessageAndTheFifthFailureEnds() throws Exception {
		stub = gui.standIn();
		// Each refusal code is printed with the message it shows, -4 with the room-full text split
		// at '|' into lines, and after the fifth failure the maximum-try message ends the program.
		assertEquals("-1\n" + gui.text("ERROR.USER_NOT_FOUND") + "\n\n" + gui.text("MESSAGE.REGISTER") + "\n"
				+ "-2\n" + gui.text("ERROR.PWD_NOT_CORRECT") + "\n\n" + gui.text("MESSAGE.GOT_NEW_PASSWORD") + "\n"
				+ "-3\n" + gui.text("ERROR.ALREADY_LOGED_IN") + "\n"
				+ "-4\n" + gui.text("MESSAGE.SYS.ROOM_FULL").replace('|', '\n') + "\n"
				+ "-9\n" + gui.text("ERROR.WRONG_LOGIN") + "\n"
				+ gui.text("ERROR.MAXIMUM_LOGIN_TRY") + "\nexit 0", gui.driver(PATH, "bes").trim());
	}

	@Test
	public void exitButtonAndClosingTheLoginWindowEnd() throws Exception {
		stub = gui.standIn();
		assertEquals("exit 0", gui.driver(PATH, "cikis").trim());
		assertEquals("exit 0", gui.driver(PATH, "kapat").trim());
	}

	@Test
	public void yesOnTheMainWindowsExitPromptEnds() throws Exception {
		stub = gui.standIn();
		String out = gui.driver(PATH, "evet");
		assertTrue(out, out.contains(gui.text("MESSAGE.CONFIRM.EXIT")));
		assertTrue(out, out.endsWith("exit 0"));
	}

	@Test
	public void aLinkThatCannotBeOpenedShowsTheError() throws Exception {
		// With that PATH, BrowserControl cannot start the opener, exec throws, and the URL error
		// is shown before the program ends.
		assertEquals(gui.text("ERROR.URL_OPEN") + "\nexit 0", gui.driver("/nonexistent", "link").trim());
	}
}
