// Stands in for the server's console as a sender: it holds every permission, prints what it is sent and keeps it.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class ConsoleSender implements CommandSender
{
	public final List<String> received = new ArrayList<String>();
	
	@Override
	public void sendMessage(String message)
	{
		received.add(message);
		System.out.println(message);
	}
	
	@Override
	public boolean hasPermission(String permission)
	{return true;}
}
