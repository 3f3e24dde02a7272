package wgf.okey101.client;

import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Runs, in a JVM of its own, a job of the program that ends in System.exit, as a user would:
 * it prints each message that the program shows. Exit code 3 means the program did not end.
 */
public class surucu {
	public static void main(String[] args) throws Exception {
		PrintStream out = System.out;
		System.setOut(System.err);
		gui.seen = out;
		String scenario = args[0];
		if (scenario.equals("ikinci")) {
			new Thread(() -> okey101Baglan.main(new String[0])).start();
			gui.answer(null);
		} else if (scenario.equals("indir")) {
			gui.start("debug");
			gui.answer(gui.text("BUTTON.DOWNLOAD_NOW"));
		} else if (scenario.equals("bes")) {
			okey101Baglan b = gui.start("debug");
			gui.until("the login panel", () -> gui.field(b, "baglanBtn") != null);
			for (String result : new String[] { "-1", "-2", "-3", "-4", "-9" }) {
				SwingUtilities.invokeLater(() -> b.checkConnectResult(result, "", ""));
				out.println(result);
				gui.answer(null);
			}
			gui.answer(null);
		} else if (scenario.equals("cikis")) {
			okey101Baglan b = gui.start("debug");
			gui.until("the login panel", () -> gui.field(b, "exitBtn") != null);
			gui.click((AbstractButton) gui.field(b, "exitBtn"));
		} else if (scenario.equals("kapat")) {
			okey101Baglan b = gui.start("debug");
			gui.close(b.getFrame());
		} else if (scenario.equals("evet")) {
			okeyclient c = gui.enter("ayse", "gizli123");
			gui.close(c.parent);
			gui.answer(gui.text("BUTTON.YES"));
		} else if (scenario.equals("test")) {
			gui.start("debug", "test");
			gui.button("Ana Salon");
			out.println("login panel");
			System.exit(0);
		} else if (scenario.equals("link")) {
			gui.start("debug");
			gui.click(gui.button(gui.text("BUTTON.BAGLAN_EXE.LINK2")));
			gui.answer(null);
			System.exit(0);
		}
		Thread.sleep(gui.WAIT_MS);
		System.exit(3);
	}
}
