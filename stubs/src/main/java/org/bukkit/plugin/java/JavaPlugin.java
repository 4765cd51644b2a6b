// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	
	Server server;
	PluginDescriptionFile description;
	File dataFolder;
	Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	
	public void init(Server server, PluginDescriptionFile description, File dataFolder){
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		for(String name : description.getCommands().keySet()){
			commands.put(name, new PluginCommand());
		}
	}
	
	public void onEnable(){
	}
	
	public File getDataFolder(){
		return dataFolder;
	}
	
	public void saveResource(String path, boolean replace){
		File file = new File(dataFolder, path);
		// Bukkit also logs a warning when it skips an existing file.
		if(file.exists() && !replace){
			return;
		}
		file.getParentFile().mkdirs();
		// A missing resource reaches Files.copy as null here, where Bukkit throws
		// IllegalArgumentException.
		try(InputStream in = getClass().getClassLoader().getResourceAsStream(path)){
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}
	
	public Server getServer(){
		return server;
	}
	
	public PluginCommand getCommand(String name){
		return commands.get(name);
	}
	
	public PluginDescriptionFile getDescription(){
		return description;
	}

}
