// Stand-in for the Bukkit API of a Minecraft server: a chat colour prints as '§' and its code.
package org.bukkit;

public enum ChatColor
{
	RED('c'), DARK_GREEN('2'), GOLD('6'), GREEN('a'), YELLOW('e');
	
	private final char code;
	
	ChatColor(char code)
	{
		this.code = code;
	}
	
	@Override
	public String toString()
	{
		return "§" + code;
	}
}
