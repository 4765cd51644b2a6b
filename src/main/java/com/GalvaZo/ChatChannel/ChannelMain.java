/*
 * Plugin entry point: it sets the shared instance, copies the default channels.yml when it is
 * missing, and registers the listener and the /cc executor.
 */
package com.GalvaZo.ChatChannel;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class ChannelMain extends JavaPlugin {
	
	public static ChannelMain getInstance;
	
	public void onEnable(){
		
		// This is set first because the listener and the command reach the data folder through
		// this field.
		getInstance = this;
		
		if(!new File(getDataFolder()+"/" , "channels.yml" ).exists()){
			saveResource("channels.yml", false);
		}
		
		getServer().getPluginManager().registerEvents( new ChannelListener(), this);
		getCommand("cc").setExecutor(new ChannelCommand());
		
	}

}
