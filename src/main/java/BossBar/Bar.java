/*
 * Keeps boss bar packets for bar ids 1 to 6 and sends or removes them per player. Each id has
 * either one spawn and one destroy packet, or, with animated text on, parallel lists of frames
 * plus a current index. getBossBar and removeBar pick the packet for the current frame. A
 * repeating task per animated id removes every bar from online players, advances the index and
 * sends all bars again.
 */
package BossBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Bar {

	/**
	 * Single ADD and REMOVE packets per id, used whenever that id is not animated.
	 */
	private Map<Integer,Object> spawnpackets = new HashMap<Integer,Object>();
	private Map<Integer,Object> destroypackets = new HashMap<Integer,Object>();
	
	
	/**
	 * Frame lists per id: entry n of the spawn list and entry n of the destroy list belong to the
	 * same bar, and runningId holds the index shown now.
	 */
	private Map<Integer,List<Object>> animatedSpawnPackets = new HashMap<Integer,List<Object>>();
	private Map<Integer,List<Object>> animatedDestroyPackets = new HashMap<Integer,List<Object>>();
	private Map<Integer,Boolean> animatedText = new HashMap<Integer,Boolean>();
	private Map<Integer,Integer> runningId = new HashMap<Integer,Integer>();
	private Map<Integer,Integer> runningDelay = new HashMap<Integer,Integer>();
	private Map<Integer,BukkitTask> runningTask = new HashMap<Integer,BukkitTask>();
	
	
	
	public void destroy(){
		for(Player p : Bukkit.getOnlinePlayers()){
			removeBar(p);
		}
	}
	
	/**
	 * Returns the frame at runningId only when all three animation maps hold the id and animation
	 * is on; otherwise it returns the static packet, which is null for an unset id.
	 */
	public Object getBossBar(int id){
		if(!animatedText.containsKey(id) || !animatedSpawnPackets.containsKey(id) || !runningId.containsKey(id)){
			return spawnpackets.get(id);
		}
		if(animatedText.get(id)){
			return animatedSpawnPackets.get(id).get(runningId.get(id));
		}
		return spawnpackets.get(id);
	}
	
	public void setBar(int id,Object packet){
		spawnpackets.put(id, packet);
	}
	
	public void setDestroy(int id,Object packet){
		destroypackets.put(id, packet);
	}
	
	/**
	 * The delay is in seconds and the timer period is 20*delay ticks, so a delay of 5 gives 100
	 * ticks; every call resets the frame index to 0.
	 */
	public void setAnimatedTextEnabled(int id,int delay,boolean value){
		animatedText.put(id, value);
		runningDelay.put(id, delay);
		runningId.put(id, 0);
		if(value){
			runningTask.put(id, new BukkitRunnable(){

				public void run(){
					// Frames can be added after the timer starts, so runs are skipped until the
					// frame list exists.
					if(!animatedSpawnPackets.containsKey(id)||!runningId.containsKey(id)){
						return;
					}
					int size = animatedSpawnPackets.get(id).size();
					int currentId = runningId.get(id);
					// Bars are removed before the index moves so that removeBar sends the REMOVE
					// packet of the frame still shown.
					for(Player p : Bukkit.getOnlinePlayers()){
						removeBar(p);
					}
					
					// Wraps around: with 2 frames, index 0 becomes 1 and index 1 becomes 0.
					if((currentId+1) >= size){
						currentId = 0;
					}else{
						currentId++;
					}
					
					runningId.put(id, currentId);
					
					
					for(Player p : Bukkit.getOnlinePlayers()){
						sendBar(p);
					}
				}
			}.runTaskTimer(Main.getInstance(),0L,20*runningDelay.get(id)));
		}
	}
	
	public void setAnimatedSpawnPackets(int id,Object packet){
		if(animatedSpawnPackets.containsKey(id)){
			animatedSpawnPackets.get(id).add(packet);
		}else{
			animatedSpawnPackets.put(id, new ArrayList<Object>());
			animatedSpawnPackets.get(id).add(packet);
		}
	}
	
	public void setAnimatedDestroyPackets(int id,Object packet){
		if(animatedDestroyPackets.containsKey(id)){
			animatedDestroyPackets.get(id).add(packet);
		}else{
			animatedDestroyPackets.put(id, new ArrayList<Object>());
			animatedDestroyPackets.get(id).add(packet);
		}
	}
	
	/**
	 * Ids with no packet are skipped.
	 */
	public void sendBar(Player p){
		for(int bar = 1;bar<=6;bar++){
			Object packet = getBossBar(bar);
			if(packet!=null){
				ReflectionUtil.sendPacket(p, packet);
			}
		}
	}
	
	public void removeBar(Player p){
		for(int bar = 1;bar<=6;bar++){
			// Uses the same fallback rule as getBossBar, so the REMOVE packet sent matches the ADD
			// packet that was sent.
			if(!animatedText.containsKey(bar)||!animatedDestroyPackets.containsKey(bar)||!runningId.containsKey(bar)){
				Object packet = destroypackets.get(bar);
				if(packet!=null){
					ReflectionUtil.sendPacket(p, packet);
				}
				continue;
			}
			if(animatedText.get(bar)){
				List<Object> objects = animatedDestroyPackets.get(bar);
				ReflectionUtil.sendPacket(p, objects.get(runningId.get(bar)));
			}else{
				Object packet = destroypackets.get(bar);
				if(packet!=null){
					ReflectionUtil.sendPacket(p, packet);
				}
			}
			
		}
	}

	/**
	 * Replaces the maps rather than emptying them, and cancels the timers scheduled by
	 * setAnimatedTextEnabled.
	 */
	public void clear() {
		// Cancels first, since the timers read these fields and would otherwise keep cycling bars
		// loaded later.
		for(BukkitTask task : runningTask.values()){
			task.cancel();
		}
		runningTask = new HashMap<Integer,BukkitTask>();
		spawnpackets = new HashMap<Integer,Object>();
		destroypackets = new HashMap<Integer,Object>();
		
		animatedDestroyPackets = new HashMap<Integer,List<Object>>();
		animatedSpawnPackets = new HashMap<Integer,List<Object>>();
		animatedText = new HashMap<Integer,Boolean>();
		runningDelay = new HashMap<Integer,Integer>();
		runningId = new HashMap<Integer,Integer>();
	}
}
