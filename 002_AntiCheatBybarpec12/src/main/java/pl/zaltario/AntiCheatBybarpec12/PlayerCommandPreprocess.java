/*
 * Stops players without AC.admin from running listed commands. The whole message must equal an
 * entry of Main.blckcmds. On a match, every online AC.headadmin holder not in Main.ukryci is told
 * who tried it, and the event is cancelled so the command never runs.
 */
package pl.zaltario.AntiCheatBybarpec12;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandPreprocess implements Listener{
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public static void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event){
		
		Player p = event.getPlayer();
		if(p.hasPermission("AC.admin"))return;
		if(Main.blckcmds.contains(event.getMessage())){
			for(Player pl : Bukkit.getOnlinePlayers()){
				
				if(pl.hasPermission("AC.headadmin")){
					if(!Main.ukryci.contains(pl)){
						pl.sendMessage(ChatColor.GRAY+"["+ChatColor.RED+"!!!"+ChatColor.GRAY+"]"+p.getName()+ChatColor.DARK_GRAY+" use "+event.getMessage());
					}
				}
			}
			
			// Cancelling happens after the alerts, whether or not anyone received one.
			event.setCancelled(true);
		}else{
			return;
		}
	}

}
