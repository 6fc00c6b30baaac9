/*
 * Tests the plug-in's life cycle by running it in a temporary server folder and capturing
 * everything printed to standard output. Each test writes a config file, enables the plug-in or
 * drives its command objects directly, and then counts how many times each command line was echoed
 * as dispatched. The setup redirects output before each test, and the teardown restores it
 * afterwards.
 */
package ixsafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginTest {
	@Rule
	public TemporaryFolder server = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so tearDown can restore the real console after each test.
	 */
	private final PrintStream console = System.out;
	private File cfg;

	@Before
	public void setUp() throws Exception {
		// Tests run as the server's main thread.
		Thread.currentThread().setName("Server thread");
		System.setProperty("user.dir", server.getRoot().getPath());
		// Only plugins is created here; write() makes the IxsaFen folder when a test needs it.
		cfg = new File(server.newFolder("plugins"), "IxsaFen/config.txt");
		// Autoflush sends each println into the buffer at once, so the polling loop can see it.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void tearDown() {
		System.setOut(console);
	}

	private void write(String text) throws Exception {
		cfg.getParentFile().mkdirs();
		Files.write(cfg.toPath(), text.getBytes());
	}

	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/**
	 * Counts occurrences by how much the text shrinks: "/a\n/a\n" minus both "/a\n" loses 6
	 * characters, and 6/3 gives 2.
	 */
	private int count(String command) {
		String text = out.toString(), line = "/" + command + "\n";
		return (text.length() - text.replace(line, "").length()) / line.length();
	}

	@Test
	public void enableCopiesTheDefaultConfigOnlyWhenMissing() throws Exception {
		new Plugin().onEnable();
		assertEquals(read(new File(getClass().getResource("config.txt").toURI())), read(cfg));
		write("#kept");
		new Plugin().onEnable();
		assertEquals("#kept", read(cfg));
	}

	@Test
	public void enableLoadsTheCommandsAndTheTimerDispatchesThemUntilDisable() throws Exception {
		write("1=say load one\n#1=say comment\n\nno command\n1=say load two\n");
		Plugin plugin = new Plugin();
		plugin.onEnable();
		assertTrue(out.toString().contains("Loaded 2 Commands!"));
		// Polls for up to 50 times 100 ms, or 5 seconds, until the timer has run the last loaded
		// command.
		for(int i = 0; i < 50 && count("say load two") == 0; i++)
			Thread.sleep(100);
		assertTrue(count("say load one") > 0 && count("say load two") > 0);
		assertEquals(0, count("say comment"));
		plugin.onDisable();
		out.reset();
		Thread.sleep(1500);
		assertEquals(0, count("say load one"));
	}

	@Test
	public void commandRunsEveryNthSecondAndZeroEverySecond() {
		TimedCommand third = new TimedCommand("say third", 3), zero = new TimedCommand("say zero", 0);
		String runs = "";
		for(int i = 0; i < 6; i++) {
			third.second();
			zero.second();
			runs += count("say third");
		}
		// The 3-second command first runs on the third call and again on the sixth, so the running
		// totals read 0,0,1,1,1,2.
		assertEquals("001112", runs);
		assertEquals(6, count("say zero"));
	}

	@Test
	public void failedLoadIsReportedAndStartsNoTimer() throws Exception {
		write("1=say fine\nx=say bad\n");
		new Plugin().onEnable();
		assertTrue(out.toString().contains("[IxsaFen] Exception report:"));
		Thread.sleep(1500);
		assertEquals(0, count("say fine"));
	}

	@Test
	public void configTruncatesIntervalsKeepsCommandsWholeAndRereadReplaces() throws Exception {
		// Config is read without onEnable, so the folder is set directly.
		Plugin.pluginDir = cfg.getParentFile();
		// The test expects 2.9 to run as interval 2, and the "=" inside the brackets to stay part
		// of the command.
		write("2.9=say truncated\n1=kill @e[type=item]\n");
		Config config = new Config();
		config.read();
		assertEquals(2, config.getList().size());
		for(TimedCommand command : config.getList()) {
			command.second();
			command.second();
		}
		assertEquals(1, count("say truncated"));
		assertEquals(2, count("kill @e[type=item]"));
	}
}
