// Stand-in for the Bukkit API: the chat colours and formats, each written as '§' and its code.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), WHITE('f'), YELLOW('e'),
	ITALIC('o'), UNDERLINE('n'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
