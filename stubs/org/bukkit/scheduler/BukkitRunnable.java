// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {

	// In ticks: run() once the delay has passed, then every period
	public BukkitTask runTaskTimer(Plugin plugin,long delay,long period){
		((CraftServer)Bukkit.getServer()).schedule(this, delay, period);
		return this;
	}

	/**
	 * Unscheduled is silent; Bukkit throws.
	 */
	public void cancel(){
		((CraftServer)Bukkit.getServer()).cancel(this);
	}
}
