// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;

	// Called by the server before onEnable
	public final void init(File dataFolder){
		this.dataFolder = dataFolder;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public void onEnable(){
	}
}
