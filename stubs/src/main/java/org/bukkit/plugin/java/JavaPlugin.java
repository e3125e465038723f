// Stands in for the server's API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin
{
	private String name;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	
	/**Called by the server before onEnable, with what the plug-in's plugin.yml says.
	 */
	public final void init(String name, File dataFolder, Collection<String> commandNames)
	{
		this.name = name;
		this.dataFolder = dataFolder;
		for(String command : commandNames)
			commands.put(command.toLowerCase(), new PluginCommand(command));
	}
	
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
	
	public String getName()
	{return name;}
	
	public File getDataFolder()
	{return dataFolder;}
	
	/**A file from the plug-in's jar, or null when the jar has none by that name.
	 */
	public InputStream getResource(String fileName)
	{return getClass().getClassLoader().getResourceAsStream(fileName);}
	
	/**The command of that name that this plug-in declares, or null.
	 */
	public PluginCommand getCommand(String name)
	{return commands.get(name.toLowerCase());}
}
