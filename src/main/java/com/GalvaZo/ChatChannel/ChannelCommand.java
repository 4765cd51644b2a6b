/*
 * Handles the /cc command: a player switches their own chat channel, and with the right
 * permissions lists channels and players or moves other players between channels. Channel
 * definitions are read again from channels.yml on every call, with each top-level key being a
 * channel that has a command and a format. Channel membership is kept only in ChannelListener's
 * shared map from player name to channel. This class writes that map and the chat listener reads
 * it, and a player with no entry is in global.
 */
package com.GalvaZo.ChatChannel;

import java.io.File;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ChannelCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Any sender but a player is rejected because the sender is cast to Player below.
		if(!(sender instanceof Player)){
			sender.sendMessage("§cPlease use it only in-game!");
			return true;
		}
		
		// The file is loaded fresh on each command, so edits to channels.yml apply without a
		// reload.
		File file = new File(ChannelMain.getInstance.getDataFolder()+"/" , "channels.yml" );
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		Player p = (Player) sender;
		
		String usage = "§cUsage§8: §7/cc";
		
		if(args.length == 0){
			p.sendMessage("§7********* §c" + ChannelMain.getInstance.getDescription().getName() + " Help §7*********");
			p.sendMessage(" ");
			p.sendMessage("§eTalk into the channel");
			p.sendMessage("§8» §7/cc <Channel>");
			p.sendMessage(" ");
			p.sendMessage("§eList all channels");
			p.sendMessage("§8» §7/cc list");
			p.sendMessage(" ");
			p.sendMessage("§eMove the Player to another Channel");
			p.sendMessage("§8» §7/cc move <Player> <Channel>");
			p.sendMessage(" ");
			p.sendMessage("§eSet the Player in Channel Global");
			p.sendMessage("§8» §7/cc remove <Player>");
			p.sendMessage(" ");
		} else if(args[0].equalsIgnoreCase("list")){
			if(!p.hasPermission("chatchannel.command.list")){
				p.sendMessage("§cYou dont have Permission §7chatchannel.command.list");
				return true;
			}
			
			if(args.length == 1){
				p.sendMessage("§cUsage§8: §7/cc list channels");
				p.sendMessage("§cUsage§8: §7/cc list players");
			} else if(args[1].equalsIgnoreCase("channels")){
				if(args.length != 2){
					p.sendMessage(usage);
					return true;
				}
				// getKeys(false) gives only the top-level keys, which are the channel names;
				// global is printed by hand because it is not a key in the file.
				Set<String> channels = cfg.getKeys(false);
				
				p.sendMessage("§7== §cChannels §7======");
				p.sendMessage("§eName§8: §7global §8| §eCommand§8: §7g");
				for(String channel : channels){
					String command = cfg.getString(channel + ".command");
					p.sendMessage("§eName§8: §7" + channel + " §8| §eCommand§8: §7" + command);
				}
			} else if(args[1].equalsIgnoreCase("players")){
				if(args.length != 2){
					p.sendMessage(usage);
					return true;
				}
				Set<String> channels = cfg.getKeys(false);
				
				p.sendMessage("§7== §cPlayers §7======");
				for(String channel : channels){
					p.sendMessage("§c" + channel + "§8:");
					boolean empty = true;
					for(Player all : Bukkit.getOnlinePlayers()){
						if(ChannelListener.getChannel.containsKey(all.getName())){
							String cc = ChannelListener.getChannel.get(all.getName());
							// The names are compared case-insensitively because move stores a
							// lowercased name, while joining stores the key as written in the
							// file.
							if(cc.toLowerCase().equals(channel.toLowerCase())){
								p.sendMessage("§8- §7" + all.getName());
								empty = false;
							}
						}
					}
					// A channel with no online members still gets one placeholder line.
					if(empty){
						p.sendMessage("§8- §7§o//");
					}
				}
			} else {
				p.sendMessage(usage);
			}
		} else if(args[0].equalsIgnoreCase("move")){
			if(!p.hasPermission("chatchannel.command.move")){
				p.sendMessage("§cYou dont have Permission §7chatchannel.command.move");
				return true;
			}
			
			if(args.length == 3){
				try{
					// The name is lowercased, and that lowercased form is both looked up in the
					// file and stored in the map.
					String channel = args[2].toLowerCase();
					// getPlayer returns null when no online player matches, so the next line
					// throws and the catch below reports the player as not found.
					Player a = p.getServer().getPlayer(args[1]);
					String player = a.getName();
					
					if(channel.equals("global") || channel.equals("g")){
						// Global is represented by having no map entry, so removing the entry is
						// all that is needed.
						ChannelListener.getChannel.remove(player);
						p.sendMessage("§6Player §7" +player+ "§6 speak now in Channel§8: §cGlobal");
						a.sendMessage("§6You speak now in Channel§8: §cGlobal");
						return true;
					}
					// A channel counts as existing here only if it has a format, which the
					// listener needs. Unlike joining, no use permission is checked for the moved
					// player.
					if(cfg.contains(channel + ".format")){
						ChannelListener.getChannel.put(player, channel);
						p.sendMessage("§6Player §7" +player+ "§6 speak now in Channel§8: §c" + channel);
						a.sendMessage("§6You speak now in Channel§8: §c" + channel);
						return true;
					}
					p.sendMessage("§cThis Channel does not exists! Please use the Name of the Channel!");
					return true;
				} catch(NullPointerException ex){
					p.sendMessage("§cPlayer was not found!");
					return true;
				}
			} else if(args.length == 2){
				p.sendMessage("§cUsage§8: §7/cc move <Player> <Channel>");
			} else if(args.length == 1){
				p.sendMessage("§cUsage§8: §7/cc move <Player> <Channel>");
			} else {
				p.sendMessage(usage);
			}
		} else if(args[0].equalsIgnoreCase("remove")){
			if(!p.hasPermission("chatchannel.command.remove")){
				p.sendMessage("§cYou dont have Permission §7chatchannel.command.remove");
				return true;
			}
			if(args.length == 2){
				try{
					Player a = p.getServer().getPlayer(args[1]);
					String player = a.getName();
					
					// Removing a missing entry changes nothing, so this also works for a player
					// who is already in global.
					ChannelListener.getChannel.remove(player);
					p.sendMessage("§6Player §7" +player+ "§6 speak now in Channel§8: §cGlobal");
					a.sendMessage("§6You speak now in Channel§8: §cGlobal");
				} catch(NullPointerException ex){
					p.sendMessage("§cPlayer was not found!");
				}
			} else if(args.length == 1){
				p.sendMessage("§cUsage§8: §7/cc remove <Player>");
			} else {
				p.sendMessage(usage);
			}
		} else if(args[0].equalsIgnoreCase("g")){
			// These words are matched before the channel loop, so a configured channel named
			// global, or one with command g, can't be joined this way.
			ChannelListener.getChannel.remove(p.getName());
			p.sendMessage("§6You speak now in Channel§8: §cGlobal");
			
		} else if(args[0].equalsIgnoreCase("global")){
			ChannelListener.getChannel.remove(p.getName());
			p.sendMessage("§6You speak now in Channel§8: §cGlobal");
			
		} else if(args.length == 1){
			
			String chat = args[0].toLowerCase();
			Set<String> channels = cfg.getKeys(false);
			
			// A channel can be joined by its command or by its name
			for(String channel : channels){
				String command = cfg.getString(channel + ".command");
				// Example: for a key staff with command s, both /cc s and /cc Staff store staff as
				// it is written in the file. Because of the break, the first key that matches in
				// iteration order wins.
				if(command.toLowerCase().equals(chat.toLowerCase())){
					// The permission node uses the lowercased key, which matches what the listener
					// checks for recipients.
					if(!p.hasPermission("chatchannel.use." + channel.toLowerCase())){
						p.sendMessage("§cYou are not allowed to enter the Channel!");
					} else {
						ChannelListener.getChannel.put(p.getName(), channel);
						p.sendMessage("§6You speak now in Channel§8: §c" + channel);
					}
					break;
				} else if(channel.toLowerCase().equals(chat.toLowerCase())){
					if(!p.hasPermission("chatchannel.use." + channel.toLowerCase())){
						p.sendMessage("§cYou are not allowed to enter the Channel!");
					} else {
						ChannelListener.getChannel.put(p.getName(), channel);
						p.sendMessage("§6You speak now in Channel§8: §c" + channel);
					}
					break;
				}
			}
			// If no channel matches, no message is sent.
			return true;
			
			
		} else {
			p.sendMessage(usage);
		}
		
		// Returning true in every case keeps Bukkit from printing the usage text from plugin.yml.
		return true;
	}

}
