// Stands in for the server's API: runs plug-ins' tasks on the server thread, counted in ticks (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastTaskID;
	
	/**Runs the task after delay ticks, then every period ticks, until its plug-in's tasks are cancelled.
	 * @return The task's ID.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), Math.max(1, period)));
		return ++lastTaskID;
	}
	
	public void cancelTasks(JavaPlugin plugin)
	{tasks.removeIf(task -> task.plugin == plugin);}
	
	/**Advances one tick and runs each task that is due; the server calls this 20 times a second.
	 */
	public void tick()
	{
		currentTick++;
		for(Task task : new ArrayList<Task>(tasks))
		{
			if(task.nextRun <= currentTick && tasks.contains(task))
			{
				task.nextRun = currentTick + task.period;
				task.runnable.run();
			}
		}
	}
	
	private static class Task
	{
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;
		
		Task(JavaPlugin plugin, Runnable runnable, long nextRun, long period)
		{
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}
}
