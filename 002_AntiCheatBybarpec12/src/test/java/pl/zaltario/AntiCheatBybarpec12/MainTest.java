/*
 * Feeds scripted console lines to StandInServer running the compiled plugin and compares what is
 * printed, with no config.yml at the start of each test. Flight is scripted with climb, one block
 * per move, and no waiting is needed: a report is expected after fifty upward moves, and landing
 * clears the count. A player holding only AC.admin gets no command alerts.
 */
package pl.zaltario.AntiCheatBybarpec12;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

public class MainTest {
	private static final File CONFIG = new File("target/AntiCheatBybarpec12/config.yml");

	@Before
	public void defaultConfig() {
		CONFIG.delete();
	}

	/** Starts the plugin as the README does, with Admin online, the check on and automat off; prints after that. */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(new File("target/classes"), new PrintStream(out, true, "UTF-8"));
		// Admin holds all four permissions that the other tests hand out one or two at a time.
		for (String line : new String[] { "join Admin AC.admin AC.headadmin lobby.ekipa admin", "Admin /AC wlacz", "Admin /AC automat wylacz" })
			server.line(line);
		out.reset();
		for (String line : lines)
			server.line(line);
		return out.toString("UTF-8").replaceAll("DoubleClick \\[\\d+\\]", "DoubleClick [ms]");
	}

	/** Adds moves of the player one block up at a time, from the ground to y = top. */
	private static List<String> climb(List<String> lines, String name, int top) {
		// Starts at 65 because a new player stands at y = 64, so climbing to 112 adds 48 moves, to
		// 100 adds 36 and to 116 adds 52.
		for (int y = 65; y <= top; y++)
			lines.add(name + " move 0 " + y + " 0");
		return lines;
	}

	@Test
	public void enableWritesDefaultListOrReadsOwn() throws Exception {
		run();
		assertEquals("disabled-commands: [/plugins, /pl]\n", new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8"));
		Files.write(CONFIG.toPath(), "disabled-commands: [/op]\n".getBytes("UTF-8"));
		assertEquals("[Admin] §7[§c!!!§7]Steve§8 use /op\n[Steve] Unknown command\n", run("join Steve", "Steve /op", "Steve /pl"));
	}

	@Test
	public void listedCommandIsBlockedAndReportedToHeadAdmins() throws Exception {
		// Boss holds only AC.admin, so he gets no alert for Steve, and his own /pl, like /pl x, is
		// not blocked.
		assertEquals("[Admin] §7[§c!!!§7]Steve§8 use /pl\n[Boss] Unknown command\n[Steve] Unknown command\n",
				run("join Steve", "join Boss AC.admin", "Steve /pl", "Boss /pl", "Steve /pl x"));
	}

	@Test
	public void wylaczStopsClickCheckAndWlaczStartsIt() throws Exception {
		assertEquals("[Admin] Wylaczono\n[Admin] Wlaczono\n[Admin] §7[§cAC§7] §eSteve§9 DoubleClick [ms]\n",
				run("join Steve", "Admin /AC wylacz", "Steve click LEFT_CLICK_AIR", "Steve click LEFT_CLICK_AIR",
						"Admin /AC wlacz", "Steve click LEFT_CLICK_AIR", "Steve click LEFT_CLICK_AIR"));
	}

	@Test
	public void automatKicksFlyerInsteadOfReportingWhileCheckIsOn() throws Exception {
		List<String> lines = new ArrayList<String>();
		lines.add("join Steve");
		lines.add("join Alex");
		lines.add("Admin /AC automat wlacz");
		lines.add("Admin /AC wylacz");
		// climb returns the list, so wlacz lands between Steve's 48 moves, made while the check is
		// off, and Alex's 48, made after it.
		climb(lines, "Steve", 112).add("Admin /AC wlacz");
		// The test expects only Alex to be kicked, while Steve, who climbed while the check was
		// off, stays.
		assertEquals("[Admin] Wlaczono\n[Admin] Wylaczono\n[Admin] Wlaczono\nAlex kicked: §7[§cAntyCheat§7]§cFly?\n",
				run(climb(lines, "Alex", 112).toArray(new String[0])));
	}

	@Test
	public void hiddenAdminGetsNoAlertUntilShow() throws Exception {
		assertEquals("[Admin] AC hided\n[Admin] AC showed\n[Admin] §7[§c!!!§7]Steve§8 use /pl\n"
				+ "[console] /AC wlacz|wylacz|automat wlacz|automat wylacz|hide|show\n",
				run("join Steve", "Admin /AC hide", "Steve /pl", "Admin /AC show", "Steve /pl", "/AC hide"));
	}

	@Test
	public void flyReportedAtFiftyUpwardMovesAndLandingClearsCount() throws Exception {
		List<String> lines = new ArrayList<String>();
		lines.add("join Steve");
		lines.add("join Alex");
		climb(lines, "Alex", 100).add("Alex move 0 64 0");
		climb(climb(lines, "Alex", 100), "Steve", 116);
		// Alex climbs 36, lands at 64 and climbs 36 more, 72 upward moves with no report because
		// landing clears the count; Steve's 52 moves give exactly one report, Fly[50].
		assertEquals("[Admin] §7[§cAntyCheat§7]§eSteve§c Fly[50]\n", run(lines.toArray(new String[0])));
	}

	@Test
	public void doubleClickOnlyForFastClicksIntoAir() throws Exception {
		assertEquals("[Admin] §7[§cAC§7] §eSteve§9 DoubleClick [ms]\n", run("join Steve", "Steve click LEFT_CLICK_BLOCK",
				"Steve click RIGHT_CLICK_BLOCK", "Steve click LEFT_CLICK_AIR", "wait 100", "Steve click RIGHT_CLICK_AIR", "Steve click LEFT_CLICK_AIR"));
	}

	@Test
	public void onlyEkipaWithAdminSwitchesTheCheck() throws Exception {
		assertEquals("[Mod] AC hided\n[Admin] §7[§cAC§7] §eSteve§9 DoubleClick [ms]\n", run("join Steve", "join Mod AC.admin lobby.ekipa",
				"join Helper admin", "Mod /AC wylacz", "Helper /AC wylacz", "Mod /AntyCheat hide", "Steve click LEFT_CLICK_AIR", "Steve click LEFT_CLICK_AIR"));
	}
}
