/*
 * Flags clicks into the air that come very close together. czas keeps a time per player, and a
 * click within 51 ms of it counts as a double click. Each double click raises iloscuderzen and
 * sends every unhidden AC.admin holder the gap in milliseconds. czasuderzenia marks when a run of
 * double clicks began. A run older than 500 ms is reset, and a fifth double click clears the run
 * and, if Main.automat is on, kicks the player.
 */
package pl.zaltario.AntiCheatBybarpec12;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteract implements Listener{
	static HashMap<Player,Long> czas = new HashMap<Player, Long>();
	static HashMap<Player,Long> czasuderzenia = new HashMap<Player, Long>();
	static HashMap<Player,Integer> iloscuderzen = new HashMap<Player, Integer>();
	@EventHandler
	public static void onPlayerInteract(PlayerInteractEvent event){
		
		Player player = event.getPlayer();
		// Only air clicks are checked; clicks on blocks are ignored.
		if(!event.getAction().equals(Action.LEFT_CLICK_AIR) && !event.getAction().equals(Action.RIGHT_CLICK_AIR))return;
		if(Main.wlaczono==false)return;
			if(czas.containsKey(player)){
				// czas is refreshed only by a click more than 51 ms after it. With 1000 stored, a
				// click at 1040 counts; one at 1060 becomes the new time.
				if(System.currentTimeMillis()-czas.get(player) <= 51){
					if(!iloscuderzen.containsKey(player)){
						iloscuderzen.put(player, 1);
					}else{
						iloscuderzen.replace(player,iloscuderzen.get(player)+1);
					}
					// Both maps are cleared at five whether or not automat is on, and the alert
					// below still goes out.
					if(iloscuderzen.get(player)>=5){
						if(Main.automat){
							player.kickPlayer("Cheats!");
						}
						iloscuderzen.remove(player);
						czasuderzenia.remove(player);
					}
					if(czasuderzenia.containsKey(player)){
						if(System.currentTimeMillis()-czasuderzenia.get(player)>=500){
							czasuderzenia.remove(player);
							iloscuderzen.remove(player);
						}
					}else{
						czasuderzenia.put(player, System.currentTimeMillis());
					}
					
					// The gap is measured from czas, which stays at the last slow click during a
					// run.
					int roznica = (int)(System.currentTimeMillis()-czas.get(player));
					for(Player pl : Bukkit.getOnlinePlayers()){
						if(pl.hasPermission("AC.admin")){
							if(!Main.ukryci.contains(pl))
							pl.sendMessage(ChatColor.GRAY+"["+ChatColor.RED+"AC"+ChatColor.GRAY+"] "+ChatColor.YELLOW+player.getName()+ChatColor.BLUE+" DoubleClick "+"["+roznica+"]");
						}
					}
				}else{
					czas.replace(player, System.currentTimeMillis());
				}
			}else{
				czas.put(player, System.currentTimeMillis());
			}

	}

}
