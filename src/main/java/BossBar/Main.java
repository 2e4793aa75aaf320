/*
 * Plugin entry: on enable it keeps itself as the shared instance, registers PlayerManager, then
 * loads the config.
 */
package BossBar;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;

	public static Main getInstance(){
		return instance;
	}

	@Override
	public void onEnable(){
		instance = this;
		Bukkit.getPluginManager().registerEvents(new PlayerManager(), this);
		ConfigManager.load();
	}
}
