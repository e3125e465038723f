/*
 * Plugin entry point: on enable it publishes the instance, registers the command executor, loads
 * the configuration, builds the message rotation and starts the once-per-second broadcast task.
 */
package com.selvolia.autobroadcast;

import com.selvolia.autobroadcast.auto.AutoBroadcastManager;
import com.selvolia.autobroadcast.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	/************************
	 * Private Static Members
	 ************************/
	
	private static Main instance;
	
	
	/***************
	 * Static Methods
	 ***************/
	
	public static Main getPluginInstance()
	{return instance;}
	
	
	/**************
	 * Constructors
	 **************/
	
	public Main()
	{
	}

	
	/************
	 * Overrides
	 ************/
	
	@Override
	public void onEnable()
	{
		// Cancelling old tasks stops a re-enable from running two broadcast tasks.
		Bukkit.getScheduler().cancelTasks(this);
		
		instance = this;
		
		getCommand("simpleautobroadcast").setExecutor(new CommandManager());
		
		ConfigManager.loadFromDataFile();
		
		// The rotation must be built before the task starts, because the task runs immediately.
		AutoBroadcastManager.reload();
		AutoBroadcastManager.launchTask();
	}

	@Override
	public void onDisable()
	{
	}
}
