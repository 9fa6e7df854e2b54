// Stand-in for the Bukkit API: a player left.
package org.bukkit.event.player;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	public PlayerQuitEvent(Player player) {
		super(player, ChatColor.YELLOW + player.getName() + " left the game");
	}

	public void setQuitMessage(String message) {
		this.message = message;
	}
}
