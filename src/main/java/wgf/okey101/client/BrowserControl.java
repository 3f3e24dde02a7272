package wgf.okey101.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Opens a URL with the system's opener. Throws when the opener cannot be started or ends with
 * an error, so the caller can tell the user.
 */
public class BrowserControl {
	public static void displayURL(String url) throws IOException, InterruptedException {
		String os = System.getProperty("os.name");
		String[] cmd;
		if (os.startsWith("Windows"))
			cmd = new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
		else if (os.startsWith("Mac"))
			cmd = new String[] { "open", url };
		else
			cmd = new String[] { "xdg-open", url };
		Process p = Runtime.getRuntime().exec(cmd);
		// An opener that keeps running has handed the URL on; only one that ends can fail.
		if (p.waitFor(3, TimeUnit.SECONDS) && p.exitValue() != 0)
			throw new IOException(cmd[0] + " " + url + ": " + p.exitValue());
	}
}
