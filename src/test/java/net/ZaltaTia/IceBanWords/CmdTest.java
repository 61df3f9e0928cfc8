/*
 * Tests the /banwords command through the stub Server, whose temporary plugins folder starts with
 * no config.yml, so only the plugin's shipped defaults apply and the list shows just idiot. For a
 * command, type returns null, so replies are read from the player's message list.
 */
package net.ZaltaTia.IceBanWords;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING) //reload last
public class CmdTest
{
	@ClassRule
	public static TemporaryFolder plugins = new TemporaryFolder();
	static Server server;
	/**
	 * Every test shares this player, so its messages pile up and the checks index from the end.
	 */
	static Player admin = new Player("Admin", "icebanwords.reload");
	
	@BeforeClass
	public static void start() throws Exception
	{
		server = new Server(plugins.getRoot());
	}
	
	static String last(Player player, String line)
	{
		server.type(player, line);
		return player.messages.get(player.messages.size() - 1);
	}
	
	@Test
	public void list()
	{
		assertEquals("[§9IceBanWords§f] §6Banned words: §e[idiot]", last(new Player("P"), "/banwords"));
	}
	
	@Test
	public void helpAndErrors()
	{
		Player player = new Player("P");
		server.type(player, "/banwords help");
		server.type(admin, "/banwords ?");
		// Help sends three lines to a player without icebanwords.reload; the admin's help includes
		// the reload line, second from last.
		assertEquals(3, player.messages.size());
		assertEquals("§a/banwords §ereload config file", admin.messages.get(admin.messages.size() - 2));
		String error = "§cError in command /banwords. Type /banwords help for help.";
		assertEquals(error, last(player, "/banwords foo"));
		// help takes no further argument.
		assertEquals(error, last(player, "/banwords help more"));
	}
	
	@Test
	public void reload() throws Exception
	{
		assertEquals("§cYou don't have permission.", last(new Player("P"), "/banwords reload"));
		File config = new File(plugins.getRoot(), "IceBanWords/config.yml");
		// Replacing the file and reloading leaves only bad, so idiot passes unchanged afterwards.
		Files.write(config.toPath(), Arrays.asList("banwords:", "  bad: {word: bad, replace: b*d}"));
		assertEquals("§aReload finit.", last(admin, "/banwords reload"));
		assertEquals("idiot b*d", server.type(new Player("P"), "idiot bad").getMessage());
		assertEquals("[§9IceBanWords§f] §6Banned words: §e[bad]", last(admin, "/banwords"));
	}
}
