/*
 * Handles the /control command: a sender with the help permission gets a help listing when no
 * arguments are given, or a config reload with the single argument reload, and any other single
 * argument gets an error. It holds the main plugin only to call reloadConfig on it, and returns
 * true on every path, so Bukkit never prints the command's usage text.
 */
package lorrenor;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Control implements CommandExecutor {
	
		//Link to main
		Main plugin;
		 
		 public Control (Main plugin){
		    this.plugin = plugin;
		 }

		//prefix
		private String prefix;
		
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String label,
	  			String[] args) {
			// The prefix is rebuilt on each call rather than in the constructor, so the field only
			// carries it within one command.
			prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";
	     
			//Check main permission
			if(sender.hasPermission("servercontrol.help")){
			
		     if(args.length == 0){
		    	 //Display all commands, popup style
			     sender.sendMessage(ChatColor.GOLD + "----------------------------------");
			     sender.sendMessage(ChatColor.AQUA + "Server Control");
			     sender.sendMessage(ChatColor.BLUE + "Plugin by ExampleDev");
			     sender.sendMessage(ChatColor.RED + "Version 1.0");
			     sender.sendMessage(ChatColor.WHITE + ">" + ChatColor.GREEN + "Work: Enables work mode. (/work)");
			     sender.sendMessage(ChatColor.WHITE + ">" + ChatColor.GREEN + "Warn: Warn a User. (/warn)");
			     sender.sendMessage(ChatColor.WHITE + ">" + ChatColor.GREEN + "Stealth: Says you logged in or out. (/stealth)");
			     sender.sendMessage(ChatColor.WHITE + ">" + ChatColor.GREEN + "Reload: Reloads the config. (/control reload)");
			     sender.sendMessage(ChatColor.GREEN + "More to be added later...");
			     sender.sendMessage(ChatColor.GOLD + "----------------------------------");
		     }	
		     if(args.length == 1){
		    	 if (args[0].equalsIgnoreCase("reload")){
			      // Rereads the config from disk, so later getConfig calls in Main pick up edited
			      // kick messages and MOTD strings.
			      plugin.reloadConfig();
			      sender.sendMessage(prefix + ChatColor.GREEN + "Configuration Reloaded!");
			      return true;
		    	 }
		    	 else
		    		 sender.sendMessage(prefix + ChatColor.RED + "No other arguments allowed. Do /control for help."); 
		     }
	     }
		 else
			sender.sendMessage(ChatColor.RED + "No Permissions");
	     
		return true;
	 }	
}
