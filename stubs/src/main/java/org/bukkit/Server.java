// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	/** Where players' messages and kicks are printed. */
	public final PrintStream out;
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(PrintStream out) {
		this.out = out;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** A copy, so that a kick while looping over it breaks nothing. */
	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}
}
