// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	void registerEvents(Listener listener,Plugin plugin);
}
