package net.ZaltaTia.IceBanWords;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class Cmd implements CommandExecutor 
{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
	{
		CommandSender player = sender;
		FileConfiguration config = Main.getPlugin().getConfig();
		String prefix = "[§9IceBanWords§f]"; //The prefix for messages
		
		if(commandLabel.equalsIgnoreCase("banwords"))
		{
			String error = ChatColor.RED + "Error in command /banwords. Type /banwords help for help.";
			if(args.length == 0)
			{
				player.sendMessage(prefix + " " + config.getString("message.listbanwords").replace("&", "§").replace("$words", Event.word.keySet() + ""));
			}
			else if(args.length == 1)
			{
				if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?"))
				{
					player.sendMessage(ChatColor.DARK_GREEN + "#### " + ChatColor.GOLD + "IceBanWords - Help" + ChatColor.DARK_GREEN + " ####");
					player.sendMessage(ChatColor.GREEN + "/banwords "+  ChatColor.YELLOW + "give not allowed words");
					player.sendMessage(ChatColor.DARK_GREEN + "#### " + ChatColor.GOLD + "Plugin by Norvel" + ChatColor.DARK_GREEN + " ####");
				}
				else player.sendMessage(error);
			}
			else player.sendMessage(error);
		}
		return true;
	}
}
