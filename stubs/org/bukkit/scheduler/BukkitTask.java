// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit.scheduler;

public interface BukkitTask {

	void cancel();
}
