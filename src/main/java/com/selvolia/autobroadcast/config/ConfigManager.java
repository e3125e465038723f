package com.selvolia.autobroadcast.config;

import com.selvolia.autobroadcast.Main;
import com.selvolia.autobroadcast.utilities.Util;
import com.selvolia.autobroadcast.utilities.bukkit.CustomConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Holds the parsed config in static fields. loadFromDataFile() must run before any getter is used.
 */
public abstract class ConfigManager
{
	/************************
	 * Private Static Members
	 ************************/
	
	private static CustomConfig dataFile;
	private static long messageInterval;
	private static boolean messageJSON;
	private static boolean autoEnabled;
	private static String messagePrefix;
	private static HashMap<String, List<String>> messages;
	
	
	/**********************
	 * Public Static Methods
	 **********************/
	
	/**Parses and loads the data file into RAM. Can also be used to reload the data file (as needed).
	 * <br><br><b>All loaded data has to be reset to account for changes.</b>
	 */
	public static void loadFromDataFile()
	{
		// The first call creates the file wrapper and writes a default file if none exists. Later
		// calls re-read from disk, so edits are picked up.
		if(dataFile == null)
		{
			dataFile = new CustomConfig(Main.getPluginInstance(), "config.yml");
			
			dataFile.createIfNotExists();
		}
		else
			dataFile.reloadConfig();
		
		FileConfiguration data = dataFile.getConfig();
		
		// A missing or invalid interval gives a value of 0 or less.
		messageInterval = Util.stringToSeconds(data.getString("auto.interval", ""));
		
		// An interval of 0 or less forces auto broadcasting off at load time, whatever
		// auto.enabled says.
		if(messageInterval <= 0)
			autoEnabled = false;
		else
			autoEnabled = data.getBoolean("auto.enabled", false);
		
		messageJSON = data.getBoolean("messages.json", false);
		messagePrefix = data.getString("messages.prefix", "");
		// An empty prefix is stored as null, which is what BroadcastManager checks for.
		if(messagePrefix.equals(""))
			messagePrefix = null;
		
		messages = new HashMap<String, List<String>>();
		
		// The messages.text section must exist; getConfigurationSection returns null when it does
		// not.
		for(String name : data.getConfigurationSection("messages.text").getKeys(false))
		{
			// This local variable shadows the field, which is why the field is qualified with
			// ConfigManager below.
			List<String> messages;
			
			// '&' color codes are translated only for plain text. JSON lines are passed on
			// unchanged to the packet builder.
			if(!messageJSON)
			{
				messages = new ArrayList<String>();
				
				for(String msg : data.getStringList("messages.text." + name))
					messages.add(ChatColor.translateAlternateColorCodes('&', msg));
			}
			else
				messages = data.getStringList("messages.text." + name);
			
			// Names are lower-cased, so names that differ only in case overwrite each other.
			ConfigManager.messages.put(name.toLowerCase(), messages);
		}
		
		Bukkit.getConsoleSender().sendMessage("§b" + Main.getPluginInstance().getName() + " §aconfiguration successfully loaded "
				+ messages.size() + " announcements.");
	}
	
	/**Value of "enabled" boolean from the auto broadcasts value found in the data file.
	 * @return If auto broadcasting is enabled in the configuration (loaded into RAM).
	 */
	public static boolean getAutoBroadcast()
	{return autoEnabled;}
	
	/**Sets the "enabled" boolean from the auto broadcasts value found in the data file (as dictated by the parameter).
	 * @param enabled The value that the "enabled" boolean from the auto broadcasts value will be set to.
	 */
	public static void setAutoBroadcast(boolean enabled)
	{
		// Saves to the file immediately, so the setting survives a reload.
		autoEnabled = enabled;
		dataFile.getConfig().set("auto.enabled", enabled);
		dataFile.saveConfig();
	}
	
	/**The interval (in seconds) between each auto broadcast.
	 * @return The interval (in seconds) between each auto broadcast.
	 */
	public static long getMessageInterval()
	{return messageInterval;}
	
	/**Value of "json" boolean from the messages value found in the data file.
	 * @return If JSON (private/raw) broadcasts are to be sent out.
	 */
	public static boolean getMessageUseJSON()
	{return messageJSON;}
	
	/**Returns the currently loaded prefix found in the data file. Returns null if no prefix exists.
	 * @return Prefix found in data file, null if no prefix is set.
	 */
	public static String getMessagePrefix()
	{return messagePrefix;}
	
	/**Returns the currently loaded HashMap<> containing broadcastable messages mapped to their corresponding name.
	 * <br><br>Note that the loaded messages are mapped in lower case and should be retrieved using the <code>getMessages(String name)</code> method.
	 * @return HashMap<String, List<String>> mapping the currently loaded broadcastable messages to their names.
	 */
	public static HashMap<String, List<String>> getMessages()
	{return messages;}
	
	/**Returns the broadcastable messages for the specified name (case-insensitive).<br><br>Returns <code>null</code> if no name matches the specified string.
	 * @param name The representative name for the broadcastable message.
	 * @return MSG representing the broadcastable message, null if no MSG matches the name.
	 */
	public static List<String> getMessages(String name)
	{return messages.get(name.toLowerCase());}
}
