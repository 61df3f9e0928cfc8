// Stand-in for the Bukkit API of a Minecraft server: it gives the running server.
package org.bukkit;

public final class Bukkit
{
	static Server server; //Set by the server when it starts
	
	public static Server getServer()
	{
		return server;
	}
}
