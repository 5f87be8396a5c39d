/*
 * Runs the CommandSpy plug-in on the stub server and checks its console output. Each run feeds
 * lines to Bukkit.main through standard input: "@Name /cmd" is a player command, "@Name" alone a
 * move, "@Name text" is chat (cancelled when the text starts with "!"), and anything else is a
 * console command. Config.yml is removed before and after every test but survives between runs
 * inside one test, which carries saved spies over.
 */
package de.beldatia.cmdspy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.*;

public class CommandSpyTest {
	static final Path CONFIG = Path.of("plugins/CommandSpy/config.yml");
	static final String SPY = "op Alice\n@Alice /commandspy", ALICE = "[Alice] [CommandSpy]";

	@Before
	@After
	public void removeConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	static String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(out, true, UTF_8));
		Bukkit.main(null);
		System.setOut(console);
		// Strips each § colour code with the character after it, so assertions match plain text.
		return out.toString(UTF_8).replaceAll("§.", "");
	}

	static boolean saved(String name) throws IOException {
		// The stub derives the UUID from the name alone, so a new Player matches the one the
		// plugin stored.
		return Files.readString(CONFIG).contains(new Player(name).getUniqueId().toString());
	}

	static void assertOnce(String out, String text) {
		// The log is the failure message; equal first and last index means the text occurs exactly
		// once.
		assertTrue(out, out.contains(text) && out.indexOf(text) == out.lastIndexOf(text));
	}

	@Test
	public void startAndStop() throws Exception {
		assertEquals("[CommandSpy] wurde gestartet\n[CommandSpy] wurde gestoppt\n", run());
	}

	@Test
	public void toggle() throws Exception {
		String out = run("commandspy", "@Carl /commandspy", SPY);
		assertOnce(out, ALICE + "Du kannst nun commands");
		assertFalse(out, out.contains("/commandspy"));
		assertTrue(saved("Alice") && !saved("Carl"));
		// A second server run keeps config.yml, so Alice still spies on Bob's /list until her
		// /commandspy turns it off.
		out = run("@Alice", "@Bob /list", SPY);
		assertOnce(out, ALICE + " <Bob>/list");
		assertOnce(out, ALICE + "Du kannst nun keine");
		assertFalse(saved("Alice"));
	}

	@Test
	public void playerCommand() throws Exception {
		String out = run("@Carl", SPY, "@Bob /tell Alice hi");
		assertOnce(out, ALICE + " <Bob>/tell Alice hi");
		assertFalse(out, out.contains("[Bob]") || out.contains("[Carl]"));
	}

	@Test
	public void consoleCommand() throws Exception {
		assertOnce(run(SPY, "say hi"), ALICE + " <Server>say hi");
	}

	@Test
	public void cancelledChat() throws Exception {
		String out = run(SPY, "@Bob !psst", "@Bob hello");
		assertOnce(out, ALICE + " <Bob>psst");
		assertFalse(out, out.contains("hello"));
	}

	@Test
	public void opChanges() throws Exception {
		assertOnce(run(SPY, "op Bob", "@Bob", "@Bob"), ALICE + "Bob hat nun Op");
		assertTrue(saved("Bob"));
		assertOnce(run("@Alice", "@Bob", "@Bob"), ALICE + "Bob hat nun kein Op mehr");
		assertFalse(saved("Bob"));
	}
}
