/*
 * JUnit 5 tests that drive the ChatChannel plug-in through the stub server by typed lines,
 * checking what each player receives and ChannelListener.getChannel, which maps a player's name to
 * their channel. start() builds a fresh server over a temporary plugins folder and joins Alex,
 * holding the staff use node and the list, move and remove command nodes, and Sam, holding none.
 * got() clears one player's messages, runs the lines in order and returns what arrived.
 */
package com.GalvaZo.ChatChannel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ChannelTest {
	
	@TempDir
	File plugins;
	Server server;
	
	@BeforeEach
	public void start() throws Exception {
		// getChannel is static and outlives each server, so a channel joined in one test would
		// otherwise remain set in the next.
		ChannelListener.getChannel.clear();
		server = new Server();
		server.load(getClass().getClassLoader(), plugins);
		server.run("join Alex chatchannel.use.staff chatchannel.command.list chatchannel.command.move chatchannel.command.remove");
		server.run("join Sam");
	}
	
	// Runs the lines and gives what the named player received meanwhile.
	List<String> got(String name, String... lines){
		// This is the player's own list, not a copy, so later messages to that player are appended
		// to it too.
		List<String> messages = server.getPlayer(name).messages;
		messages.clear();
		for(String line : lines){
			server.run(line);
		}
		return messages;
	}
	
	@Test
	public void enableWritesChannelsOnlyWhenMissing() throws Exception {
		Path file = new File(plugins, "ChatChannel/channels.yml").toPath();
		assertTrue(Files.readString(file).startsWith("staff:"));
		Files.writeString(file, "help:\n  command: h\n");
		assertEquals("§eName§8: §7help §8| §eCommand§8: §7h", got("Alex", "Alex /cc list channels").get(2));
		// Enabling again over the same folder leaves the edited file as it is, so channels.yml is
		// written only when it is missing.
		start();
		assertEquals("help:\n  command: h\n", Files.readString(file));
	}
	
	@Test
	public void helpAndLists(){
		assertEquals("§7********* §cChatChannel Help §7*********", got("Sam", "Sam /cc").get(0));
		assertEquals(List.of("§7== §cChannels §7======", "§eName§8: §7global §8| §eCommand§8: §7g", "§eName§8: §7staff §8| §eCommand§8: §7s", "§eName§8: §7trade §8| §eCommand§8: §7t"), got("Alex", "Alex /cc list channels"));
		// The two skipped entries come before the staff block; a channel nobody speaks in is
		// listed with //.
		assertEquals(List.of("§cstaff§8:", "§8- §7Alex", "§ctrade§8:", "§8- §7§o//"), got("Alex", "Alex /cc s", "Alex /cc list players").subList(2, 6));
	}
	
	@Test
	public void joinNeedsTheUseNodeAndGlobalLeaves(){
		assertEquals(List.of("§6You speak now in Channel§8: §cstaff"), got("Alex", "Alex /cc STAFF"));
		assertEquals(List.of("§cYou are not allowed to enter the Channel!"), got("Sam", "Sam /cc t"));
		assertEquals(List.of("Alex"), List.copyOf(ChannelListener.getChannel.keySet()));
		got("Alex", "Alex /cc g");
		// Joining global, by command g or by name, removes the player's entry rather than storing
		// global.
		assertTrue(ChannelListener.getChannel.isEmpty());
		got("Alex", "Alex /cc s", "Alex /cc global");
		assertTrue(ChannelListener.getChannel.isEmpty());
	}
	
	@Test
	public void moveAndRemoveTellBoth(){
		// Lower-case sam still finds Sam; the map keeps the player's own name and the lower-case
		// channel name.
		assertEquals(List.of("§6Player §7Sam§6 speak now in Channel§8: §ctrade"), got("Alex", "Alex /cc move sam Trade"));
		assertEquals("trade", ChannelListener.getChannel.get("Sam"));
		assertEquals(List.of("§6You speak now in Channel§8: §cGlobal"), got("Sam", "Alex /cc move Sam g"));
		assertTrue(ChannelListener.getChannel.isEmpty());
		got("Alex", "Alex /cc move Sam staff");
		assertEquals(List.of("§6Player §7Sam§6 speak now in Channel§8: §cGlobal"), got("Alex", "Alex /cc remove Sam"));
		assertTrue(ChannelListener.getChannel.isEmpty());
		// move takes a channel's name, not its command, so s is refused although /cc s joins
		// staff.
		assertEquals(List.of("§cThis Channel does not exists! Please use the Name of the Channel!", "§cPlayer was not found!", "§cPlayer was not found!"), got("Alex", "Alex /cc move Sam s", "Alex /cc move Bob staff", "Alex /cc remove Bob"));
	}
	
	@Test
	public void channelChatReachesOnlySenderAndNodeHolders(){
		// Kim holds the staff use node but never joined, yet receives the staff chat, while Sam
		// receives none of it.
		server.run("join Kim chatchannel.use.staff");
		got("Alex", "Alex /cc s");
		assertEquals(List.of("§7[§cStaff§7] Alex§8: §fhi"), got("Alex", "Alex hi"));
		server.run("Sam hello");
		assertEquals(List.of("<Sam> hello"), server.getPlayer("Sam").messages);
		assertEquals(List.of("§7[§cStaff§7] Alex§8: §fhi", "<Sam> hello"), server.getPlayer("Kim").messages);
	}
	
	@Test
	public void wrongWordCountsAnswerUsage(){
		assertEquals(List.of("§cUsage§8: §7/cc list channels", "§cUsage§8: §7/cc list players"), got("Alex", "Alex /cc list"));
		for(String line : List.of("list x", "list channels x", "list players x", "move Sam staff x", "remove Sam x", "staff x")){
			assertEquals(List.of("§cUsage§8: §7/cc"), got("Alex", "Alex /cc " + line));
		}
		assertEquals(List.of("§cUsage§8: §7/cc move <Player> <Channel>", "§cUsage§8: §7/cc move <Player> <Channel>", "§cUsage§8: §7/cc remove <Player>"), got("Alex", "Alex /cc move", "Alex /cc move Sam", "Alex /cc remove"));
	}
	
	@Test
	public void refusals(){
		server.run("console /cc");
		assertEquals(List.of("§cPlease use it only in-game!"), server.console.messages);
		// Permission is checked before the word count, since list x and a bare move give Alex
		// usage replies instead.
		assertEquals(List.of("§cYou dont have Permission §7chatchannel.command.list", "§cYou dont have Permission §7chatchannel.command.move", "§cYou dont have Permission §7chatchannel.command.remove"), got("Sam", "Sam /cc list x", "Sam /cc move", "Sam /cc remove"));
	}

}
