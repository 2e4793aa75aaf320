// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static Server server;

	public static void setServer(Server value){
		// Unlike Bukkit, later calls replace.
		server = value;
	}

	public static Server getServer(){
		return server;
	}

	public static Collection<? extends Player> getOnlinePlayers(){
		return server.getOnlinePlayers();
	}

	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}
}
