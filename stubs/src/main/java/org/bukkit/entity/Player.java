// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions;
	private Location location = new Location(0, 64, 0);
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(Server server, String name, Collection<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = new HashSet<String>(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	public void kickPlayer(String reason) {
		server.players.remove(name);
		server.out.println(name + " kicked: " + reason);
	}

	/** A copy: changing it does not move the player. */
	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/** Creative allows flight, survival takes it away. */
	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return gameMode == GameMode.CREATIVE;
	}

	/** True when the block under the feet is not air. */
	public boolean isOnGround() {
		// Computed from the block below; Bukkit uses the state the client sends with each move.
		Location under = getLocation();
		under.setY(under.getY() - 1);
		return under.getBlock().getType() != Material.AIR;
	}
}
