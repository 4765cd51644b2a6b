/*
 * Takes over chat from players who have a channel entry and delivers each message only to players
 * allowed in that channel, plus the sender. Players with no entry chat normally.
 */
package com.GalvaZo.ChatChannel;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChannelListener implements Listener {
	
	/**
	 * Maps player name to channel key. The command writes it and the chat event reads it, and the
	 * event can run off the main thread.
	 */
	public static ConcurrentHashMap<String, String> getChannel = new ConcurrentHashMap<String, String>();
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerUseChatEvent(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		
		File file = new File(ChannelMain.getInstance.getDataFolder()+"/" , "channels.yml" );
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(getChannel.containsKey(p.getName())){
			String channel = getChannel.get(p.getName());
			// Example: the format &7[Staff] <Player>: for a player named Alex becomes §7[Staff]
			// Alex: and the message text is appended directly after it.
			String format = cfg.getString(channel + ".format").replace("&", "§").replace("<Player>", p.getName()).replace("<DisplayName>", p.getDisplayName());
			
			// Cancelling suppresses the normal broadcast, so only the loop below delivers the
			// message.
			e.setCancelled(true);
			
			for(Player all : Bukkit.getOnlinePlayers()){
				if(all.hasPermission("chatchannel.use." + channel.toLowerCase()) || all.equals(p)){
					all.sendMessage(format + e.getMessage());
				}
			}
			return;
		}
		
	}

}
