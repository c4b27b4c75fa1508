/*
 * Starts a local avatar server on port 8123, makes it the HTTP proxy, feeds scripted chat commands
 * to the proxy and checks the captured output.
 */
package de.Ixdaren.JoinMe;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.junit.jupiter.api.*;

class JoinMeIT {

	static final String CONNECT = "/325237465ß97aergphqeswrgouwe398rgvpawihakbuzh ";
	static String out;

	@BeforeAll
	static void run() throws Exception {
		eu.cravatar.Cravatar.main(new String[] {"8123"});
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "8123");
		System.setIn(new ByteArrayInputStream(("Bob " + CONNECT + "Zed\nBob " + CONNECT + "Alice\nBob /joinme\nCarl /joinme\nAlice /joinme create Bedwars 4v4\n"
				+ "Alice /joinme create Bedwars 4v4 heute abend\nCarl /joinme create Lobby\nBob " + CONNECT + "Alice").getBytes("UTF-8")));
		var bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		// Each player is given as name@server:permissions, so Carl has none.
		net.md_5.bungee.BungeeCord.main(new String[] {"target", "Alice@bedwars:joinme,bungee.yt", "Bob@lobby:bungee.joinme", "Carl@lobby"});
		out = bytes.toString("UTF-8");
	}

	static int count(String regex) {
		// Limit -1 keeps trailing empty pieces, so a match at the very end still counts: pieces
		// minus one equals matches.
		return out.split(regex, -1).length - 1;
	}

	@Test
	void connect() {
		// Taken from three characters before the first arrow, so Bob's move must be the only one
		// and the last output.
		assertEquals("Bob -> bedwars\n", out.substring(out.indexOf(" -> ") - 3));
	}

	@Test
	void usage() {
		assertTrue(out.contains("Bob: {\"text\":\"§7[§3JoinMe§7] §c/joinme"));
		assertFalse(out.contains("Carl: {\"text\""));
	}

	@Test
	void create() {
		// Counts cells of a hex colour followed by the block character, 64 for each of three
		// messages.
		assertEquals(3 * 64, count("#\\w{6}\",\"text\":\"█"));
		assertEquals(3, count("dark_purple\",\"text\":\"Alice .*spielt.*Bedwars.*4v4"));
		assertEquals(3, count(CONNECT + "Alice\""));
	}

	@Test
	void createRefused() {
		assertTrue(out.contains("Alice: {\"text\":\"§7[§3JoinMe§7] §cMessage muss unter 20 Zeichen"));
		assertEquals(3, count("run_command"));
	}
}
