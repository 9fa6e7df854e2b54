// Stand-in for the Bukkit API: a player online on the stand-in server.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(Server server, String name, boolean op, Collection<String> permissions) {
		super(server, name, op, permissions);
	}

	public void kickPlayer(String message) {
		server.out.println("[kick " + getName() + "] " + message);
		server.players.remove(this);
	}
}
