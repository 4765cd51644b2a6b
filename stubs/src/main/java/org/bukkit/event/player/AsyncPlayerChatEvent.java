// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's event, this has no recipients, format or setMessage.
 */
public class AsyncPlayerChatEvent {
	
	Player player;
	String message;
	boolean cancelled;
	
	public AsyncPlayerChatEvent(Player player, String message){
		this.player = player;
		this.message = message;
	}
	
	public Player getPlayer(){
		return player;
	}
	
	public String getMessage(){
		return message;
	}
	
	public boolean isCancelled(){
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}

}
