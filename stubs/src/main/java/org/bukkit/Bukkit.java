// Stands in for the server's API: the static door to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static CraftServer server;
	
	public static void setServer(CraftServer server)
	{Bukkit.server = server;}
	
	public static CraftServer getServer()
	{return server;}
	
	public static BukkitScheduler getScheduler()
	{return server.scheduler;}
	
	public static Collection<? extends Player> getOnlinePlayers()
	{return server.players;}
	
	public static CommandSender getConsoleSender()
	{return server.console;}
	
	/**Sends the message to every online player and to the console.
	 * @return The number of players that received it.
	 */
	public static int broadcastMessage(String message)
	{
		for(Player player : server.players)
			player.sendMessage(message);
		server.console.sendMessage(message);
		return server.players.size();
	}
}
