// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

public class Player {

	private final EntityPlayer handle;

	public Player(String name){
		handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle(){
		return handle;
	}
}
