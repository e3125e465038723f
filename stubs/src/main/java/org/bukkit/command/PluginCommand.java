// Stands in for the server's API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command
{
	private CommandExecutor executor;
	
	public PluginCommand(String name)
	{super(name);}
	
	public void setExecutor(CommandExecutor executor)
	{this.executor = executor;}
	
	/**Runs the command through its executor; a command that has none does nothing.
	 */
	public boolean execute(CommandSender sender, String label, String[] args)
	{return executor != null && executor.onCommand(sender, this, label, args);}
}
