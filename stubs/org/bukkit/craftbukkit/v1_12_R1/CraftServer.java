// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// The host's part: loads the plug-in of plugin.yml, delivers events to its listeners, ticks its tasks
public class CraftServer implements Server, PluginManager {

	private final File pluginsFolder;
	private final Map<String,Player> players = new LinkedHashMap<String,Player>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	// Each task with the tick it runs next and its period
	private final Map<Runnable,long[]> tasks = new LinkedHashMap<Runnable,long[]>();
	private long tick;

	public CraftServer(File pluginsFolder){
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public void enable() throws Exception{
		Map<String,Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String)description.get("name")));
		plugin.onEnable();
		System.out.println("Enabled "+description.get("name")+" "+description.get("version"));
	}

	@Override
	public Collection<Player> getOnlinePlayers(){
		return players.values();
	}

	@Override
	public PluginManager getPluginManager(){
		return this;
	}

	@Override
	public void registerEvents(Listener listener,Plugin plugin){
		listeners.add(listener);
	}

	private void callEvent(Object event){
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getMethods()){
				// Only public handler methods are found here, and each is called when its
				// parameter type accepts the event; Bukkit also finds non-public handlers declared
				// by the listener class.
				if(method.isAnnotationPresent(EventHandler.class)&&method.getParameterTypes().length==1&&method.getParameterTypes()[0].isInstance(event)){
					try {
						method.invoke(listener, event);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void schedule(Runnable task,long delay,long period){
		tasks.put(task, new long[]{tick+Math.max(delay, 1), period});
	}

	public void cancel(Runnable task){
		tasks.remove(task);
	}

	public void tick(){
		tick++;
		for(Map.Entry<Runnable,long[]> task : new ArrayList<Map.Entry<Runnable,long[]>>(tasks.entrySet())){
			long[] when = task.getValue();
			if(when[0]<=tick){
				when[0] = tick+when[1];
				try {
					task.getKey().run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public Player join(String name){
		Player player = new Player(name);
		players.put(name, player);
		callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(String name){
		if(players.containsKey(name)){
			callEvent(new PlayerQuitEvent(players.get(name)));
			players.remove(name);
		}
	}

	public void kick(String name){
		if(players.containsKey(name)){
			callEvent(new PlayerKickEvent(players.get(name)));
			quit(name);
		}
	}

	// Ticks 20 times a second and reads console commands
	public static void main(String[] args) throws Exception{
		final CraftServer server = new CraftServer(new File("plugins"));
		server.enable();
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(new Runnable(){
			public void run(){
				synchronized(server){
					server.tick();
				}
			}
		}, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = console.readLine())!=null&&!line.trim().equals("stop")){
			String[] words = line.trim().split("\\s+");
			synchronized(server){
				if(words.length==2&&words[0].equals("join")){
					server.join(words[1]);
				}else if(words.length==2&&words[0].equals("quit")){
					server.quit(words[1]);
				}else if(words.length==2&&words[0].equals("kick")){
					server.kick(words[1]);
				}else{
					System.out.println("Usage: join NAME | quit NAME | kick NAME | stop");
				}
			}
		}
		System.exit(0);
	}
}
