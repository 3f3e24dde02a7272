package wgf.okey101.client;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helpers: the stand-in server and the driver as processes, and finding, clicking and
 * answering the client's components the way a user meets them.
 */
class gui {
	static final long WAIT_MS = 20000;
	/** Where answer prints each message before it answers, when set. */
	static PrintStream seen;
	static final Path OPENED = Path.of(System.getenv("ACILAN_ADRESLER"));

	static String java() {
		return Path.of(System.getProperty("java.home"), "bin", "java").toString();
	}

	/** Starts the stand-in lobby and salons (stubs/sunucu.java) and waits until they listen. */
	static Process standIn(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(java(), "stubs/sunucu.java"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		while ((line = out.readLine()) != null && !line.startsWith("sunucu:"))
			;
		return p;
	}

	/** Runs a scenario of surucu in a JVM of its own, with the given PATH; returns what it printed and its exit code. */
	static String driver(String path, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(java(), "-cp", System.getProperty("java.class.path"),
				"-Dip=127.0.0.1", "-Duser.home=" + Files.createTempDirectory("home"), "wgf.okey101.client.surucu"));
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD);
		pb.environment().put("PATH", path);
		Process p = pb.start();
		String out = new String(p.getInputStream().readAllBytes());
		return out + "exit " + p.waitFor();
	}

	static <T> T onEdt(Callable<T> c) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			return c.call();
		FutureTask<T> task = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	static void until(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end)
				fail("waited for " + what);
			Thread.sleep(50);
		}
	}

	static <T extends Component> T find(Class<T> type, Predicate<T> p) {
		for (Window w : Window.getWindows()) {
			T found = find(w, type, p);
			if (found != null)
				return found;
		}
		return null;
	}

	static <T extends Component> T find(Component c, Class<T> type, Predicate<T> p) {
		if (!c.isShowing())
			return null;
		if (type.isInstance(c) && p.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, p);
				if (found != null)
					return found;
			}
		return null;
	}

	static <T extends Component> T await(final Class<T> type, final Predicate<T> p) throws Exception {
		until(type.getSimpleName(), () -> find(type, p) != null);
		return onEdt(() -> find(type, p));
	}

	static AbstractButton button(String text) throws Exception {
		return await(AbstractButton.class, b -> text.equals(b.getText()));
	}

	static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Waits for a message or option pane, presses the option with the given text (null: the first) and returns the message. */
	static String answer(String option) throws Exception {
		JOptionPane pane = await(JOptionPane.class, x -> true);
		AbstractButton b = await(AbstractButton.class,
				x -> SwingUtilities.isDescendingFrom(x, pane) && (option == null || option.equals(x.getText())));
		String message = String.valueOf(pane.getMessage());
		if (seen != null)
			seen.println(message);
		click(b);
		until("the pane to close", () -> !pane.isShowing());
		return message;
	}

	/** Starts the program as main does and returns its new login applet. */
	static okey101Baglan start(String... args) throws Exception {
		System.setProperty("ip", "127.0.0.1");
		List<okey101Baglan> old = new ArrayList<okey101Baglan>();
		for (Window w : Window.getWindows())
			old.add(find(w, okey101Baglan.class, x -> true));
		okey101Baglan.main(args);
		return await(okey101Baglan.class, x -> !old.contains(x));
	}

	/** Waits for the login panel of b, fills it in and presses the connect button. */
	static void login(okey101Baglan b, String user, String password) throws Exception {
		until("the login panel", () -> field(b, "baglanBtn") != null && ((AbstractButton) field(b, "baglanBtn")).isEnabled());
		onEdt(() -> {
			((JTextField) field(b, "nickTxt")).setText(user);
			((JTextField) field(b, "pwdTxt")).setText(password);
			return null;
		});
		click((AbstractButton) field(b, "baglanBtn"));
	}

	/** Logs in to the main salon and returns the client once it is in the salon. */
	static okeyclient enter(String user, String password) throws Exception {
		okey101Baglan b = start("debug");
		login(b, user, password);
		return awaitSalon(b);
	}

	/** Waits until the client that b opened is in its salon, and returns it. */
	static okeyclient awaitSalon(okey101Baglan b) throws Exception {
		until("the salon", () -> field(b, "sw") != null && client(b) != null && client(b).status == 1);
		return client(b);
	}

	/** Closes a window as its close button does. */
	static void close(Window w) {
		SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	static okeyclient client(okey101Baglan b) throws Exception {
		return ((okey101Applet) field(b, "sw")).sw;
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static String text(String key) {
		try {
			if (okey101Baglan.optionsProperties.isEmpty())
				okey101Baglan.optionsProperties.load(gui.class.getResourceAsStream("/ayar.properties"));
		} catch (java.io.IOException ex) {
			throw new IllegalStateException(ex);
		}
		return okey101Baglan.getString(key);
	}
}
