package de.Ixdaren.JoinMe;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.junit.jupiter.api.*;

class JoinMeIT {

	static final String CONNECT = "Bob /325237465ß97aergphqeswrgouwe398rgvpawihakbuzh ";
	static String out;

	@BeforeAll
	static void run() {
		System.setIn(new ByteArrayInputStream((CONNECT + "Zed\n" + CONNECT + "Alice\nBob /joinme\nCarl /joinme").getBytes(UTF_8)));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, UTF_8));
		net.md_5.bungee.BungeeCord.main(new String[] {"target", "Alice@bedwars:joinme,bungee.yt", "Bob@lobby:bungee.joinme", "Carl@lobby"});
		out = bytes.toString(UTF_8);
	}

	@Test
	void connectMovesToOnlinePlayersServer() {
		assertTrue(out.startsWith("Bob -> bedwars\n"));
	}

	@Test
	void usageOnlyWithPermission() {
		assertTrue(out.contains("Bob: {\"text\":\"§7[§3JoinMe§7] §c/joinme §ccreate §e\\u003cMessage\\u003e\"}"));
		assertFalse(out.contains("Carl: {\"text\""));
	}
}
