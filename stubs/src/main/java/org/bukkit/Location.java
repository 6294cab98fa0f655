// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit;

import org.bukkit.block.Block;

public class Location implements Cloneable {
	private final double x, z;
	private double y;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	/** The world is flat: every block below y = 64 is stone, every other one air. */
	public Block getBlock() {
		return new Block(Math.floor(y) < 64 ? Material.STONE : Material.AIR);
	}

	@Override
	public Location clone() {
		return new Location(x, y, z);
	}
}
