/*
 * Reads config.yml and Bar1.yml to Bar6.yml from the plugin data folder, writing missing defaults
 * back. For each bar named in BarsEnabled, it builds server boss battle objects and ADD/REMOVE
 * packets through reflection and stores them in one shared Bar. It sends them to online players at
 * once, and PlayerManager reaches the same Bar through getBar.
 */
package BossBar;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigManager {

	/**
	 * Single Bar shared by load, loadBossBar and every caller of getBar.
	 */
	private static Bar bar = new Bar();
	
	public static void load(){
		
		
		// Removes the shown bars while their packets are still stored, then clears them before
		// reloading so bars removed from BarsEnabled are no longer sent.
		bar.destroy();
		bar.clear();
		
		File config = new File(Main.getInstance().getDataFolder(),"config.yml");
		FileConfiguration cfgc = YamlConfiguration.loadConfiguration(config);
		
		// With copyDefaults on, each addDefault value is written on save when its key is missing
		// from the file.
		cfgc.options().copyDefaults(true);
		
		String colors = "";
		String styles= "";
		
		// Builds one name per line, e.g. "PINK\nBLUE\n...", for the header of each bar file.
		for(BarColor color : BarColor.values()){
			colors = colors+color.name()+"\n";
		}
		for(BarStyle style : BarStyle.values()){
			styles = styles+style.name()+"\n";
		}
		
		cfgc.addDefault("BarsEnabled", Arrays.asList(new String[]{"Bar1","Bar2","Bar3","Bar4","Bar5","Bar6"}));
		
		// Saving creates the file with defaults; a failure is only printed and loading goes on
		// with the values in memory.
		try {
			cfgc.save(config);
			cfgc.load(config);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		
		
		// Ids 1 to 6 match the range that Bar.sendBar and Bar.removeBar loop over.
		for(int i = 1 ; i<=6;i++){
			File file = new File(Main.getInstance().getDataFolder(),"Bar"+i+".yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			cfg.options().copyDefaults(true);
			cfg.options().header("Available Color's:\n"+colors+"\n"+"Available Style's:\n"+styles+"\n\n");
			cfg.addDefault("Title", "&aCustom Title");
			cfg.addDefault("Progress", 0.5);
			cfg.addDefault("Color", "BLUE");
			cfg.addDefault("Style", "PROGRESS");
			cfg.addDefault("CreateFog", false);
			cfg.addDefault("DarkenSky", false);
			cfg.addDefault("PlayMusic", false);
			cfg.addDefault("AnimatedTextEnabled", false);
			cfg.addDefault("AnimatedTextDelay", 5);
			cfg.addDefault("AnimatedText", Arrays.asList(new String[]{"&aLine 1","&bLine 2"}));
			
			try {
				cfg.save(file);
				cfg.load(file);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Each bar file is created with defaults even when its name, such as "Bar3", is not
			// listed; only listed bars are loaded.
			if(cfgc.getStringList("BarsEnabled").contains("Bar"+i)){
				// Sends the current REMOVE packets to online players before this bar is loaded;
				// loadBossBar then sends all stored bars again.
				getBar().destroy();
				loadBossBar(i);
			}
		}
	}
	
	// Escapes text for use inside a JSON string literal
	private static String escapeJson(String value){
		if(value==null){
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	/**
	 * Style and Color are appended to the enum path as written, so they must match constant names
	 * such as BLUE or PROGRESS; any reflection failure is printed and that bar or line is skipped.
	 */
	public static void loadBossBar(int id){
		File file = new File(Main.getInstance().getDataFolder(),"Bar"+id+".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// The translated Title is used only when animated text is off.
		String text = ChatColor.translateAlternateColorCodes('&', cfg.getString("Title"));
		
		String style = cfg.getString("Style");
		String color = cfg.getString("Color");
		
		
		
		
		boolean animatedTextEnabled = cfg.getBoolean("AnimatedTextEnabled");
		
		
		// Seconds; Bar turns this into 20 ticks per unit.
		int runningDelay = cfg.getInt("AnimatedTextDelay");
		
		
		
		
		if(animatedTextEnabled){
			// Enabling before frames exist resets the index to 0 and starts the timer, which waits
			// until the first frame is added.
			bar.setAnimatedTextEnabled(id, runningDelay, animatedTextEnabled);
			// One boss battle and ADD/REMOVE pair per line, appended in list order so that a frame
			// index in Bar matches the line's position among the lines that loaded.
			for(String textData : cfg.getStringList("AnimatedText")){
			
			try {
				Class<?> chatSerializer = ReflectionUtil.getNMSClass("IChatBaseComponent$ChatSerializer");
				Constructor serverBuildConstructor = ReflectionUtil.getNMSClass("BossBattleServer").getConstructor(ReflectionUtil.getNMSClass("IChatBaseComponent"),ReflectionUtil.getNMSClass("BossBattle$BarColor"),ReflectionUtil.getNMSClass("BossBattle$BarStyle"));
				// The title goes through ChatSerializer's a(String) as JSON of the form {"text":
				// "..."}.
				Object bossBattle = serverBuildConstructor.newInstance(chatSerializer.getMethod("a", String.class).invoke(null, "{\"text\": \""+escapeJson(ChatColor.translateAlternateColorCodes('&', textData))+"\"}"),ReflectionUtil.getEnum(ReflectionUtil.nmsVer()+"BossBattle$BarColor."+color),ReflectionUtil.getEnum(ReflectionUtil.nmsVer()+"BossBattle$BarStyle."+style));
				
				ReflectionUtil.callMethod(bossBattle, "setProgress", (float)cfg.getDouble("Progress"));
				ReflectionUtil.callMethod(bossBattle, "setVisible", false);
				ReflectionUtil.callMethod(bossBattle, "setCreateFog", cfg.getBoolean("CreateFog"));
				ReflectionUtil.callMethod(bossBattle, "setDarkenSky", cfg.getBoolean("DarkenSky"));
				ReflectionUtil.callMethod(bossBattle, "setPlayMusic", cfg.getBoolean("PlayMusic"));
				
	
				Constructor addBuildConstructor = ReflectionUtil.getNMSClass("PacketPlayOutBoss").getConstructor(ReflectionUtil.getNMSClass("PacketPlayOutBoss$Action"),ReflectionUtil.getNMSClass("BossBattle"));
				Object addPacket = addBuildConstructor.newInstance(ReflectionUtil.getEnum(ReflectionUtil.nmsVer()+"PacketPlayOutBoss$Action.ADD"), bossBattle);

				
				Constructor removeBuildConstructor = ReflectionUtil.getNMSClass("PacketPlayOutBoss").getConstructor(ReflectionUtil.getNMSClass("PacketPlayOutBoss$Action"),ReflectionUtil.getNMSClass("BossBattle"));
				// Built from the same bossBattle as the ADD packet, so removal acts on the bar
				// that ADD created.
				Object removePacket = removeBuildConstructor.newInstance(ReflectionUtil.getEnum(ReflectionUtil.nmsVer()+"PacketPlayOutBoss$Action.REMOVE"), bossBattle);
				
				// Both lists grow only after both packets are built, so the spawn and destroy
				// lists stay the same length.
				bar.setAnimatedSpawnPackets(id, addPacket);
				bar.setAnimatedDestroyPackets(id, removePacket);
				// sendBar sends every stored bar, not only this one.
				for(Player p : Bukkit.getOnlinePlayers()){
					getBar().sendBar(p);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		}else{
			// Marks the id as not animated with no timer, so getBossBar and removeBar use the
			// single packets.
			bar.setAnimatedTextEnabled(id, 0, false);
			
			try {
				Class<?> chatSerializer = ReflectionUtil.getNMSClass("IChatBaseComponent$ChatSerializer");
				Constructor serverBuildConstructor = ReflectionUtil.getNMSClass("BossBattleServer").getConstructor(ReflectionUtil.getNMSClass("IChatBaseComponent"),ReflectionUtil.getNMSClass("BossBattle$BarColor"),ReflectionUtil.getNMSClass("BossBattle$BarStyle"));
				Object bossBattle = serverBuildConstructor.newInstance(chatSerializer.getMethod("a", String.class).invoke(null, "{\"text\": \""+escapeJson(text)+"\"}"),ReflectionUtil.getEnum(ReflectionUtil.nmsVer()+"BossBattle$BarColor."+color),ReflectionUtil.getEnum(ReflectionUtil.nmsVer()+"BossBattle$BarStyle."+style));
				
				ReflectionUtil.callMethod(bossBattle, "setProgress", (float)cfg.getDouble("Progress"));
				ReflectionUtil.callMethod(bossBattle, "setVisible", false);
				ReflectionUtil.callMethod(bossBattle, "setCreateFog", cfg.getBoolean("CreateFog"));
				ReflectionUtil.callMethod(bossBattle, "setDarkenSky", cfg.getBoolean("DarkenSky"));
				ReflectionUtil.callMethod(bossBattle, "setPlayMusic", cfg.getBoolean("PlayMusic"));
				

				Constructor addBuildConstructor = ReflectionUtil.getNMSClass("PacketPlayOutBoss").getConstructor(ReflectionUtil.getNMSClass("PacketPlayOutBoss$Action"),ReflectionUtil.getNMSClass("BossBattle"));
				Object addPacket = addBuildConstructor.newInstance(ReflectionUtil.getEnum(ReflectionUtil.nmsVer()+"PacketPlayOutBoss$Action.ADD"), bossBattle);

				
				Constructor removeBuildConstructor = ReflectionUtil.getNMSClass("PacketPlayOutBoss").getConstructor(ReflectionUtil.getNMSClass("PacketPlayOutBoss$Action"),ReflectionUtil.getNMSClass("BossBattle"));
				Object removePacket = removeBuildConstructor.newInstance(ReflectionUtil.getEnum(ReflectionUtil.nmsVer()+"PacketPlayOutBoss$Action.REMOVE"), bossBattle);
				
				
				// Replaces any packets stored earlier for this id.
				bar.setBar(id, addPacket);
				bar.setDestroy(id, removePacket);
				
				for(Player p : Bukkit.getOnlinePlayers()){
					getBar().sendBar(p);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				
		}
		
		
		
		
	}

	public static Bar getBar() {
		return bar;
	}

}
