/*
 * Feeds scripted console lines to StandInServer running the compiled plugin and compares the
 * printed chat, kicks and console replies with the expected text. Each test starts without
 * config.yml, and each run call enables the plugin on a new server, so runs share only that file.
 * Wait lines tick the scheduler in real time.
 */
package pl.zaltario.AntiCheatBybarpec12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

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
		for (String line : new String[] { "join Admin AC.admin AC.headadmin", "Admin /AC wlacz", "Admin /AC automat wylacz" })
			server.line(line);
		// Drops the Enabled line and the replies to the setup lines, so only the test's own lines
		// are compared.
		out.reset();
		for (String line : lines)
			server.line(line);
		// The milliseconds between clicks vary from run to run, so that number is masked.
		return out.toString("UTF-8").replaceAll("DoubleClick \\[\\d+\\]", "DoubleClick [ms]");
	}

	@Test
	public void enableWritesDefaultListOrReadsOwn() throws Exception {
		run();
		assertEquals("disabled-commands: [/plugins, /pl]\n", new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8"));
		Files.write(CONFIG.toPath(), "disabled-commands: [/op]\n".getBytes("UTF-8"));
		assertEquals("[Admin] §7[§c!!!§7]Steve§8 use /op\n[Steve] Unknown command\n", run("join Steve", "Steve /op", "Steve /pl"));
	}

	@Test
	public void listedCommandIsBlockedAndReportedToAdmins() throws Exception {
		// Boss holds AC.admin, so he gets Steve's alert, but his own /pl is not blocked, and
		// neither is /pl with an argument.
		assertEquals("[Admin] §7[§c!!!§7]Steve§8 use /pl\n[Boss] §7[§c!!!§7]Steve§8 use /pl\n[Boss] Unknown command\n[Steve] Unknown command\n",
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
		// Steve hovers two blocks up while the check is off and nothing prints; once it is back
		// on, a second of ticks ends in a kick rather than an alert.
		assertEquals("[Admin] Wlaczono\n[Admin] Wylaczono\n[Admin] Wlaczono\nSteve kicked: §7[§cAntyCheat§7]§cFly?\n",
				run("join Steve", "Admin /AC automat wlacz", "Admin /AC wylacz", "Steve move 0 66 0", "wait 2100", "Admin /AC wlacz", "wait 1000"));
	}

	@Test
	public void hiddenAdminGetsNoAlertUntilShow() throws Exception {
		assertEquals("[Admin] AC hided\n[Admin] AC showed\n[Admin] §7[§c!!!§7]Steve§8 use /pl\n"
				+ "[console] /AC wlacz|wylacz|automat wlacz|automat wylacz|hide|show\n",
				run("join Steve", "Admin /AC hide", "Steve /pl", "Admin /AC show", "Steve /pl", "/AC hide"));
	}

	@Test
	public void flyReportedOnlyForSurvivalPlayerTwoBlocksUpNotFalling() throws Exception {
		String out = run("join Steve", "join Alex", "join Kate", "join Bob", "Kate gamemode CREATIVE", "Steve move 0 66 0", "Alex move 1 64 0",
				"Kate move 0 70 0", "Bob move 2 70 0", "Bob move 2 69 0", "wait 3000");
		// Alex stands on stone, Kate is in creative and Bob is falling, so only Steve is reported;
		// the pattern allows several lines and 20, 30 or 40 because timing varies.
		assertTrue(out, out.matches("(\\[Admin\\] §7\\[§cAntyCheat§7\\]§eSteve§c Fly\\[[2-4]0\\]\n)+"));
	}

	@Test
	public void doubleClickOnlyForFastClicksIntoAir() throws Exception {
		// Block clicks count for nothing, and air clicks 100 ms apart raise no alert; only the
		// click right after the second one does.
		assertEquals("[Admin] §7[§cAC§7] §eSteve§9 DoubleClick [ms]\n", run("join Steve", "Steve click LEFT_CLICK_BLOCK",
				"Steve click RIGHT_CLICK_BLOCK", "Steve click LEFT_CLICK_AIR", "wait 100", "Steve click RIGHT_CLICK_AIR", "Steve click LEFT_CLICK_AIR"));
	}

	@Test
	public void onlyHeadAdminSwitchesTheCheck() throws Exception {
		assertEquals("[Admin] §7[§cAC§7] §eSteve§9 DoubleClick [ms]\n[Mod] §7[§cAC§7] §eSteve§9 DoubleClick [ms]\n",
				run("join Steve", "join Mod AC.admin", "Mod /AC wylacz", "Steve /AC wylacz", "Steve click LEFT_CLICK_AIR", "Steve click LEFT_CLICK_AIR"));
	}
}
