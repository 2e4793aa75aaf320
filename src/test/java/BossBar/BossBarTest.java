/*
 * Runs the plugin on the CraftServer of the stubs folder, over a temporary plugins folder, and
 * checks which bars each player's connection holds. The plugin reads its files when it is enabled,
 * so a test that needs config.yml or BarN.yml files writes them with write before calling start.
 * start then builds the server, may join a player, and enables the plugin. tick advances the
 * scheduler one tick per call. shown lists a player's bars as sorted "title color style progress"
 * strings, so the order of the bars does not matter.
 */
package BossBar;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.v1_12_R1.BossBattle;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BossBarTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private CraftServer server;

	// Writes a file of plugins/BossBar/ before the server starts
	private void write(String name,String text) throws Exception{
		File file = new File(plugins.getRoot(), "BossBar/"+name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A name joins that player before the plugin is enabled, to check that bars reach players
	 * already online; null starts with nobody online.
	 */
	private Player start(String before) throws Exception{
		server = new CraftServer(plugins.getRoot());
		Player player = before==null ? null : server.join(before);
		server.enable();
		return player;
	}

	private void tick(int ticks){
		for(int i = 0;i<ticks;i++){
			server.tick();
		}
	}

	private static List<String> shown(Player player){
		List<String> bars = new ArrayList<String>();
		for(BossBattle battle : player.getHandle().playerConnection.bars.values()){
			bars.add(battle.title.text+" "+battle.color+" "+battle.style+" "+battle.progress);
		}
		Collections.sort(bars);
		return bars;
	}

	@Test
	public void firstStartWritesDefaults() throws Exception{
		start(null);
		File folder = new File(plugins.getRoot(), "BossBar");
		assertEquals(Arrays.asList("Bar1","Bar2","Bar3","Bar4","Bar5","Bar6"), YamlConfiguration.loadConfiguration(new File(folder, "config.yml")).getStringList("BarsEnabled"));
		for(int i = 1;i<=6;i++){
			File file = new File(folder, "Bar"+i+".yml");
			assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("# Available Color's:\n# PINK\n"));
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// Each bar file's defaults, joined with spaces: the title, BLUE, PROGRESS, 0.5 and a
			// delay of 5.
			assertEquals("&aCustom Title BLUE PROGRESS 0.5 5", cfg.getString("Title")+" "+cfg.getString("Color")+" "+cfg.getString("Style")+" "+cfg.getDouble("Progress")+" "+cfg.getInt("AnimatedTextDelay"));
			assertEquals(Arrays.asList("&aLine 1","&bLine 2"), cfg.getStringList("AnimatedText"));
		}
	}

	@Test
	public void staticBarIsShownToOnlineAndJoiningPlayers() throws Exception{
		write("config.yml", "BarsEnabled: [Bar1]\n");
		// Single quotes in YAML keep the double quotes and the backslash literal, so only &c
		// changes, into the section sign.
		write("Bar1.yml", "Title: '&cSay \"hi\" \\o/'\nProgress: 0.25\nColor: RED\nStyle: NOTCHED_6\n");
		Player online = start("Alex");
		List<String> expected = Arrays.asList("\u00a7cSay \"hi\" \\o/ RED NOTCHED_6 0.25");
		assertEquals(expected, shown(online));
		assertEquals(expected, shown(server.join("Steve")));
	}

	@Test
	public void animatedBarMovesToNextLineEveryDelay() throws Exception{
		write("config.yml", "BarsEnabled: [Bar1, Bar2]\n");
		// Keys left out fall back to the defaults, which is why both bars end in BLUE PROGRESS
		// 0.5.
		write("Bar1.yml", "AnimatedTextEnabled: true\nAnimatedTextDelay: 1\nAnimatedText: [A, B, C]\n");
		write("Bar2.yml", "Title: static\n");
		Player alex = start("Alex");
		String rest = " BLUE PROGRESS 0.5";
		assertEquals(Arrays.asList("A"+rest, "static"+rest), shown(alex));
		// The timer's first run is on the first tick
		tick(1);
		assertEquals(Arrays.asList("B"+rest, "static"+rest), shown(alex));
		// A delay of 1 gives a 20-tick period: the runs at ticks 1, 21 and 41 turn A to B, B to C,
		// then C back to A.
		tick(19);
		assertEquals(Arrays.asList("B"+rest, "static"+rest), shown(alex));
		tick(1);
		assertEquals(Arrays.asList("C"+rest, "static"+rest), shown(alex));
		tick(20);
		assertEquals(Arrays.asList("A"+rest, "static"+rest), shown(alex));
		// A reload replaces the shown bars and the old timer
		write("Bar2.yml", "Title: changed\n");
		ConfigManager.load();
		assertEquals(Arrays.asList("A"+rest, "changed"+rest), shown(alex));
		// The reload happens at tick 41 and the new timer runs at ticks 42 and 62, so B shows at
		// tick 61 and C at tick 62.
		tick(20);
		assertEquals(Arrays.asList("B"+rest, "changed"+rest), shown(alex));
		tick(1);
		assertEquals(Arrays.asList("C"+rest, "changed"+rest), shown(alex));
	}

	@Test
	public void quitAndKickTakeBarsAway() throws Exception{
		Player alex = start("Alex");
		Player steve = server.join("Steve");
		assertEquals(6, shown(alex).size());
		server.quit("Alex");
		assertEquals(Arrays.asList(), shown(alex));
		// Only the quitting player's bars are removed.
		assertEquals(6, shown(steve).size());
		server.kick("Steve");
		assertEquals(Arrays.asList(), shown(steve));
	}

	@Test
	public void onlyEnabledBarsAreShown() throws Exception{
		write("config.yml", "BarsEnabled: [Bar2, Bar5]\n");
		for(int i = 1;i<=6;i++){
			write("Bar"+i+".yml", "Title: bar"+i+"\n");
		}
		start(null);
		assertEquals(Arrays.asList("bar2 BLUE PROGRESS 0.5", "bar5 BLUE PROGRESS 0.5"), shown(server.join("Alex")));
	}

	@Test
	public void barWithUnknownColorOrStyleIsLeftOut() throws Exception{
		// BLACK is no BarColor and THICK is no BarStyle, so 4 of the 6 default bars remain.
		write("Bar3.yml", "Color: BLACK\n");
		write("Bar4.yml", "Style: THICK\n");
		start(null);
		assertEquals(4, shown(server.join("Alex")).size());
	}

	@Test
	public void reflectionLookupsThrowOnUnknownNames() throws Exception{
		start(null);
		try {
			ReflectionUtil.callMethod(new Object(), "setProgress", 1f);
			fail();
		} catch (NoSuchMethodException e) {
		}
		try {
			// No BarColour class exists, so the class lookup throws before any constant is read;
			// start is needed because nmsVer reads the running server's package.
			ReflectionUtil.getEnum(ReflectionUtil.nmsVer()+"BossBattle$BarColour.RED");
			fail();
		} catch (ClassNotFoundException e) {
		}
	}
}
