package pl.zaltario.AntiCheatBybarpec12;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Tasks {
	
	public static void checkFly(){
		 // Runs on the main thread with no delay, every 20 ticks (one second at normal tick rate).
		 Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable(){
			 public void run(){
				if(Main.wlaczono==false)return; //plugin wyłączony (/AC wylacz)
				for(Player ps : Bukkit.getOnlinePlayers()){ //pobranie tabeli online graczy
					if(ps.getGameMode().equals(GameMode.CREATIVE)) continue; //jesli gracz jest w trybie kreatywnym - zignoruj
					if(PlayerMove.czaswp.containsKey(ps)){//jesli gracz jest w HashMapie (przechowuje czas, od którego gracz jest w powietrzu)
						Location loc = ps.getLocation(); //to sprawdz czy pod graczem są 2 bloki powietrza
						// Entries are dropped here when the task finds solid ground one or two
						// blocks below, and by PlayerMove when the player descends.
						loc.setY(loc.getY() - 1); //czyli sprawdzamy, czy pod nim jest powietrze ( 2 razy)
						if(!loc.getBlock().getType().equals(Material.AIR)){ // jesli pod 1 jest cos co nie jest powietrzem
							PlayerMove.czaswp.remove(ps); // to usun gracza z HashMapy
							continue; // kontyunuuj zabawe
						}
						loc.setY(loc.getY() - 1); // drugi blok
						if(!loc.getBlock().getType().equals(Material.AIR)){
							PlayerMove.czaswp.remove(ps);
							continue;
						}
						// Whole-second timestamps: entered at 10.9 s, checked at 12.0 s gives 12 -
						// 10 = 2, so the report can come after just over one real second.
						if(System.currentTimeMillis() / 1000 - PlayerMove.czaswp.get(ps) > 1){ //jesli gracz jest w powietrzu dluzej niz sekunde,
							//oblicz jak dlugo jest w powietrzu
							long timewp = System.currentTimeMillis() / 1000 - PlayerMove.czaswp.get(ps);
							if(Main.automat){
								PlayerMove.czaswp.remove(ps); // the kicked player's entry goes too
								ps.kickPlayer(ChatColor.GRAY+"["+ChatColor.RED+"AntyCheat"+ChatColor.GRAY+"]"+ChatColor.RED+"Fly?");
								continue;
							}
							// timewp is a whole number, so timewp % 1 is always 0 and this never
							// skips.
							if(timewp != 1 && timewp % 1 != 0) continue;
							for(Player oplayers : Bukkit.getOnlinePlayers()){ //powiadamiamy adminów, którzy nie ukryli powiadomień
								if(oplayers.hasPermission("AC.admin") && !Main.ukryci.contains(oplayers))
									oplayers.sendMessage(""+ChatColor.GRAY+"["+ChatColor.RED+"AntyCheat"+ChatColor.GRAY+"]"+ChatColor.YELLOW+ps.getName()+ChatColor.RED+" Fly"+"["+timewp*10+"]");
							}
						}
					}
				}
			 }
		 }, 0, 20);
	}
}
