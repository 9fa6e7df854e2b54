// Stand-in for the Bukkit API: a server-list ping, answered with the MOTD.
package org.bukkit.event.server;

public class ServerListPingEvent {
	private String motd = "";

	public void setMotd(String motd) {
		this.motd = motd;
	}

	public String getMotd() {
		return motd;
	}
}
