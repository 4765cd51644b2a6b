// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

public interface CommandExecutor {
	
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

}
