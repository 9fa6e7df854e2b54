// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.players);
	}
}
