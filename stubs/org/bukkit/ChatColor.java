// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit;

public final class ChatColor {

	// The given char before a colour or format code becomes the section sign, the code lower case
	public static String translateAlternateColorCodes(char altColorChar,String text){
		char[] chars = text.toCharArray();
		for(int i = 0;i<chars.length-1;i++){
			char code = Character.toLowerCase(chars[i+1]);
			if(chars[i]==altColorChar&&"0123456789abcdefklmnor".indexOf(code)>=0){
				chars[i] = '\u00a7';
				chars[i+1] = code;
			}
		}
		return new String(chars);
	}
}
