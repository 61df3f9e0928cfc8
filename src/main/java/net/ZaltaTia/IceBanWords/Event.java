package net.ZaltaTia.IceBanWords;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Listener that filters chat: each map is keyed by a banned word or regex; word and regex hold the
 * name used in the bypass permission "icebanwords.bypass.<name>".
 */
public class Event implements Listener
{
	//The Words and Regex to ban, and it's permission
	//Replacement, and raison message
	static HashMap<String, String> word = new HashMap<String, String>();
	static HashMap<String, String> regex = new HashMap<String, String>();
	static HashMap<String, String> wordRaison = new HashMap<String, String>();
	static HashMap<String, String> wordReplace = new HashMap<String, String>();
	static HashMap<String, String> regexRaison = new HashMap<String, String>();
	static HashMap<String, String> regexReplace = new HashMap<String, String>();
	
	
	@EventHandler(priority=EventPriority.LOW) // When player chat
	public void ChatEvent(AsyncPlayerChatEvent event)
	{
		FileConfiguration config = Main.getPlugin().getConfig();
		Player player = event.getPlayer();
		String message = event.getMessage();
		boolean match = false;
		
		if(!player.hasPermission("icebanwords.bypass")) //Bypass when player have permission
		{
			String useBan = config.getString("message.usebanword").replace("&", "§"); //message send to player when he use ban word
			for(String reg : regex.keySet()) //See all regex(there are the same thing as word)
            {                
				if(message.matches(reg)&&!player.hasPermission("icebanwords.bypass." + regex.get(reg))) //Bypass for this Word
				{
					match = true;
					if(regexReplace.containsKey(reg))
					{
						message = message.replaceAll(reg, regexReplace.get(reg)); //Replace all word in the message by the replacement string(If replace setup in config)
					}
					else event.setCancelled(true); //If there is no replacement, not send message
					if(regexRaison.containsKey(reg)) player.sendMessage(useBan.replace("$reason", regexRaison.get(reg))); //Send message, if setup in config
				}
            }
			
			// The tokens come from the message after the regex replacements, split on single
			// spaces only.
			for(String m : message.split(" ")) //Split the message in a table when there is a space
			{
				for(String w : word.keySet()) //Select all word in the configuration
				{
					// A banned word typed twice matches twice, so its reason is sent twice.
					if(m.equalsIgnoreCase(w)&&!player.hasPermission("icebanwords.bypass." + word.get(w))) //Bypass for the word
					{
						match = true;
						if(wordReplace.containsKey(w))
						{
							// The lookarounds need a space or the string edge on each side, so
							// only whole tokens change: "idiots idiot" gives "idiots *****"; the
							// typed token is quoted, so its own case is what gets replaced.
							message = message.replaceAll("(?<![^ ])" + Pattern.quote(m) + "(?![^ ])", Matcher.quoteReplacement(wordReplace.get(w))); //Replace the word by the replace character
						}
						else event.setCancelled(true); //If there is no replacement, not send message
						if(wordRaison.containsKey(w)) player.sendMessage(useBan.replace("$reason", wordRaison.get(w))); //Send message to player, if setup in configuration
					}
				}
			}
			if(match) event.setMessage(message); //If there is match, send the replaced message
		}
	}
}
