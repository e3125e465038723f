package com.selvolia.autobroadcast.utilities.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plug-in's data folder, whose default ships in the plug-in's jar.
 */
public class CustomConfig
{
	/*****************
	 * Private Members
	 *****************/
	
	private final JavaPlugin plugin;
	private final File file;
	private FileConfiguration config;
	
	
	/**************
	 * Constructors
	 **************/
	
	/**@param plugin The plug-in whose data folder holds the file.
	 * @param fileName The file's name, in the data folder and in the plug-in's jar.
	 */
	public CustomConfig(JavaPlugin plugin, String fileName)
	{
		this.plugin = plugin;
		this.file = new File(plugin.getDataFolder(), fileName);
	}
	
	
	/****************
	 * Public Methods
	 ****************/
	
	/**Writes the default from the plug-in's jar to the data folder if the file is not there yet, then loads the file.
	 */
	public void createIfNotExists()
	{
		if(!file.exists())
		{
			file.getParentFile().mkdirs();
			try(InputStream in = plugin.getResource(file.getName()))
			{Files.copy(in, file.toPath());}
			catch(IOException ex)
			{ex.printStackTrace();}
		}
		
		reloadConfig();
	}
	
	/**Reads the file from disk again, so edits made to it show.
	 */
	public void reloadConfig()
	{config = YamlConfiguration.loadConfiguration(file);}
	
	/**@return The values last loaded, with any set since.
	 */
	public FileConfiguration getConfig()
	{return config;}
	
	/**Writes the current values back to the file.
	 */
	public void saveConfig()
	{
		try
		{config.save(file);}
		catch(IOException ex)
		{ex.printStackTrace();}
	}
}
