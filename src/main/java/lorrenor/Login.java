/*
 * Implements /stealth, which lets a permitted sender broadcast a staged join or quit line for
 * themselves, formatted in yellow like the lines Main broadcasts for real joins and quits, so a
 * hidden player can appear to arrive or leave. With no arguments it shows usage, an unknown first
 * argument gets an error, and extra arguments are ignored.
 */
package lorrenor;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Login implements CommandExecutor {
	
		//Link to main
		Main plugin;
		
		 public Login (Main plugin){
		    this.plugin = plugin;
		 }
		 
		//prefix
		private String prefix;
		
		 @Override
		 public boolean onCommand(CommandSender sender, Command cmd, String label,
		  String[] args) {
			 prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";
				//Check permission
				if(sender.hasPermission("servercontrol.stealth")){
		     
					//Options commands
					 if(args.length == 0){
						 sender.sendMessage(ChatColor.GOLD + "----------------------------------");
						 sender.sendMessage(ChatColor.AQUA + "Server Control-->Stealth Login");
						 sender.sendMessage(ChatColor.BLUE + "Plugin by ExampleDev");
						 sender.sendMessage(ChatColor.RED + "Usage /stealth <join/quit>");
						 sender.sendMessage(ChatColor.GOLD + "----------------------------------");
					}
				
					//Main Commands
					if(args.length != 0){
						if(args[0].equalsIgnoreCase("join")){
							// This text matches Main's real join broadcast exactly, so other
							// players see no difference between a staged and a real join.
							plugin.getServer().broadcastMessage(ChatColor.YELLOW + sender.getName() + " joined the game");
							return true;
						}
						else if (args[0].equalsIgnoreCase("quit")){
							plugin.getServer().broadcastMessage(ChatColor.YELLOW + sender.getName() + " left the game");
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
