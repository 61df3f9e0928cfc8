// Stand-in for a Minecraft server running one plugin: it loads the plugin that plugin.yml on the classpath names,
// and hands each line a player types to the plugin's command (a line starting with '/') or, as chat, to its listeners.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;
	
	public Server(File pluginsFolder) throws ReflectiveOperationException
	{
		Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, description.get("name").toString()), description);
		Bukkit.server = this;
		plugin.onEnable();
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public AsyncPlayerChatEvent type(Player player, String line) //Gives the chat event, or null for a command
	{
		if(line.startsWith("/"))
		{
			String[] words = line.substring(1).split(" ");
			Command command = plugin.getCommand(words[0]);
			if(command == null) player.sendMessage("Unknown command. Type \"/help\" for help.");
			else command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
			return null;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
		pluginManager.callEvent(event);
		return event;
	}
	
	public static void main(String[] args) throws Exception //One player, given the permission nodes in args, types each line of standard input
	{
		Player player = new Player("Player", args);
		Server server = new Server(new File("plugins"));
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine())
		{
			AsyncPlayerChatEvent event = server.type(player, line);
			for(String message : player.messages) out.println(message);
			player.messages.clear();
			if(event != null && !event.isCancelled()) out.println("<" + player.getName() + "> " + event.getMessage());
		}
		server.plugin.onDisable();
	}
}
