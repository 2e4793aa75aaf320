// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutBoss implements Packet {

	public enum Action { ADD, REMOVE }

	public final Action action;
	public final BossBattle battle;

	public PacketPlayOutBoss(Action action,BossBattle battle){
		this.action = action;
		this.battle = battle;
	}
}
