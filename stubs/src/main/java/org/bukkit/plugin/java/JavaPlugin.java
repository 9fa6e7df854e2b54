// Stand-in for the Bukkit API: the base class of a plugin, with its commands, config, logger and server.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin implements CommandExecutor {
	private Server server;
	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public void init(Server server, File dataFolder, Iterable<String> commandNames) {
		this.server = server;
		this.dataFolder = dataFolder;
		for (String name : commandNames)
			commands.put(name, new Command(name, this));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
	}

	/**
	 * A failed write throws UncheckedIOException here, where Bukkit's JavaPlugin logs the error
	 * instead.
	 */
	public void saveConfig() {
		getConfig().save();
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return server;
	}
}
