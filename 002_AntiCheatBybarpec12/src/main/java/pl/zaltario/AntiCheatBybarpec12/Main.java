/*
 * Plugin entry point that starts the checks and holds the settings they share. onEnable registers
 * the move, click and command listeners, then loads blckcmds from config, writing a default list
 * first if the key is missing or not a list. The static fields are read by those listeners, so a
 * change made through onCommand applies at once. onCommand serves /AC and /AntyCheat: admins
 * switch the checks and automatic kicks on or off, and any staff member can hide or show alerts
 * for themselves.
 */
package pl.zaltario.AntiCheatBybarpec12;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Staff who ran /AC hide; the click and blocked-command alerts skip anyone in this list.
     */
    static List<Player> ukryci = new ArrayList<Player>();
    /**
     * When false, the click and move checks stop recording.
     */
    static boolean wlaczono = true;
    /**
     * When true, a flagged player is kicked by the click and fly checks.
     */
    static boolean automat = false;
    /**
     * Compared with the whole command text using equals, so "/pl" does not match "/pl x" or "/PL".
     */
    static List<String> blckcmds = new ArrayList<String>();

    public void onEnable() {
	Bukkit.getServer().getPluginManager().registerEvents(new PlayerMove(), this);
	Bukkit.getServer().getPluginManager().registerEvents(new PlayerInteract(), this);
	Bukkit.getServer().getPluginManager().registerEvents(new PlayerCommandPreprocess(), this);
	// The fallback saves "/plugins" and "/pl", then reads the list back so it comes from the
	// config like the normal path.
	if(getConfig().contains("disabled-commands") && getConfig().isList("disabled-commands")) {
	    blckcmds = getConfig().getStringList("disabled-commands");
	} else {
	    List<String> lista = new ArrayList<String>();
	    lista.add("/plugins");
	    lista.add("/pl");
	    getConfig().set("disabled-commands", lista);
	    saveConfig();
	    blckcmds = getConfig().getStringList("disabled-commands");
	}
    }

    /**
     * Non-players get false; every other path returns true.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	if (!(sender instanceof Player))
	    return false;
	Player player = (Player) sender;

	if (command.getName().equalsIgnoreCase("AC") || command.getName().equalsIgnoreCase("AntyCheat")) {
	    // Without lobby.ekipa the command does nothing and sends no reply.
	    if (!player.hasPermission("lobby.ekipa"))
		return true;
	    // If an admin argument matches nothing, control falls through to hide/show: "/AC automat
	    // foo" sends the automat usage and then "Use /AC hide/show".
	    if (player.hasPermission("admin")) {
		if (args.length == 2) {
		    if (args[0].equalsIgnoreCase("automat")) {
			if (args[1].equalsIgnoreCase("wylacz")) {
			    automat = false;
			    player.sendMessage("Wylaczono");
			    return true;
			}
			if (args[1].equalsIgnoreCase("wlacz")) {
			    automat = true;
			    player.sendMessage("Wlaczono");
			    return true;
			} else {
			    player.sendMessage("/AC automat wlacz/wylacz");
			}
		    }
		} else if (args.length == 1) {
		    if (args[0].equalsIgnoreCase("wylacz")) {
			player.sendMessage("Wylaczono");
			wlaczono = false;
			return true;
		    }
		    if (args[0].equalsIgnoreCase("wlacz")) {
			player.sendMessage("Wlaczono");
			wlaczono = true;
			return true;
		    }
		}
	    }
	    if (args.length == 1) {
		if (args[0].equalsIgnoreCase("hide")) {
		    // The contains check keeps a player from being listed twice.
		    if (!ukryci.contains(player)) {
			ukryci.add(player);
		    }
		    player.sendMessage("AC hided");
		    return true;
		} else if (args[0].equalsIgnoreCase("show")) {
		    if (ukryci.contains(player)) {
			ukryci.remove(player);
		    }
		    player.sendMessage("AC showed");
		    return true;
		}
	    } else {
		player.sendMessage("Use /AC hide/show");
	    }
	    return true;
	}
	return true;
    }
}
