// Stand-in for the Bukkit server: loads the plugin that plugin.yml names and drives it from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final PrintStream out;
	public final List<Player> players = new ArrayList<>();
	private final CommandSender console = new CommandSender(this, "CONSOLE", true, List.of());
	private final List<Handler> handlers = new ArrayList<>();
	private JavaPlugin plugin;

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); )
			server.handle(line);
		server.plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	public void load(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		File dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin.init(this, dataFolder, ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join") && words.length > 1) {
			Player player = new Player(this, words[1], words.length > 2 && words[2].equals("op"), Arrays.asList(words).subList(2, words.length));
			players.add(player);
			announce(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit") && words.length == 2) {
			Player player = online(words[1]);
			if (player == null) {
				out.println("Unknown player: " + words[1]);
				return;
			}
			players.remove(player);
			announce(new PlayerQuitEvent(player));
		} else if (words[0].equals("ping") && words.length == 1) {
			ServerListPingEvent event = new ServerListPingEvent();
			call(event);
			out.println("[motd] " + event.getMotd());
		} else {
			int at = words[0].startsWith("/") ? 0 : 1;
			if (words.length <= at || !words[at].startsWith("/")) {
				out.println("Unknown line: " + line);
				return;
			}
			CommandSender sender = at == 0 ? console : online(words[0]);
			Command command = plugin.getCommand(words[at].substring(1).toLowerCase());
			if (sender == null)
				out.println("Unknown player: " + words[0]);
			else if (command == null)
				out.println("Unknown command: " + words[at]);
			else
				command.execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	private void announce(PlayerEvent event) {
		call(event);
		if (event.getMessage() != null)
			broadcastMessage(event.getMessage());
	}

	/**
	 * A handler that throws stops the whole line with an IllegalStateException here, where Bukkit
	 * logs the error and goes on to the next handler.
	 */
	private void call(Object event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private Player online(String name) {
		for (Player player : players)
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	public Player getPlayer(String name) {
		Player exact = online(name);
		if (exact != null)
			return exact;
		for (Player player : players)
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()))
				return player;
		return null;
	}

	/**
	 * Returns nothing and only prints, where Bukkit's Server.broadcastMessage returns the number
	 * of players that received the message.
	 */
	public void broadcastMessage(String message) {
		out.println("[broadcast] " + message);
	}

	/**
	 * Hands back the server itself, where Bukkit's Server.getPluginManager returns a separate
	 * PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, while Bukkit registers each handler under that plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1)
				handlers.add(new Handler(listener, method, annotation.priority()));
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	private record Handler(Listener listener, Method method, EventPriority priority) {
	}
}
