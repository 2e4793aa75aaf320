// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	boolean copyDefaults;
	String header;

	public FileConfigurationOptions copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}

	public FileConfigurationOptions header(String value){
		header = value;
		return this;
	}
}
