/*
 * Sends every stored bar to a player on join and sends the REMOVE packets on quit or kick, all
 * through the Bar shared by ConfigManager.
 */
package BossBar;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerManager implements Listener {

	@EventHandler
	public void join(PlayerJoinEvent e){
		Player p = e.getPlayer();
		ConfigManager.getBar().sendBar(p);
		
	}

	@EventHandler
	public void quit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		ConfigManager.getBar().removeBar(p);
	}
	
	/**
	 * A kick gets the same removal as a quit.
	 */
	@EventHandler
	public void kick(PlayerKickEvent e){
		Player p = e.getPlayer();
		ConfigManager.getBar().removeBar(p);
	}
	
}
