/*
 * STAND-IN for the lobby and every salon's server of the 101/Okey client, so that the client can
 * be run and tested here; the game's servers are not rebuilt. It needs only the JDK:
 *     java stubs/sunucu.java [version, default v3.8] [lobby port, default 7101]
 * run from the repository's root. It reads its salons from stubs/salonlar.txt
 * (name:port:capacity:token:type:id:gameType:turnuva:canakBahisMiktari:canakPuanLimiti:canakMasaPuani)
 * and its users from stubs/kullanicilar.txt (name:password:web session). The client's lines
 * arrive deflated (zlib, partial flush), one message a line; its own go out plain, and several
 * messages on one line are separated by '\f'.
 *
 * Lobby (baglanListen reads these):
 *   client -> WGF:OKEY10151:<ip>:<mac>                 answered with 71:<salon list> '\f' 72:<version>
 *   lobby  -> 71:<name:port:capacity:users:token:type:id:gameType:turnuva:bahis:puanLimiti:masaPuani>...
 *   client -> 73:0:<name>:<password>:<salonID>          login; a guest salon (type 1) takes an empty name
 *   client -> 73:1:<user>:<web session>:<salonID>:<token>   login of a user signed in on the web page
 *   lobby  -> 73:<result>:<user>:<session>              0 ok, -1 unknown user, -2 wrong password or
 *                                                       session, -3 already logged in, -4 salon full,
 *                                                       -5 no such salon or wrong token
 * Salon, on the salon's port (okeyclient reads these):
 *   client -> 74:<user>:<session>:<token>   login with what the lobby gave; refused with 74:-1
 *   salon  -> 5:<user>:<user>...            the salon's users, on login
 *   salon  -> 6:<user> / 7:<user>           a join / a leave
 *   client -> 1:<style>:<text>              chat, sent to everyone in the salon as 1:<user>:<style>:<text>
 *   client -> 40:                           opens a table: 40:<table number>:<statusInMasa>
 *   client -> 41:<table number>             closes it
 *   client -> 29:                           leaves the salon (so does a closed connection)
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.InflaterInputStream;

public class sunucu {
	static final Object lock = new Object();
	static String version = "v3.8";
	static final List<String[]> salons = new ArrayList<>();
	static final Map<String, String[]> users = new HashMap<>();
	static final Map<String, String> sessions = new HashMap<>();
	static final Map<String, Map<String, PrintWriter>> inSalon = new HashMap<>();
	static final Set<Integer> tables = new HashSet<>();
	static final SecureRandom random = new SecureRandom();
	static int guests = 0, lastTable = 0;

	public static void main(String[] args) throws IOException {
		if (args.length > 0)
			version = args[0];
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 7101;
		for (String line : Files.readAllLines(Path.of("stubs", "salonlar.txt")))
			if (!line.isBlank()) {
				String[] salon = line.split(":");
				salons.add(salon);
				inSalon.put(salon[5], new LinkedHashMap<>());
				ServerSocket server = new ServerSocket(Integer.parseInt(salon[1]));
				serve(server, s -> salon(salon, s));
			}
		for (String line : Files.readAllLines(Path.of("stubs", "kullanicilar.txt")))
			if (!line.isBlank())
				users.put(line.split(":")[0], line.split(":"));
		serve(new ServerSocket(port), sunucu::lobby);
		System.out.println("sunucu: lobby on " + port + ", " + salons.size() + " salons, version " + version);
	}

	interface Client {
		void run(Socket s) throws IOException;
	}

	static void serve(ServerSocket server, Client client) {
		new Thread(() -> {
			while (true) {
				try {
					Socket s = server.accept();
					new Thread(() -> {
						try (s) {
							client.run(s);
						} catch (IOException e) {
						}
					}).start();
				} catch (IOException e) {
					return;
				}
			}
		}).start();
	}

	static BufferedReader reader(Socket s) throws IOException {
		// InflaterInputStream reports 1 byte available until its end, which makes the reader wait for
		// more than one line; 0 lets each line through as it arrives.
		InflaterInputStream in = new InflaterInputStream(s.getInputStream()) {
			public int available() {
				return 0;
			}
		};
		return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	static PrintWriter writer(Socket s) throws IOException {
		return new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
	}

	static void lobby(Socket s) throws IOException {
		BufferedReader in = reader(s);
		PrintWriter out = writer(s);
		String line;
		while ((line = in.readLine()) != null) {
			String[] m = line.split(":", -1);
			if (m[0].equals("WGF"))
				out.println("71:" + salonList() + "\f72:" + version);
			else if (m[0].equals("73") && m.length >= 5)
				out.println("73:" + login(m));
		}
	}

	static String salonList() {
		StringBuilder list = new StringBuilder();
		synchronized (lock) {
			for (String[] s : salons)
				list.append(list.length() == 0 ? "" : ":").append(String.join(":", s[0], s[1], s[2],
						"" + inSalon.get(s[5]).size(), s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10]));
		}
		return list.toString();
	}

	static String login(String[] m) {
		synchronized (lock) {
			String[] salon = salons.stream().filter(s -> s[5].equals(m[4])).findFirst().orElse(null);
			String name = m[2].trim();
			String[] user = users.get(name);
			if (salon == null || (m[1].equals("1") && (m.length < 6 || !salon[3].equals(m[5]))))
				return "-5";
			if (m[1].equals("0") && salon[4].equals("1")) {
				if (name.isEmpty())
					name = "Misafir" + (++guests);
			} else if (user == null)
				return "-1";
			else if (!user[m[1].equals("1") ? 2 : 1].equals(m[3]))
				return "-2";
			for (Map<String, PrintWriter> salonUsers : inSalon.values())
				if (salonUsers.containsKey(name))
					return "-3";
			if (inSalon.get(salon[5]).size() >= Integer.parseInt(salon[2]))
				return "-4";
			String session = m[1].equals("1") ? m[3] : Long.toHexString(random.nextLong());
			sessions.put(name, session);
			return "0:" + name + ":" + session;
		}
	}

	static void salon(String[] salon, Socket s) throws IOException {
		BufferedReader in = reader(s);
		PrintWriter out = writer(s);
		Map<String, PrintWriter> here = inSalon.get(salon[5]);
		String[] login = String.valueOf(in.readLine()).split(":", -1);
		String name = login.length == 4 ? login[1] : "";
		synchronized (lock) {
			if (!login[0].equals("74") || !login[2].equals(sessions.get(name)) || !salon[3].equals(login[3])
					|| here.containsKey(name)) {
				out.println("74:-1");
				return;
			}
			broadcast(here, "6:" + name);
			here.put(name, out);
			out.println("5:" + String.join(":", here.keySet()));
		}
		try {
			String line;
			while ((line = in.readLine()) != null && !line.startsWith("29:")) {
				String[] m = line.split(":", 3);
				if (m[0].equals("1") && m.length == 3)
					synchronized (lock) {
						broadcast(here, "1:" + name + ":" + m[1] + ":" + m[2]);
					}
				else if (m[0].equals("40"))
					synchronized (lock) {
						tables.add(++lastTable);
						out.println("40:" + lastTable + ":1");
					}
				else if (m[0].equals("41") && m.length > 1)
					synchronized (lock) {
						tables.remove(Integer.valueOf(m[1]));
					}
			}
		} finally {
			synchronized (lock) {
				here.remove(name);
				sessions.remove(name);
				broadcast(here, "7:" + name);
			}
		}
	}

	static void broadcast(Map<String, PrintWriter> here, String message) {
		for (PrintWriter w : here.values())
			w.println(message);
	}
}
