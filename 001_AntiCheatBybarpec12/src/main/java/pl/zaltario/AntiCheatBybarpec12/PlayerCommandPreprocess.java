/*
 * Cancels any command listed in Main.blckcmds sent by a player without AC.admin. It alerts each
 * online admin who is not in Main.ukryci.
 */
package pl.zaltario.AntiCheatBybarpec12;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandPreprocess implements Listener {
	
	@EventHandler
	public static void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e){
		Player p = e.getPlayer();
		
		if(p.hasPermission("AC.admin")) return;
		
		// This is an exact, case-sensitive match on the whole message, so "/pl" is blocked but
		// "/PL" or "/pl x" are not.
		if(Main.blckcmds.contains(e.getMessage())){
			for(Player ps : Bukkit.getOnlinePlayers()){
				if(ps.hasPermission("AC.admin") && !Main.ukryci.contains(ps)) ps.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "!!!" + ChatColor.GRAY + "]" + p.getName() + ChatColor.DARK_GRAY + " use " + e.getMessage());
			}
			e.setCancelled(true);
		}
	}
}
