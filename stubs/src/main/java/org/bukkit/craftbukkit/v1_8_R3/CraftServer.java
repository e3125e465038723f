// Stands in for the server: loads the plug-ins in plugins/, runs their tasks 20 times a second and each line typed on
// the console as a command, all on one server thread. The players named as arguments are online from the start.
// NMS reads the server's version from this package's name.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer
{
	public final List<CraftPlayer> players = new ArrayList<CraftPlayer>();
	public final ConsoleSender console = new ConsoleSender();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	/**Each permission that a plugin.yml declares, with its default: true, false, op or not op.
	 */
	public final Map<String, Object> permissionDefaults = new HashMap<String, Object>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private boolean running = true;
	
	public CraftServer(String... playerNames)
	{
		for(String name : playerNames)
			players.add(new CraftPlayer(name));
		Bukkit.setServer(this);
	}
	
	/**Loads the plug-in that the plugin.yml in the class loader describes, gives it the data folder
	 * pluginsFolder/&lt;name&gt; and enables it.
	 */
	@SuppressWarnings("unchecked")
	public void enablePlugin(ClassLoader loader, File pluginsFolder) throws Exception
	{
		Map<String, Object> description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml"))
		{description = new Yaml().load(in);}
		
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		plugin.init(name, new File(pluginsFolder, name), commands == null ? Collections.<String>emptySet() : commands.keySet());
		
		Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
		if(permissions != null)
			for(Map.Entry<String, Map<String, Object>> permission : permissions.entrySet())
				permissionDefaults.put(permission.getKey(), permission.getValue().get("default"));
		
		plugins.add(plugin);
		plugin.onEnable();
	}
	
	/**Runs a command line, the label and then its arguments, for the sender.
	 */
	public void dispatch(CommandSender sender, String line)
	{
		String[] words = line.trim().split("\\s+");
		if(words[0].isEmpty())
			return;
		for(JavaPlugin plugin : plugins)
		{
			PluginCommand command = plugin.getCommand(words[0]);
			if(command != null)
			{
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}
	
	public static void main(String[] args) throws Exception
	{
		final CraftServer server = new CraftServer(args);
		File pluginsFolder = new File("plugins");
		File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars)
			server.enablePlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()), pluginsFolder);
		
		// The console thread only reads; what it reads runs on the server thread, and the end of input stops the server.
		final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
		Thread consoleReader = new Thread(() -> {
			try(BufferedReader in = new BufferedReader(new InputStreamReader(System.in)))
			{
				for(String line; (line = in.readLine()) != null;)
				{
					final String command = line;
					queue.add(() -> server.dispatch(server.console, command));
				}
			}
			catch(IOException ex)
			{ex.printStackTrace();}
			queue.add(() -> server.running = false);
		});
		consoleReader.setDaemon(true);
		consoleReader.start();
		
		while(server.running)
		{
			for(Runnable action; (action = queue.poll()) != null;)
				run(action);
			run(server.scheduler::tick);
			Thread.sleep(50);
		}
		
		for(JavaPlugin plugin : server.plugins)
		{
			server.scheduler.cancelTasks(plugin);
			plugin.onDisable();
		}
	}
	
	/**Runs a command or tick; what it throws is printed, and the server goes on.
	 */
	private static void run(Runnable action)
	{
		try
		{action.run();}
		catch(RuntimeException ex)
		{ex.printStackTrace();}
	}
}
