// Stands in for the server's classes: the server side of a player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.command.CommandSender;

public class EntityPlayer
{
	public final PlayerConnection playerConnection;
	
	public EntityPlayer(CommandSender player)
	{playerConnection = new PlayerConnection(player);}
}
