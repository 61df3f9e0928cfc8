/*
 * Handles the /banwords command for players only. With no arguments it sends the configured list
 * message with the currently loaded plain words substituted in. "help" or "?" prints usage.
 * "reload" is permission-gated: it empties the shared static lookup maps in Event, reloads the
 * config and refills those maps from "banwords.<name>" entries.
 */
package net.ZaltaTia.IceBanWords;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Cmd implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Console and other non-player senders get no reply; returning true stops Bukkit from
		// printing usage.
		if(!(sender instanceof Player)) return true;
		
		Player p = (Player) sender;
		FileConfiguration config = Main.getPlugin().getConfig();
		
		String prefix = "[§9IceBanWords§f]";
		
		if(commandLabel.equalsIgnoreCase("banwords"))
		{
			String error = ChatColor.RED+"Error in command /banwords. Type /banwords help for help.";
			
			if(args.length == 0)
			{
				// Only the keys of Event.word are listed, so regex entries never appear here;
				// "$words" becomes the set's text form, e.g. "[foo, bar]".
				p.sendMessage(prefix+" "+config.getString("message.listbanwords").replace("&", "§").replace("$words", Event.word.keySet()+""));
			}
			else if(args.length == 1)
			{
				if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?"))
				{
					p.sendMessage(ChatColor.DARK_GREEN+"#### "+ChatColor.GOLD+"IceBanWords - Help"+ChatColor.DARK_GREEN+" ####");
					p.sendMessage(ChatColor.GREEN+"/banwords "+ ChatColor.YELLOW+"give not allowed words");
					if(p.hasPermission("icebanwords.reload")) p.sendMessage(ChatColor.GREEN+"/banwords "+ ChatColor.YELLOW+"reload config file");
					p.sendMessage(ChatColor.DARK_GREEN+"#### "+ChatColor.GOLD+"Plugin by ExampleAuthor"+ChatColor.DARK_GREEN+" ####");
				}
				else if(args[0].equalsIgnoreCase("reload") && p.hasPermission("icebanwords.reload"))
				{
					 p.sendMessage(ChatColor.GREEN+"Reload en cours.");
					 // All six maps are cleared before refilling so entries deleted from the
					 // config do not survive the reload.
					 Event.regex.clear();
					 Event.regexRaison.clear();
					 Event.regexReplace.clear();
					 Event.word.clear();
					 Event.wordRaison.clear();
					 Event.wordReplace.clear();
					 Main.getPlugin().reloadConfig();
					 // The config is fetched again because the earlier reference was obtained
					 // before reloadConfig ran.
					 config = Main.getPlugin().getConfig();
					 Set<String> keys = config.getKeys(true);
					 // Entries are "banwords.<name>" with either a regex or a word, plus optional replace/reason
					 for(String key : keys)
					 {
						 // Deep keys are returned, so "banwords.insult.word" splits into three
						 // parts and is skipped, while "banwords.insult" gives ["banwords",
						 // "insult"] and path "banwords.insult.".
						 String[] k = key.split("[.]");
						 if(k.length != 2) continue;
						 if(!k[0].equals("banwords")) continue;
						 
						 String path = key+".";
						 
						 // When an entry has both regex and word, only the regex is loaded. Maps
						 // are keyed by the pattern text, so a repeated pattern overwrites the
						 // earlier entry's name, replace and reason.
						 if(config.contains(path+"regex"))
						 {
							 String reg = config.getString(path+"regex");
							 Event.regex.put(reg, k[1]);
							 
							 if(config.contains(path+"replace"))
							 {
								 Event.regexReplace.put(reg, config.getString(path+"replace"));
							 }
							 if(config.contains(path+"reason"))
							 {
								 Event.regexRaison.put(reg, config.getString(path+"reason"));
							 }
						 }
						 else
						 {
							 if(config.contains(path+"word"))
							 {
								 String w = config.getString(path+"word");
								 Event.word.put(w, k[1]);
								 
								 if(config.contains(path+"replace"))
								 {
									 Event.wordReplace.put(w, config.getString(path+"replace"));
								 }
								 
								 if(config.contains(path+"reason"))
								 {
									 Event.wordRaison.put(w, config.getString(path+"reason"));
								 }
								 
							 }
						 }
						 
					 }
					 
					 p.sendMessage(ChatColor.GREEN+"Reload finit.");
					 return true;
				}
				else if(args[0].equalsIgnoreCase("reload") && !p.hasPermission("icebanwords.reload"))
				{
					p.sendMessage(ChatColor.RED+"You don't have permission.");
				}
				else p.sendMessage(error);
			}
			else p.sendMessage(error);
		}
		
		return true;
	}

}
