package com.selvolia.autobroadcast.auto;

import com.selvolia.autobroadcast.Main;
import com.selvolia.autobroadcast.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

/**
 * Static state that is read and advanced by AutoBroadcasterTask in the same package.
 */
public class AutoBroadcastManager
{
	/*********
	 * Members
	 *********/
	
	/**The order of the messages as they are iterated from the loaded HashMap<>.
	 */
	protected static List<String> messageOrder;
	/**The number of seconds that have passed since the last auto broadcast.
	 */
	protected static long secondsSinceBroadcast;
	/**The index of the message that will be broadcasted next.
	 * <br><br>Necessary to keep track of to handle the sequential broadcasting of the messages.
	 */
	protected static int nextMessageIndex;
	
	
	/****************
	 * Public Methods
	 ****************/
	
	/**Restarts the auto broadcasting to account for configuration changes.
	 * <br><br><b>Auto broadcasting has to be restarted to account for configuration changes.</b>
	 */
	public static void reload()
	{
		// Resetting both counters restarts the interval and the sequence. Index 0 is valid for any
		// rebuilt list that is not empty.
		secondsSinceBroadcast = 0;
		nextMessageIndex = 0;
		messageOrder = new ArrayList<String>();
		
		// The order follows HashMap iteration over lower-cased names, not their order in the file.
		for(String name : ConfigManager.getMessages().keySet())
			messageOrder.add(name);
	}
	
	/**Launches the auto broadcasting task.
	 * <br><br>This should only be called once when the plugin is loaded.
	 */
	public static void launchTask()
	{
		// Runs every 20 ticks with no initial delay, which is nominally once per second, on the
		// server thread.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPluginInstance(), new AutoBroadcasterTask(), 0, 20);
	}
}
