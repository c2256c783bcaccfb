/*
 * Main plugin class. On enable it registers the stat-update listener, merges default config values
 * and saves; on disable it saves the config again. All stats live in the single plugin config,
 * keyed as player name then stat path, which the listeners write and onCommand reads back.
 * onCommand renders three views of the sender's own counters and one of a named player's.
 */
package me.donut.lwstats;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LWStats extends JavaPlugin {
	/**
	 * Uses the logger named Minecraft rather than the plugin's own getLogger().
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static LWStats plugin;
	
	/**
	 * The listener is built during field initialization, before onEnable runs. Its constructor
	 * stores this instance in its static plugin field.
	 */
	public final StatUpdateListener LWStatsSU = new StatUpdateListener(this);

	/**
	 * Writes config.yml from the jar if no file exists yet, then writes the current in-memory
	 * values over it.
	 */
	public void onReload() {
		saveDefaultConfig();
		saveConfig();
	}
	
	@Override
	public void onDisable() {
		PluginDescriptionFile pdffile = this.getDescription();
		logger.info(pdffile.getName() + " LWStats is not collecting " +
				"stats of all your players!");
	    // Saving on shutdown writes whatever the in-memory config holds at that moment.
	    saveDefaultConfig();
		saveConfig();
	}
	@Override
	public void onEnable() {
		
		//Prints in logger that plugin is activated.
		PluginDescriptionFile pdffile = this.getDescription();
		logger.info(pdffile.getName() + " Version " + pdffile.getVersion() +
				" LWStats is no longer collecting stats " +
				"for your players!");
		
		
		//Registers events within plugin
		PluginManager pm = getServer().getPluginManager();
		// Registered with this plugin as owner, so Bukkit removes its handlers when the plugin is
		// disabled.
		pm.registerEvents(LWStatsSU, this);
		
		//Copies default values into the config.
		getConfig().options().copyDefaults(true);
        // copyDefaults(true) makes missing keys take the bundled defaults, and this save writes
        // them into config.yml; saving first would write the file before the defaults were merged
        // in.
        saveConfig();
	}
	
	
	/**
	 * Dispatches on the typed label, ignoring case. The own-stats views need no arguments, and
	 * stats-other needs exactly one player name. Only player senders get any output. A shown view
	 * returns true; every other path returns false, which makes Bukkit also show the command's
	 * usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Matching on the label lets one method serve all four commands; an unmatched label
			// falls out to return false.
			if (commandLabel.equalsIgnoreCase("stats")) {
				if (player.hasPermission("lws.stats")) {
					// Any argument at all skips the view without a message, so the only output is
					// the usage text.
					if (args.length == 0) {
						// Kills & Deaths Calculation
						int kills = getConfig().getInt(player.getName() + ".kills");
						int deaths = getConfig().getInt(player.getName() + ".deaths");
						// Integer division, and zero deaths shows raw kills to avoid dividing by
						// zero: 7 kills and 2 deaths gives 3, 7 kills and 0 deaths gives 7. Only
						// mob kills enter the ratio, not playerkills.
						int kd = deaths == 0 ? kills : kills / deaths;


						player.sendMessage(ChatColor.GOLD + "=======" + ChatColor.RED + "LWStats" +
								ChatColor.GREEN + "(" + player.getName() + ")" + ChatColor.GOLD + "=======");
						player.sendMessage(ChatColor.GOLD + "Logins: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".logins"));
						player.sendMessage(ChatColor.GOLD + "Blocks Placed: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".BlocksPlaced"));
						player.sendMessage(ChatColor.GOLD + "Blocks Broken: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".BlocksBroken"));
						player.sendMessage(ChatColor.GOLD + "Messages Sent: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".chatmsgs"));
						player.sendMessage(ChatColor.GOLD + "Player Kills: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".playerkills"));
						player.sendMessage(ChatColor.GOLD + "Kills: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".kills"));
						player.sendMessage(ChatColor.GOLD + "Deaths: "+ ChatColor.RED + deaths);
						player.sendMessage(ChatColor.GOLD + "K/D: "+ ChatColor.RED + kd);
						player.sendMessage(ChatColor.GOLD + "================================");
						return true;
						}
					}
				else if (!player.hasPermission("lws.stats")) {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permissions to do that!");
				}	
			}
			else if(commandLabel.equalsIgnoreCase("stats-mining")) {
				if (player.hasPermission("lws.mining")) {
					if (args.length == 0) {
						player.sendMessage(ChatColor.GOLD + "=======" + ChatColor.RED + "LWStats" +
								ChatColor.GREEN + "(Mining)" + ChatColor.GOLD + "=======");
						player.sendMessage(ChatColor.GOLD + "Stone: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".mining.stone"));
						player.sendMessage(ChatColor.GOLD + "Iron: "+  ChatColor.RED + this.getConfig().getInt(player.getName() + ".mining.iron"));
						player.sendMessage(ChatColor.GOLD + "Gold: "+  ChatColor.RED + this.getConfig().getInt(player.getName() + ".mining.gold"));
						player.sendMessage(ChatColor.GOLD + "Diamonds: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".mining.diamond"));
						player.sendMessage(ChatColor.GOLD + "================================");
						return true;
						}
					} 
				else if (!player.hasPermission("lws.mining")) {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permissions to do that!");
				}
			}
			else if(commandLabel.equalsIgnoreCase("stats-woodcutter")) {
				if (player.hasPermission("lws.woodcutting")) {
					if (args.length == 0) {
						//Estimates trees chopped at six logs per tree
						int logs = getConfig().getInt(player.getName() + ".woodcutting.wood");
						// Integer division truncates: 17 logs gives 2 trees, and fewer than 6 logs
						// gives 0.
						int trees = logs / 6;

						player.sendMessage(ChatColor.GOLD + "=======" + ChatColor.RED + "LWStats" +
								ChatColor.GREEN + "(Woodcutting)" + ChatColor.GOLD + "=======");
						player.sendMessage(ChatColor.GOLD + "Logs: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".woodcutting.wood"));
						player.sendMessage(ChatColor.GOLD + "Leaves: "+ ChatColor.RED + this.getConfig().getInt(player.getName() + ".woodcutting.leaves"));
						player.sendMessage(ChatColor.GOLD + "Estimated Trees Chopped: "+ ChatColor.RED + trees);
						player.sendMessage(ChatColor.GOLD + "================================");
						return true;
						}
					}
				else if (!player.hasPermission("lws.woodcutting")) {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permissions to do that!");
				}
			}
			else if(commandLabel.equalsIgnoreCase("stats-other")) {
				if (player.hasPermission("lws.admin.others")) {
					if (args.length == 1) {
						// The name is used as typed; config keys are case-sensitive, so a wrong or
						// unknown name finds no section and every line reads 0 rather than raising
						// an error.
						String user = args[0];
						//Calculation For K's and D's
						int kills = getConfig().getInt(user + ".kills");
						int deaths = getConfig().getInt(user + ".deaths");
						// Same K/D rule as the own-stats view: truncating division, and raw kills
						// when deaths is 0.
						int kd = deaths == 0 ? kills : kills / deaths;
						//Message about Stats
						player.sendMessage(ChatColor.GOLD + "=======" + ChatColor.RED + "LWStats" +
								ChatColor.GREEN + "(" + user + ")" + ChatColor.GOLD + "=======");
						player.sendMessage(ChatColor.GOLD + "Logins: "+ ChatColor.RED + this.getConfig().getInt(user + ".logins"));
						player.sendMessage(ChatColor.GOLD + "Blocks Placed: "+ ChatColor.RED + this.getConfig().getInt(user + ".BlocksPlaced"));
						player.sendMessage(ChatColor.GOLD + "Blocks Broken: "+ ChatColor.RED + this.getConfig().getInt(user + ".BlocksBroken"));
						player.sendMessage(ChatColor.GOLD + "Messages Sent: "+ ChatColor.RED + this.getConfig().getInt(user + ".chatmsgs"));
						player.sendMessage(ChatColor.GOLD + "Player Kills: "+ ChatColor.RED + this.getConfig().getInt(user + ".playerkills"));
						player.sendMessage(ChatColor.GOLD + "Kills: "+ ChatColor.RED + this.getConfig().getInt(user + ".kills"));
						player.sendMessage(ChatColor.GOLD + "Deaths: "+ ChatColor.RED + deaths);
						player.sendMessage(ChatColor.GOLD + "K/D: "+ ChatColor.RED + kd);
						player.sendMessage(ChatColor.GOLD + "================================");
						return true;

					} else if(args.length != 1){
						//IF user doesnt provide a username
						player.sendMessage(ChatColor.DARK_RED + "You must provide a username!");
					}
				} else if (!player.hasPermission("lws.admin.others") ) {
					//If user doesn't have permissions for /stats-other
					player.sendMessage(ChatColor.DARK_RED + "You do not have permissions to do that!");
				}
			}
		}  
		//^^^^^^^ Closing user Command stuff ^^^^^^^
		return false;

	}
}
