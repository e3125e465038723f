// Stands in for the server's API: whoever sends a command or receives a message.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);
	
	boolean hasPermission(String permission);
}
