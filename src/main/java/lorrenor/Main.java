/*
 * Runs the plugin: on enable it logs a banner, writes default config, wires the control, warn and
 * stealth commands to their executors and registers itself for events. A shared work flag,
 * switched by the work command handled here, drives the server list MOTD and whether non-staff are
 * kicked on join. Join and quit handlers replace the standard messages with their own broadcasts,
 * staying silent for holders of the stealth permission.
 */
package lorrenor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	public void onEnable(){
		String version = getConfig().getString("version");
		getLogger().info(ChatColor.GOLD + "----------------------------");
		getLogger().info(ChatColor.AQUA + "-------Server Control-------");
		getLogger().info(ChatColor.BLUE + "---Plugin by ExampleDev---");
		getLogger().info (ChatColor.GREEN + "~~~~~~~~Version " + version + "~~~~~~~~");
		loadConfiguration();
	
		//Command Links
		this.getCommand("control").setExecutor(new Control(this));
		this.getCommand("warn").setExecutor(new Warn(this));
		this.getCommand("stealth").setExecutor(new Login(this));
		// Registers this class as the listener; without it the MOTD, join and quit handlers never
		// fire.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	//Disable method
	public void onDisable(){
		getLogger().info(ChatColor.GOLD + "----------------------------");
		getLogger().info(ChatColor.AQUA + "-------Server Control-------");
		getLogger().info(ChatColor.BLUE + "---Plugin by ExampleDev---");
		getLogger().info(ChatColor.GOLD + "----------DISABLED----------");
		getLogger().info(ChatColor.GOLD + "----------------------------");
	}
	
	//Work Mode
	 boolean work = false;
	 private String prefix;
     //Commands
     @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label,
  String[] args) {
     // Commands without their own executor, such as work, reach this override. The work flag lives
     // only in memory, so it starts false on each enable and is never written to the config.
     prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";
    
	//PUBLIC WORK COMMAND
	if(cmd.getName().equalsIgnoreCase("work")){
		//The message people get when the server is in work mode and they are logged on currenly
		String kickmsg = getConfig().getString("messages.work.kickmsg");
		// Turns ampersand colour codes from the config into the section-sign codes the client
		// renders, so &cClosed becomes §cClosed, shown in red.
		kickmsg = kickmsg.replaceAll("&", "§");
		
		//Option commands
		if(args.length == 0){
		  //Check permission
		  if(sender.hasPermission("servercontrol.work")){
		    	 		
			  sender.sendMessage(ChatColor.GOLD + "----------------------------------");
			  sender.sendMessage(ChatColor.AQUA + "Server Control-->Work");
			  sender.sendMessage(ChatColor.BLUE + "Plugin by ExampleDev");
			  sender.sendMessage(ChatColor.RED + "Usage <on/off>");
			  sender.sendMessage(ChatColor.GOLD + "----------------------------------");
		  }
		  else
			sender.sendMessage(ChatColor.RED + "No Permissions");
		  
		  return true;
		 }	
	  
	  	//Main Commands
		if(args.length == 1){	
		   if(args[0].equalsIgnoreCase("on")){
		    	  if(sender.hasPermission("servercontrol.work.on")){ 		    	 	   		
		    	 	  getServer().broadcastMessage(prefix + "Work Mode Enabled. Disconnecting all non staff");
		    	 	  work = true;
		    	 	  //Kick all non staff
		    	 	for (Player player : Bukkit.getOnlinePlayers()) {
			  		 // Operators and holders of the bypass permission stay online; the sender is
			  		 // kicked too only if they lack both.
			  		 if(!player.isOp() && !player.hasPermission("servercontrol.bypass") ){
		    	 	  player.kickPlayer(kickmsg);
		    	 	}
					}
			  		//Inform staff of the accomplishment
			  			  		
			  		sender.sendMessage(prefix + ChatColor.GRAY + "Work mode Enabled!");					 
		    	  }
				  else
					sender.sendMessage(ChatColor.RED + "No Permissions");
		   	  }
		   
		   if(args[0].equalsIgnoreCase("off")){
			   if(sender.hasPermission("servercontrol.work.off")){
		    	   getServer().broadcastMessage(prefix + "Work Completed!");
		    	   
		    	   // Clearing the flag lets non-staff join again and switches the MOTD back, but
		    	   // brings back no one who was already kicked.
		    	   work = false;
		      }
		      else
		    	sender.sendMessage(ChatColor.RED + "No Permissions");
			  }
		   
		   }
		  
		return true;
		}
	return true;
    }
	//Config Loading Method
	public void loadConfiguration(){
		// copyDefaults plus saveConfig writes any keys missing from the saved file out from the
		// bundled defaults, so the later lookups for messages and MOTD find values.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getLogger().info(ChatColor.BLUE + "-------Config Loaded--------");	
		getLogger().info(ChatColor.GOLD + "----------------------------");
	}
	
	//MOTD
	@EventHandler
	public void onServerPing(ServerListPingEvent e){
		// Chosen on each ping, so the list shows motd.work while the flag is set and motd.normal
		// otherwise, each with colour codes converted.
		if(work){
		  String motd = getConfig().getString("motd.work");
		  motd = motd.replaceAll("&", "§");
		  e.setMotd(motd);
		}else{
		  String motd = getConfig().getString("motd.normal");
		  motd = motd.replaceAll("&", "§");
		  e.setMotd(motd);
		}
	}
	
	//Turn on deny join
	 @EventHandler
	 public void onPlayerJoin(PlayerJoinEvent event) {
		//Get config message for non-staff
		String loginmsg = getConfig().getString("messages.work.loginmsg");
		loginmsg = loginmsg.replaceAll("&", "§");
		 //Kick player if not staff.
		 Player player = event.getPlayer();
		 // Enforced only while work mode is on, with the same bypass rule as the kick loop, so
		 // staff can still join.
		 if(work)
			 if(!player.hasPermission("servercontrol.bypass") && !player.isOp())
	         player.kickPlayer(loginmsg);
	 }
	 //Personal Welcome message
	 @EventHandler
	 public void lorrenor(PlayerJoinEvent event){
		 prefix = ChatColor.LIGHT_PURPLE + "[ServerControl] ";
		 Player player = event.getPlayer();
		 if(event.getPlayer().getName().contains("exampledev")){
				player.sendMessage(prefix + ChatColor.AQUA + "Welcome back " + player.getName());
		 }
	 }
	 
	 //Stealth login and logout
	 @EventHandler(priority = EventPriority.MONITOR)
	 public void login(PlayerJoinEvent event){
		Player player = event.getPlayer();
		 // MONITOR runs after the other join handlers; the default message is cleared for everyone
		 // and replaced by this broadcast only for players without the stealth permission.
		 event.setJoinMessage(null);
		 if (player.hasPermission("servercontrol.stealth")){
			 player.sendMessage("You stealthy bugger. Nobody knows you have joined.");
			 player.sendMessage("Do /stealth for help.");
			 return;
		 }
			 
		getServer().broadcastMessage(ChatColor.YELLOW + player.getName() + " joined the game");
		 
	 }
	 
	 @EventHandler(priority = EventPriority.MONITOR)
	 public void quit(PlayerQuitEvent event){
		Player player = event.getPlayer();
		// Mirrors the join handler: stealth holders leave silently unless they stage a line with
		// /stealth quit.
		event.setQuitMessage(null);
		if(player.hasPermission("servercontrol.stealth"))
			return;
		
		getServer().broadcastMessage(ChatColor.YELLOW + player.getName() + " left the game");
	 }
}
