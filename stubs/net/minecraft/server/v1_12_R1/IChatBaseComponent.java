// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package net.minecraft.server.v1_12_R1;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class IChatBaseComponent {

	public final String text;

	public IChatBaseComponent(String text){
		this.text = text;
	}

	public static class ChatSerializer {

		// Malformed JSON throws
		public static IChatBaseComponent a(String json){
			// Only text survives, unlike server.
			return new IChatBaseComponent(new Gson().fromJson(json, JsonObject.class).get("text").getAsString());
		}
	}
}
