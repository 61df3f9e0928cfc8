package net.ZaltaTia.IceBanWords;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	protected static Main plugin;
	
	@Override
	public void onEnable() //The plugins loaded - establish all information
	{
		plugin = this;
		getConfig().options().copyDefaults(true); // Copy the default configuration into the config file
		saveConfig(); // Save it
		FileConfiguration config = getConfig();
		
		registerEvents(this, new Event()); //Register the chat listener
		// getCommand returns null unless "banwords" is declared in plugin.yml.
		getCommand("banwords").setExecutor(new Cmd()); //Create cmd "banwords"
		Set<String> keys = config.getKeys(true); //Find all section and value, into "keys"
		
		for(String key : keys) //See all value in 'keys'
		{
			// split() takes a regex, so a bare "." would match every character; "[.]" splits only
			// on literal dots.
			String[] k = key.split("[.]"); //Split the key by ".", for example "banwords.suicide" -> ["banwords", "suicide"]
			// getKeys(true) also returns deeper keys such as "banwords.suicide.regex", so the
			// length check keeps only one pass per entry.
			if(k.length == 2 && k[0].equals("banwords")) //Only entries directly under "banwords"; the second part is the permission suffix
			{
				String path = key + "."; //Base path of the entry, for example "banwords.suicide."
				// If an entry has both "regex" and "word", only the regex is registered.
				if(config.contains(path + "regex")) // Check if the entry defines a regex, for example "banwords.suicide.regex"
				{
					String reg = config.getString(path + "regex"); // Get the value, by exemple '.*suicide.*'
					
					// The maps are keyed by the pattern itself, so two entries with the same
					// pattern share one slot and the later put wins.
					Event.regex.put(reg, k[1]); //Add the regex in the regex listen with it permission
					
					if(config.contains(path + "replace")) // Add replacement to the regex
					{
						Event.regexReplace.put(reg, config.getString(path + "replace"));
					}
					
					if(config.contains(path + "reason")) //Add the reason
					{
						Event.regexRaison.put(reg, config.getString(path + "reason"));
					}
				}
				else if(config.contains(path + "word")) // Check if the entry defines a word, for example "banwords.suicide.word"
				{
					String w = config.getString(path + "word"); // Get the value, by exemple 'suicide'
					
					Event.word.put(w, k[1]); //Add the word in the word listen with it permission
					
					if(config.contains(path + "replace")) // Add replacement to the word
					{
						Event.wordReplace.put(w, config.getString(path + "replace"));
					}
					
					if(config.contains(path + "reason")) //Add the reason
					{
						Event.wordRaison.put(w, config.getString(path + "reason"));
					}
				}
			}
		}
	}
	
	@Override
	public void onDisable() {}
	
	public static Plugin getPlugin()
	{
		return plugin;
	}
	
	public static void registerEvents(Plugin plugin, Listener... listeners) 
	{
		for (Listener listener : listeners) 
		{
			Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
		}
	}
}
