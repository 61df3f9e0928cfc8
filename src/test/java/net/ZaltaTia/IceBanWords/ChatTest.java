/*
 * Drives the plugin's chat filter through the stub Server, which loads a config.yml written here
 * into a temporary folder over the plugin's shipped defaults (idiot, suicide). One server serves
 * all tests, and each test types lines as a fresh player and checks the resulting message, whether
 * the line was cancelled and the warnings the player got.
 */
package net.ZaltaTia.IceBanWords;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChatTest
{
	@ClassRule
	public static TemporaryFolder plugins = new TemporaryFolder();
	static Server server;
	static File config;
	
	@BeforeClass
	public static void start() throws Exception
	{
		config = new File(plugins.getRoot(), "IceBanWords/config.yml");
		config.getParentFile().mkdirs();
		// noob has a reason and no replace, link a regex and a replacement; the tests expect the
		// first to cancel a line and the second to rewrite it.
		Files.write(config.toPath(), Arrays.asList("banwords:", "  noob: {word: noob, reason: be nice}", "  link: {regex: '.*http.*', replace: '[link]'}"));
		// The file is written first because the constructor runs onEnable, which reads the config.
		server = new Server(plugins.getRoot());
	}
	
	@Test
	public void startWritesDefaultsAndFilters() throws Exception
	{
		String written = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		// Expects the defaults to be saved beside the entries written above.
		assertTrue(written.contains("usebanword") && written.contains("suicide:") && written.contains("noob:"));
		assertEquals("you *****", server.type(new Player("P"), "you idiot").getMessage());
	}
	
	@Test
	public void words()
	{
		Player player = new Player("P");
		AsyncPlayerChatEvent event = server.type(player, "Idiot and IDIOT here");
		assertEquals("***** and ***** here", event.getMessage());
		assertFalse(event.isCancelled());
		// One warning per hit.
		assertEquals(Arrays.asList("§cYou may not say that: no insults.", "§cYou may not say that: no insults."), player.messages);
		assertTrue(server.type(player, "you noob").isCancelled());
		assertEquals("§cYou may not say that: be nice", player.messages.get(2));
		event = server.type(player, "hello there");
		assertEquals("hello there", event.getMessage());
		assertFalse(event.isCancelled());
		assertEquals(3, player.messages.size());
		// Only whole words match, so idiots stays.
		assertEquals("idiots *****", server.type(player, "idiots idiot").getMessage());
	}
	
	@Test
	public void regex()
	{
		Player player = new Player("P");
		assertTrue(server.type(player, "I think of suicide").isCancelled());
		assertEquals(Arrays.asList("§cYou may not say that: talking about suicide is not allowed here."), player.messages);
		AsyncPlayerChatEvent event = server.type(player, "see http://example");
		// The pattern spans the whole line, so all of it becomes the replacement.
		assertEquals("[link]", event.getMessage());
		assertFalse(event.isCancelled());
	}
	
	@Test
	public void bypass()
	{
		AsyncPlayerChatEvent event = server.type(new Player("P", "icebanwords.bypass"), "idiot noob suicide");
		assertEquals("idiot noob suicide", event.getMessage());
		assertFalse(event.isCancelled());
		// This node exempts only idiot, so noob still cancels the line, which is left as typed.
		event = server.type(new Player("P", "icebanwords.bypass.idiot"), "idiot noob");
		assertEquals("idiot noob", event.getMessage());
		assertTrue(event.isCancelled());
	}
}
