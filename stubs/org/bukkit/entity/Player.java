// Stand-in for the Bukkit API of a Minecraft server: a player with the permission nodes he was given, who keeps the messages sent to him.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	public final List<String> messages = new ArrayList<String>(); //Every message sent to the player, in order
	private final String name;
	private final Set<String> permissions;
	
	public Player(String name, String... permissions)
	{
		this.name = name;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}
	
	public String getName()
	{
		return name;
	}
	
	@Override
	public void sendMessage(String message)
	{
		messages.add(message);
	}
	
	@Override
	public boolean hasPermission(String name)
	{
		// Only given nodes; Bukkit also applies permission defaults.
		return permissions.contains(name);
	}
}
