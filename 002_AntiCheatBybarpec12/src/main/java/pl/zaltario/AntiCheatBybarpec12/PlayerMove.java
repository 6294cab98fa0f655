/*
 * Catches players who keep rising while off the ground. Each move event that lifts an airborne
 * player adds one to czaswp, and touching the ground clears the count. Players allowed to fly are
 * skipped. Past 45, automat kicks the player; otherwise AC.admin holders are alerted.
 */
package pl.zaltario.AntiCheatBybarpec12;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener{
	static HashMap<Player,Integer> czaswp = new HashMap<Player, Integer>();
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public static void onPlayerMove(PlayerMoveEvent event){
		Player p = event.getPlayer();
		if(p.getAllowFlight()){
			return;
		}
		if(!p.isOnGround()){
			// While the plugin is off (/AC wylacz) nothing is counted; landing still clears.
			if(Main.wlaczono && event.getTo().getY() > p.getLocation().getY()) {
				if(czaswp.containsKey(p)){
					// A count of 46 to 49 sends nothing; alerts go out at 50, 55, 60 and so on.
					if(czaswp.get(p)>45){
						if(Main.automat){
							// The entry is removed before the kick, so no count is left for this
							// player.
							czaswp.remove(p);
							p.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "AntyCheat" + ChatColor.GRAY + "]"+ ChatColor.RED+ "Fly?");
						}else{
							if(czaswp.get(p) == 45 || czaswp.get(p)%5 ==0)
							for(Player pl : Bukkit.getOnlinePlayers()){
								if(pl.hasPermission("AC.admin")){
									pl.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "AntyCheat" + ChatColor.GRAY + "]"+ ChatColor.YELLOW+p.getName()+ChatColor.RED+" Fly"+"["+czaswp.get(p)+"]");
								}
							}
							czaswp.replace(p, czaswp.get(p)+1);
						}
					}else{
						// Counts up to 45 only grow, with no alert.
						czaswp.replace(p, czaswp.get(p)+1);
					}
				}else{
					czaswp.put(p, 1);
				}
			}
		}else{
			if(czaswp.containsKey(p)){
				czaswp.remove(p);
			}
		}
	}

}
