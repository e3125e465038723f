// Stands in for the server's classes: a chat packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet
{
	final IChatBaseComponent component;
	
	/**@param position Where the client shows the text; a player here is shown every packet as a message.
	 */
	public PacketPlayOutChat(IChatBaseComponent component, byte position)
	{this.component = component;}
}
