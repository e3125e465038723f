package com.selvolia.autobroadcast;

import com.selvolia.autobroadcast.config.ConfigManager;
import com.selvolia.autobroadcast.utilities.bukkit.nms.NMS;
import com.selvolia.autobroadcast.utilities.bukkit.nms.util.NMSUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BroadcastManager
{
	/***************
	 * Public Methods
	 ***************/
	
	/**Sends a message to all users using the specified MSGs.
	 * @param msgs The MSGs that are to be sent to all users.
	 */
	public static void broadcastMessages(List<String> msgs)
	{
		// The prefix is only used in the plain-text branch; JSON messages are sent without it.
		boolean usePrefix = ConfigManager.getMessagePrefix() != null;
		
		if(ConfigManager.getMessageUseJSON())
		{
			List<Object> packets = new ArrayList<Object>();
			
			for(String msg : msgs)
			{
				// A message whose packet cannot be built is skipped, and the remaining messages
				// are still sent.
				try
				{packets.add(NMSUtil.generateRawMessagePacket(msg));}
				catch(Exception ex)
				{ex.printStackTrace();}
			}
			
			// Every player gets every packet, in list order, so a multi-line message keeps its
			// line order.
			for(Player p : Bukkit.getOnlinePlayers())
			{
				for(Object packet : packets)
				{
					try
					{NMS.sendPacketOutToPlayer(p, packet);}
					catch(Exception ex)
					{ex.printStackTrace();}
				}
			}
		}
		else
		{
			for(String msg : msgs)
				Bukkit.broadcastMessage((usePrefix ? ConfigManager.getMessagePrefix() + " §f" : "") + msg);
		}
	}
}
