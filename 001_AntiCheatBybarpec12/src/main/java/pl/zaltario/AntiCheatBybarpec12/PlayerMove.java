package pl.zaltario.AntiCheatBybarpec12;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener {
	
	static HashMap<Player,Long> czaswp = new HashMap<Player, Long>(); //HashMap z graczami w powietrzu i czasem (w sekundach), od którego w nim są
		
	@EventHandler
	public static void onPlayerMove(PlayerMoveEvent e){
		Player p = e.getPlayer(); //pobranie aktualnie chodzącego gracza
		// Players allowed to fly are never added.
		if(!p.getAllowFlight()){
			if(!p.getLocation().getBlock().getType().equals(Material.AIR)){ //sprawdzenie czy w miejscu gracza znajduje się powietrze
				if(czaswp.containsKey(p)){ //jeśli nie, czy jest w tabeli graczy w powietrzu
					// Touching any non-air block at the feet resets the airborne timer.
					czaswp.remove(p); //jeśli tak, to usunięcie go z HashMap'y
				}
			}
			else if(e.getTo().getY() >= p.getLocation().getY()){ //jeśli tak, to sprawdzamy, czy gracz nie opada
				// The first airborne time is kept, so the entry measures the whole stretch in air
				// without descending, in whole seconds.
				if(!czaswp.containsKey(p))czaswp.put(p, System.currentTimeMillis()/1000); //jeżeli gracza nie ma w tabeli, to dodaj (z aktualnym czasem) 
			}
			else czaswp.remove(p); //gracz opada - usunięcie go z HashMap'y
		}
	}
}
