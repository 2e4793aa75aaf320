// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package net.minecraft.server.v1_12_R1;

public class BossBattleServer extends BossBattle {

	// Whether the server itself shows the battle; BossBar shows it through packets only
	public boolean visible = true;

	public BossBattleServer(IChatBaseComponent title,BarColor color,BarStyle style){
		super(title, color, style);
	}

	public void setProgress(float value){
		// Unlike the server, sends no update.
		progress = value;
	}

	public void setVisible(boolean value){
		visible = value;
	}

	public void setCreateFog(boolean value){
		createFog = value;
	}

	public void setDarkenSky(boolean value){
		darkenSky = value;
	}

	public void setPlayMusic(boolean value){
		playMusic = value;
	}
}
