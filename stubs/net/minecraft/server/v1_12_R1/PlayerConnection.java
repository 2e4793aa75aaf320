// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

// Plays the player's client: keeps the bars shown and prints each change on the console
public class PlayerConnection {

	private final String name;
	public final Map<UUID,BossBattle> bars = new LinkedHashMap<UUID,BossBattle>();

	public PlayerConnection(String name){
		this.name = name;
	}

	public void sendPacket(Packet packet){
		// Non-boss packets throw here; the server sends any.
		PacketPlayOutBoss boss = (PacketPlayOutBoss)packet;
		BossBattle battle = boss.battle;
		if(boss.action==PacketPlayOutBoss.Action.ADD){
			if(bars.put(battle.id, battle)==null){
				System.out.println(name+" is shown bar "+battle);
			}
		}else if(bars.remove(battle.id)!=null){
			System.out.println(name+" no longer sees bar "+battle);
		}
	}
}
