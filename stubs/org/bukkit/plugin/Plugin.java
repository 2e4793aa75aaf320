// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit.plugin;

public interface Plugin {
}
