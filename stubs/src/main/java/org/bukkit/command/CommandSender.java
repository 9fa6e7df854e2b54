// Stand-in for the Bukkit API: the console or a player; an operator holds every permission.
package org.bukkit.command;

import java.util.Collection;
import org.bukkit.Server;

public class CommandSender {
	protected final Server server;
	private final String name;
	private final boolean op;
	private final Collection<String> permissions;

	public CommandSender(Server server, String name, boolean op, Collection<String> permissions) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}
}
