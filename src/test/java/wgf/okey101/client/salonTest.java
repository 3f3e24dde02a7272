package wgf.okey101.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The main window in program mode, with two clients in the main salon (jobs 10 to 15). */
public class salonTest {
	static Process stub;
	static okeyclient ayse, mehmet;

	@BeforeClass
	public static void setUp() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		stub = gui.standIn();
		ayse = gui.enter("ayse", "gizli123");
		mehmet = gui.enter("mehmet", "parola456");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		stub.destroyForcibly().waitFor();
	}

	static String chat(okeyclient c) throws Exception {
		JTextPane pane = (JTextPane) gui.field(c, "chatPane");
		return gui.onEdt(() -> pane.getText());
	}

	static void say(okeyclient c, String text) throws Exception {
		gui.onEdt(() -> {
			c.msg_txt.setText(text);
			c.msg_txt.postActionEvent();
			return null;
		});
	}

	static AbstractButton button(okeyclient c, String key) throws Exception {
		return gui.find(c, AbstractButton.class, b -> b.getText().equals(gui.text(key)));
	}

	@Test
	public void chatReachesEveryoneInTheSalonInTheSendersStyle() throws Exception {
		gui.onEdt(() -> {
			button(ayse, "BUTTON.BOLD").doClick();
			return null;
		});
		assertEquals("10", ayse.getCurrentStyleStr());
		say(ayse, " selam: herkese ");
		gui.until("the line", () -> chat(mehmet).contains("ayse: selam: herkese\n"));
		assertEquals("", ayse.msg_txt.getText());
		StyledDocument doc = ((JTextPane) gui.field(mehmet, "chatPane")).getStyledDocument();
		int at = chat(mehmet).indexOf("ayse: selam");
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(at).getAttributes()));
		assertFalse(StyleConstants.isItalic(doc.getCharacterElement(at).getAttributes()));
		gui.until("the sender's own line", () -> chat(ayse).contains("ayse: selam: herkese\n"));
	}

	@Test
	public void usersFollowJoinsAndLeavesAndEachChatErrorShows() throws Exception {
		okeyclient zeynep = gui.enter("zeynep", "sifre789");
		gui.until("the join", () -> ayse.user_vec.contains("zeynep") && ayse.onlineUserDataModel.getRowCount() == 3);
		assertEquals("zeynep", ayse.onlineUserDataModel.getValueAt(ayse.user_vec.indexOf("zeynep"), 0));

		say(zeynep, "  ");
		gui.until("the empty message error", () -> chat(zeynep).endsWith(gui.text("ERROR.EMPTY_MESSAGE") + "\n"));
		gui.onEdt(() -> {
			zeynep.onlineUserDataModel.setRowCount(0);
			return null;
		});
		say(zeynep, "kimse yok mu");
		gui.until("the empty room error", () -> chat(zeynep).endsWith(gui.text("ERROR.EMPTY_ROOM") + "\n"));

		zeynep.socket.close();
		gui.until("the leave", () -> !ayse.user_vec.contains("zeynep") && ayse.onlineUserDataModel.getRowCount() == 2);
		gui.until("the dropped connection", () -> zeynep.socket == null
				&& chat(zeynep).endsWith(gui.text("ERROR.CONNECTION.NOT_CONNECTED") + "\n"));
		say(zeynep, "merhaba");
		gui.until("the not connected error", () -> chat(zeynep).endsWith(gui.text("ERROR.NOT_CONNECTED") + "\n"));
	}

	@Test
	public void aTableOpensBlocksTheExitAndLeavingItReturnsToTheSalon() throws Exception {
		gui.click(button(ayse, "BUTTON.OPEN_TABLE"));
		gui.until("the table", () -> ayse.status == 3 && ayse.gameWindow != null && ayse.gameWindow.isShowing());
		assertEquals(gui.text("PANEL.TABLE.TITLE") + " " + ayse.masano, ayse.gameWindow.getTitle());
		assertEquals(1, ayse.statusInMasa);

		gui.close(ayse.parent);
		assertEquals(gui.text("MESSAGE.CANNOT_EXIT_GAME_OPEN_TABLE").replace("|", "\n"), gui.answer(null));
		assertTrue(ayse.parent.isShowing());

		gui.close(ayse.gameWindow);
		gui.until("the salon", () -> ayse.status == 1 && ayse.masano.equals("") && !ayse.gameWindow.isShowing());
	}

	@Test
	public void noOnTheExitPromptKeepsTheMainWindow() throws Exception {
		gui.close(mehmet.parent);
		assertTrue(gui.answer(gui.text("BUTTON.NO")).endsWith(gui.text("MESSAGE.CONFIRM.EXIT")));
		assertTrue(mehmet.parent.isShowing());
		assertTrue(mehmet.socket.isConnected());
	}

	@Test
	public void aboutShowsTheDialogWhoseLinksOpenAndApplyCloses() throws Exception {
		Files.deleteIfExists(gui.OPENED);
		gui.click(button(mehmet, "BUTTON.ABOUT"));
		hakkinda about = gui.await(hakkinda.class, h -> true);
		gui.onEdt(() -> {
			gui.find(about, AbstractButton.class, b -> b.getText().equals("http://www.taslar-online.example")).doClick();
			gui.find(about, AbstractButton.class, b -> b.getText().equals("info@taslar-online.example")).doClick();
			return null;
		});
		assertEquals("http://www.taslar-online.example\nmailto:info@taslar-online.example\n", Files.readString(gui.OPENED));
		gui.click(gui.find(about, AbstractButton.class, b -> b.getText().equals(gui.text("BUTTON.APPLY"))));
		gui.until("the dialog to close", () -> !about.isShowing());
	}
}
