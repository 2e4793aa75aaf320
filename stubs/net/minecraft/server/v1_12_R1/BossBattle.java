// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package net.minecraft.server.v1_12_R1;

import java.util.UUID;

public abstract class BossBattle {

	public enum BarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

	public enum BarStyle { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

	public final UUID id = UUID.randomUUID();
	public final IChatBaseComponent title;
	public final BarColor color;
	public final BarStyle style;
	public float progress;
	public boolean createFog, darkenSky, playMusic;

	public BossBattle(IChatBaseComponent title,BarColor color,BarStyle style){
		this.title = title;
		this.color = color;
		this.style = style;
	}

	@Override
	public String toString(){
		return "\""+title.text+"\" "+color+" "+style+" "+progress;
	}
}
