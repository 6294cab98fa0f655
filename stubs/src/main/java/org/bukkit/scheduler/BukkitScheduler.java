// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private long ticks;

	/** Runs the task first after delay ticks, then every period ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, final Runnable task, long delay, final long period) {
		final long first = ticks + delay;
		tasks.add(new Runnable() {
			long next = first;

			public void run() {
				if (ticks >= next) {
					next += period;
					task.run();
				}
			}
		});
		return tasks.size();
	}

	/** One server tick: runs the tasks that are due. */
	public void tick() {
		ticks++;
		for (Runnable task : new ArrayList<Runnable>(tasks))
			task.run();
	}
}
