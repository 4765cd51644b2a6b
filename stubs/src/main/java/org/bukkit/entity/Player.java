// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	
	Server server;
	
	public Player(String name, Server server, String... permissions){
		super(name, permissions);
		this.server = server;
	}
	
	public String getDisplayName(){
		return getName();
	}
	
	public Server getServer(){
		return server;
	}

}
