/*
 * Handles the simpleautobroadcast command for senders with the admin permission. The first
 * argument, matched case-insensitively against several aliases, picks one action: turn automatic
 * broadcasts on or off through ConfigManager, reload the configuration and restart the rotation,
 * or broadcast one named announcement at once through BroadcastManager. With no arguments the
 * sender gets usage lines, and every reply is a colour-coded chat message.
 */
package com.selvolia.autobroadcast;

import com.selvolia.autobroadcast.auto.AutoBroadcastManager;
import com.selvolia.autobroadcast.config.ConfigManager;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandManager implements CommandExecutor
{
	/****************
	 * Public Methods
	 ****************/
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		/************************
		 * /SimpleAutoBroadcast *
		 ************************/
		if(cmd.getName().equalsIgnoreCase("simpleautobroadcast"))
		{
			// The permission check guards every subcommand and the usage listing, so a sender
			// without it only ever sees the error line.
			if(sender.hasPermission("simpleautobroadcast.admin"))
			{
				if(args.length >= 1)
				{
					/*****************************
					 * /SimpleAutoBroadcast Enable *
					 *****************************/
					if(args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("en") || args[0].equalsIgnoreCase("e"))
					{
						// Enabling through this command writes auto.enabled to the file. Like the
						// loader, it refuses an interval of 0 or less.
						if(ConfigManager.getMessageInterval() <= 0)
							sender.sendMessage("§4Error§8: §7Automatic broadcasts need a valid interval in the configuration file.");
						else if(!ConfigManager.getAutoBroadcast())
						{
							ConfigManager.setAutoBroadcast(true);
							sender.sendMessage("§2Success§8! §aAutomatic broadcasting has been enabled.");
						}
						else
							sender.sendMessage("§4Error§8: §7Automatic broadcasts are already enabled.");
					}
					/******************************
					 * /SimpleAutoBroadcast Disable *
					 ******************************/
					else if(args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("dis") || args[0].equalsIgnoreCase("d"))
					{
						// Unlike enabling, disabling does not check the interval, so it works even
						// when the loaded interval is invalid.
						if(ConfigManager.getAutoBroadcast())
						{
							ConfigManager.setAutoBroadcast(false);
							sender.sendMessage("§2Success§8! §aAutomatic broadcasting has been disabled.");
						}
						else
							sender.sendMessage("§4Error§8: §7Automatic broadcasts are already disabled.");
					}
					/*****************************
					 * /SimpleAutoBroadcast Reload *
					 *****************************/
					else if(args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl") || args[0].equalsIgnoreCase("load"))
					{
						// The file must be reloaded before AutoBroadcastManager.reload, because
						// that call rebuilds the message order from the freshly loaded map and
						// sets the counter and index back to 0; swapping the two would rotate over
						// the old names.
						ConfigManager.loadFromDataFile();
						
						/*****************************************************
						 * Restart AutoBroadcastManager to account for changes
						 *****************************************************/
						AutoBroadcastManager.reload();
						
						sender.sendMessage("§2Success§8! §aConfiguration file successfully reloaded.");
					}
					/**********************************
					 * /SimpleAutoBroadcast Broadcast ID *
					 **********************************/
					else if(args[0].equalsIgnoreCase("cast") || args[0].equalsIgnoreCase("broadcast")
							|| args[0].equalsIgnoreCase("show") || args[0].equalsIgnoreCase("display")
							|| args[0].equalsIgnoreCase("announce"))
					{
						// Exactly two arguments are required, so "cast a b" gets the usage error
						// instead of a lookup.
						if(args.length == 2)
						{
							// The lookup ignores case because ConfigManager stores the keys in
							// lower case; null means that ID is absent.
							List<String> msgs = ConfigManager.getMessages(args[1]);
							
							if(msgs != null)
							{BroadcastManager.broadcastMessages(msgs);}
							else
								sender.sendMessage("§4Error§8: §7No announcements were found with the specified ID \"§c" + args[1] + "\".");
						}
						else
						{
							sender.sendMessage("§4Error§8: §7Invalid command arguments. Correct usage is §c/" + commandLabel
									+ " Cast <ID>§7.");
						}
					}
					/****************************************************
					 * reached after all of the subcommand options failed
					 ****************************************************/
					else
						sender.sendMessage("§4Error§8: §7Unknown subcommand.");
				}
				else
				{
					// Only the toggle opposite to the current state is listed: while broadcasts
					// are enabled this prints "disable".
					sender.sendMessage("§c/" + commandLabel + " " + (ConfigManager.getAutoBroadcast() ? "disable" : "enable"));
					sender.sendMessage("§c/" + commandLabel + " cast <ID>");
					sender.sendMessage("§c/" + commandLabel + " reload");
				}
			}
			else
			{
				sender.sendMessage("§4Error§8: §7You don't have permission to use this command.");
			}
			
			// Returning true for this command even after an error keeps Bukkit from also showing
			// its own usage text; false is returned only for other command names.
			return true;
		}
		
		return false;
	}
}
