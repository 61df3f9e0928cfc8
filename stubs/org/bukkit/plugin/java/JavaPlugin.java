// Stand-in for the Bukkit API of a Minecraft server: a plugin with its data folder, its config.yml and the commands its plugin.yml declares.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private File configFile;
	private FileConfiguration config;
	
	public void init(File dataFolder, Map<?, ?> description) //Called by the server before onEnable, with the plugin's plugin.yml
	{
		configFile = new File(dataFolder, "config.yml");
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if(declared != null) for(Object name : declared.keySet()) commands.put(name.toString(), new Command());
	}
	
	public abstract void onEnable();
	
	public abstract void onDisable();
	
	@Override
	public FileConfiguration getConfig()
	{
		if(config == null) reloadConfig();
		return config;
	}
	
	@Override
	public void reloadConfig() //The file over the defaults of the config.yml that the plugin ships
	{
		config = new FileConfiguration(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
	}
	
	/**
	 * Save errors propagate here; Bukkit's saveConfig logs them instead.
	 */
	public void saveConfig()
	{
		getConfig().save(configFile);
	}
	
	public Command getCommand(String name)
	{
		return commands.get(name);
	}
}
