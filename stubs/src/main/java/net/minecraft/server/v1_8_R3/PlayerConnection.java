// Stands in for the server's classes: the connection that takes packets to a player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.command.CommandSender;

public class PlayerConnection
{
	private final CommandSender player;
	
	public PlayerConnection(CommandSender player)
	{this.player = player;}
	
	/**Shows a chat packet's text to the player the way a message is shown.
	 */
	public void sendPacket(Packet packet)
	{
		if(packet instanceof PacketPlayOutChat)
			player.sendMessage(((PacketPlayOutChat) packet).component.getText());
	}
}
