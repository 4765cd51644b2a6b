// Stand-in for the Bukkit API, which no registry here serves. It loads one plug-in and runs typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	
	public ConsoleCommandSender console = new ConsoleCommandSender();
	Map<String, Player> players = new LinkedHashMap<String, Player>();
	PluginManager pluginManager = new PluginManager();
	JavaPlugin plugin;
	
	public Server(){
		Bukkit.server = this;
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			try{
				server.run(line);
			} catch(RuntimeException ex){
				System.out.println(ex);
			}
		}
	}
	
	public void load(ClassLoader loader, File plugins) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(plugins, description.getName()));
		plugin.onEnable();
	}
	
	public void run(String line){
		String[] words = line.split(" ");
		if(words[0].equals("join")){
			Player p = new Player(words[1], this, Arrays.copyOfRange(words, 2, words.length));
			players.put(p.getName().toLowerCase(), p);
			return;
		}
		CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
		if(words[1].startsWith("/")){
			String label = words[1].substring(1);
			PluginCommand command = plugin.getCommand(label.toLowerCase());
			// The executor's return value is ignored in this stub; Bukkit sends the command's
			// usage text when onCommand returns false.
			command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
			return;
		}
		String text = line.substring(words[0].length() + 1);
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
		pluginManager.callEvent(event);
		// Every online player gets the line with the text as typed; Bukkit's event also carries a
		// recipients set and a format that decide this.
		if(!event.isCancelled()){
			for(Player all : getOnlinePlayers()){
				all.sendMessage("<" + event.getPlayer().getDisplayName() + "> " + text);
			}
		}
	}
	
	public Player getPlayer(String name){
		return players.get(name.toLowerCase());
	}
	
	public Collection<Player> getOnlinePlayers(){
		return players.values();
	}
	
	public PluginManager getPluginManager(){
		return pluginManager;
	}

}
