/*
 * Sets up the anti-cheat on enable: it stores the plugin instance, starts the repeating flight
 * check in Tasks, registers the move, interact and command listeners, and loads the
 * blocked-command list from config. If that list is missing, it writes a default one. The static
 * fields are shared state, read by the listeners and the task and changed by the /AC command.
 */
package pl.zaltario.AntiCheatBybarpec12;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin  {
	
	static List<Player> ukryci = new ArrayList<Player>(); //tabela graczy władz z wyłączonym wyświetlaniem informacji o złamaniu przez gracza regulaminu
	static boolean wlaczono = true; //flaga włączenia/wyłączenia pluginu (/AC wlacz/wylacz)
	static boolean automat = false; //wyłączenie/włączenie automatycznego wykopywania osób z duchem
	static List<String> blckcmds = new ArrayList<String>(); //tabela komend blokowanych
	static Plugin plugin = null;

	public void onEnable(){
		// This must come before Tasks.checkFly, because the scheduler call there passes
		// Main.plugin as the task owner.
		plugin = this;
		Tasks.checkFly(); //rozpoczęcie kontroli latania (duchów)
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerMove(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerInteract(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerCommandPreprocess(), this);
		
		// Both checks are needed, because a key holding a non-list value would otherwise replace
		// the configured list with nothing usable.
		if (getConfig().contains("disabled-commands") && getConfig().isList("disabled-commands")){ // Wczytanie tabeli zdefiniowanych przez admina komend
			blckcmds = getConfig().getStringList("disabled-commands");
		} else { // brak listy w konfiguracji - zapisanie domyślnej
			List<String> lista = new ArrayList<String>();
			lista.add("/plugins");
			lista.add("/pl");
			getConfig().set("disabled-commands", lista);
			saveConfig();
			// The list is read back from the config so it matches exactly what was saved.
			blckcmds = getConfig().getStringList("disabled-commands");
		}
	}	
	/**
	 * A non-player sender gets false, so Bukkit prints the command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player))
			return false;
		Player player = (Player)sender;
		if (command.getName().equalsIgnoreCase("AC")) {
			if(player.hasPermission("AC.admin")){
				// Head-admin arguments that match nothing here fall through to the hide/show
				// handling below.
				if(player.hasPermission("AC.headadmin")){
					if(args.length == 2){
						if(args[0].equalsIgnoreCase("automat")){
							if(args[1].equalsIgnoreCase("wylacz")){
								automat = false;
								player.sendMessage("Wylaczono");
								return true;
							}
							if(args[1].equalsIgnoreCase("wlacz")){
								automat = true;
								player.sendMessage("Wlaczono");
								return true;
							}
							// Execution continues below, and with two arguments the hide/show
							// usage message is sent as well.
							player.sendMessage("/AC automat wlacz/wylacz");
						}
					}
					else if(args.length == 1){
						if (args[0].equalsIgnoreCase("wylacz")){
							player.sendMessage("Wylaczono");
							wlaczono = false;
							return true;
						}
						if (args[0].equalsIgnoreCase("wlacz")){
							player.sendMessage("Wlaczono");
							wlaczono = true;
							return true;
						}
					}
				}
				if (args.length == 1) {
					if(args[0].equalsIgnoreCase("hide")){
						// The contains check keeps each admin in the list at most once.
						if(!ukryci.contains(player))
							ukryci.add(player);
						player.sendMessage("AC hided");
						return true;
					}
					if(args[0].equalsIgnoreCase("show")){
						if(ukryci.contains(player))
							ukryci.remove(player);
						player.sendMessage("AC showed");
						return true;
					}
				} else {
					player.sendMessage("Use /AC hide/show");
				}
			}
		}
		// Returns true even when nothing was done, so non-admins get no reply and no usage text.
		return true;
	}

}
