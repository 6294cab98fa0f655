// Stand-in for a Minecraft server (none is served by a registry here): loads one plugin, takes
// console lines and ticks the scheduler while the script waits.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	private final Server server;
	private final JavaPlugin plugin;
	private final Map<String, Map<String, Object>> commands;
	private final CommandSender console;

	/** Loads and enables the plugin in a jar or a folder of classes, printing to out. */
	public StandInServer(File plugin, final PrintStream out) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		server = new Server(out);
		Bukkit.setServer(server);
		console = message -> out.println("[console] " + message);
		this.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		this.plugin.init(new File(plugin.getAbsoluteFile().getParentFile(), name));
		this.plugin.onEnable();
		out.println("Enabled " + name + " " + description.get("version"));
	}

	/** Runs one console line; false on stop. */
	public boolean line(String line) throws InterruptedException {
		line = line.trim();
		String[] words = line.split(" +");
		Player player = server.players.get(words[0]);
		try {
			if (words[0].equals("stop"))
				return false;
			else if (words[0].isEmpty())
				return true;
			else if (words[0].equals("join"))
				server.players.put(words[1], new Player(server, words[1], Arrays.asList(words).subList(2, words.length)));
			else if (words[0].equals("wait"))
				pass(Long.parseLong(words[1]));
			else if (line.startsWith("/"))
				command(console, line);
			else if (player == null)
				server.out.println("No player online named " + words[0]);
			else if (words[1].startsWith("/"))
				command(player, line.substring(words[0].length()).trim());
			else if (words[1].equals("move"))
				move(player, new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			else if (words[1].equals("click"))
				server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
			else if (words[1].equals("gamemode"))
				player.setGameMode(GameMode.valueOf(words[2]));
			else
				server.out.println("Unknown verb: " + words[1]);
		} catch (IndexOutOfBoundsException | IllegalArgumentException e) {
			server.out.println("Bad line: " + line);
		}
		return true;
	}

	private void move(Player player, Location to) {
		PlayerMoveEvent event = new PlayerMoveEvent(player, to);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled())
			player.teleport(to);
	}

	private void command(CommandSender sender, String message) {
		// Console commands fire no event here, where Bukkit fires a ServerCommandEvent.
		if (sender instanceof Player) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent((Player) sender, message);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled())
				return;
		}
		String[] words = message.substring(1).split(" +");
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			// Only the command names in plugin.yml match here; Bukkit also matches their listed
			// aliases.
			if (command.getKey().equalsIgnoreCase(words[0])) {
				String[] args = Arrays.copyOfRange(words, 1, words.length);
				if (!plugin.onCommand(sender, new Command(command.getKey()), words[0], args)) {
					Object usage = command.getValue() == null ? null : command.getValue().get("usage");
					// Usage is sent as written, whereas Bukkit replaces <command> in it with the
					// label typed.
					sender.sendMessage(usage == null ? "/" + command.getKey() : usage.toString());
				}
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	/** Time passes: the server ticks 20 times a second in real time. */
	private void pass(long millis) throws InterruptedException {
		// Ticks happen only during wait lines here, while a real server keeps ticking between
		// them.
		long end = System.currentTimeMillis() + millis;
		for (long tick = System.currentTimeMillis() + 50; tick <= end; tick += 50) {
			Thread.sleep(Math.max(0, tick - System.currentTimeMillis()));
			server.getScheduler().tick();
		}
		Thread.sleep(Math.max(0, end - System.currentTimeMillis()));
	}

	/** Usage: StandInServer PLUGIN_JAR_OR_CLASSES, then console lines on standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args[0]), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && server.line(line); line = in.readLine())
			;
	}
}
