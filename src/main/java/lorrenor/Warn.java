package lorrenor;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warn implements CommandExecutor {
 
	private String punishPrefix;
	
	private String prefix;
	//Link to main
	 Main plugin;
	  
	 public Warn (Main plugin){
		this.plugin = plugin;
	 }
	 
	 @Override
	 public boolean onCommand(CommandSender sender, Command cmd, String label,
	  String[] args) {
	   prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";
	   //Punishment prefix
	   punishPrefix = ChatColor.GOLD + "[" + ChatColor.DARK_RED + "Punishment" + ChatColor.GOLD + "] ";

	     
		//Help popup, if permitted
		if(args.length == 0){
		  if(sender.hasPermission("servercontrol.warn")){
		    	 	
			//Popup helper
		    sender.sendMessage(ChatColor.GOLD + "----------------------------------");
		    sender.sendMessage(ChatColor.AQUA + "Server Control-->Warn");
		    sender.sendMessage(ChatColor.BLUE + "Plugin by ExampleDev");
		    sender.sendMessage(ChatColor.RED + "Usage /warn <username> <warning>");
		    sender.sendMessage(ChatColor.GOLD + "----------------------------------");
		  }
		else
		  sender.sendMessage(ChatColor.RED + "No Permissions");
		}
		
		//Allow spaces in warnings.  
		String warning="";
	    // Joins every word after the name, each followed by a space, e.g. "/warn Bob spam chat"
	    // gives "spam chat ". With only a name it stays empty.
	    for (int i = 1; i < args.length; i++) {
	          warning = warning + args[i] + " ";
	          }
	  
	    //Main Commands.
	    if(args.length != 0 && !sender.hasPermission("servercontrol.warn")){
	    	sender.sendMessage(ChatColor.RED + "No Permissions");
	    	return true;
	    }
	    // With no arguments this block is skipped and only the help above is shown.
	    if(args.length != 0){
	    	//Define Player by name
		    // Bukkit can match an online player by name prefix, so target.getName() in the
		    // broadcast may differ from args[0].
		    Player target = plugin.getServer().getPlayer(args[0]);
		    //If the player is online send protocol
		    if (target != null){
				//Send to player and staff
				target.sendMessage(punishPrefix + ChatColor.RESET + "You have been warned by staff member: " +
				ChatColor.ITALIC + ChatColor.UNDERLINE + sender.getName() + ChatColor.RESET + " for " + ChatColor.RED + warning);
		    	sender.sendMessage(prefix + ChatColor.RESET + "You have warned " + args[0]);
		    	plugin.getServer().broadcastMessage(punishPrefix + ChatColor.RED + "Staff member: " + ChatColor.ITALIC + ChatColor.UNDERLINE + sender.getName() 
		    	+ ChatColor.RESET + ChatColor.GREEN + " has warned " + ChatColor.UNDERLINE + target.getName() + 
		    	ChatColor.GREEN + " for " + ChatColor.RED + warning);
						 
		    }
		    //If player does not exist or is not online send this protocol to staff.
			else
		    sender.sendMessage(punishPrefix + ChatColor.GOLD + args[0] + ChatColor.RED + " Is not online or does not exsist.");	    	 
			}
	  // Always true, so Bukkit never shows its usage message.
	  return true;
	 }
}
