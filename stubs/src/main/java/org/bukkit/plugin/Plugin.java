// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.plugin;

public interface Plugin {
}
