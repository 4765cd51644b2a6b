// Stand-in for the Bukkit API, which no registry here serves. Each message is kept and printed after the receiver's name.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	
	public List<String> messages = new ArrayList<String>();
	String name;
	List<String> permissions;
	
	public CommandSender(String name, String... permissions){
		this.name = name;
		this.permissions = List.of(permissions);
	}
	
	public void sendMessage(String message){
		messages.add(message);
		System.out.println(name + ": " + message);
	}
	
	public boolean hasPermission(String node){
		return permissions.contains(node);
	}
	
	public String getName(){
		return name;
	}

}
