// Stands in for the server's player: not an op, it prints each message it receives as "[name] message" and keeps it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player
{
	public final List<String> received = new ArrayList<String>();
	private final String name;
	private final EntityPlayer handle = new EntityPlayer(this);
	
	public CraftPlayer(String name)
	{this.name = name;}
	
	public EntityPlayer getHandle()
	{return handle;}
	
	@Override
	public void sendMessage(String message)
	{
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}
	
	/**A player who is not an op holds a permission only when it is given to everyone, or to all but ops, by default.
	 */
	@Override
	public boolean hasPermission(String permission)
	{
		Object def = Bukkit.getServer().permissionDefaults.get(permission);
		return Boolean.TRUE.equals(def) || "not op".equals(def);
	}
}
