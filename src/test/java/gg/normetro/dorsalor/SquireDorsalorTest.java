/*
 * Tests the plugin as a whole: what starting and stopping create and remove, the start-time bank
 * flag, pausing, chat handling, the status box and tile overlay, the ironman check, and the arena
 * test. It relies on the fixture's started plugin and shared bus.
 */
package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.PluginFixture;
import dorsalor.tasks.TileHighlightOverlay;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.unethicalite.api.account.AccountType;
import org.junit.jupiter.api.Test;

class SquireDorsalorTest extends PluginFixture
{
	@Test
	void startMakesEachTaskOnceAndAddsOverlaysStopRemovesThem() throws Exception
	{
		// Overlays are registered in this order: the status box first, then the tile overlay.
		assertEquals(List.of(SquireDorsalorBox.class, TileHighlightOverlay.class),
			overlayManager.getOverlays().stream().map(Object::getClass).collect(Collectors.toList()));
		assertEquals(0, plugin.getCount());
		List<Class<?>> made = plugin.getManager().getTasks().stream().map(Task::getClass).collect(Collectors.toList());
		// Every class from tasks() is made once and no duplicates are made.
		assertEquals(new HashSet<>(Arrays.asList(plugin.tasks())), new HashSet<>(made));
		assertEquals(made.size(), new HashSet<>(made).size());
		assertTrue(chatErrors().contains("onChatMessage"), "the listener hears chat while started");

		pluginManager.stopPlugin(plugin);
		assertTrue(overlayManager.getOverlays().isEmpty());
		assertFalse(chatErrors().contains("onChatMessage"), "the listener is off the bus");
		client.setRunEnabled(false);
		// With run off, any running task would record "toggle run", so an empty list shows no task
		// runs after stop.
		assertTrue(tick().isEmpty());
	}

	@Test
	void bankOnStartComesFromConfig() throws Exception
	{
		set("bankOnStart", true);
		pluginManager.stopPlugin(plugin);
		plugin = pluginManager.startPlugin(SquireDorsalor.class);
		// The config value reaches the plugin only through a fresh start.
		assertTrue(plugin.isBankOnStart());
	}

	// The listener's kill and death branches read a blank entry (null) with String.contains: a game message
	// throws there, which is what tells that the listener is on the bus.
	private String chatErrors()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Standard output is swapped so the bus's handler error text can be read, and it is
		// restored in finally even if the post throws.
		System.setOut(new PrintStream(captured, true));
		try
		{
			eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "any"));
		}
		finally
		{
			System.setOut(out);
		}
		return captured.toString();
	}

	@Test
	void pausedPluginRunsNoTask()
	{
		client.setRunEnabled(false);
		plugin.setPaused(true);
		assertTrue(tick().isEmpty());
		plugin.setPaused(false);
		// Unpausing lets the run toggle happen on the next tick.
		assertTrue(tick().contains("toggle run"));
	}

	@Test
	void otherChatChangesNothingAndResetClearsTiles()
	{
		plugin.addWorldArea(new WorldArea(ARENA, ARENA.dx(1)));
		eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "anything"));
		// The area spans two tiles, and public chat leaves the tiles, the kill count and the pause
		// state as they were.
		assertEquals(2, plugin.getWorldPoints().size());
		assertEquals(0, plugin.getCount());
		assertFalse(plugin.isPaused());

		plugin.getListener().resetPlugin();
		// resetPlugin empties the held tiles.
		assertTrue(plugin.getWorldPoints().isEmpty());
	}

	@Test
	void statusBoxShowsRunTimeKillsTaskAndFlags()
	{
		SquireDorsalorBox box = (SquireDorsalorBox) overlayManager.getOverlays().get(0);
		Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
		plugin.setPaintDisabled(true);
		// With paint disabled, render returns null and draws nothing.
		assertNull(box.render(graphics));

		plugin.setPaintDisabled(false);
		client.setRunEnabled(false);
		// One tick with run off makes "Toggling run" the current task shown below.
		tick();
		plugin.setBankOnStart(true);
		// Keeps the children after render so the test can inspect them.
		box.setClearChildren(false);
		assertNotEquals(null, box.render(graphics));
		List<?> children = box.getPanelComponent().getChildren();
		assertEquals(5, children.size());
		// Run time is shown as HH:MM:SS and stays under ten seconds in a test.
		assertTrue(((LineComponent) children.get(1)).getRight().matches("00:00:0\\d"));
		// The kills line's format entry is blank in this copy: its helper yields "".
		assertEquals("", ((LineComponent) children.get(2)).getRight());
		assertEquals("Toggling run", ((LineComponent) children.get(3)).getRight());
		// The fifth line shows "true" on the left once the bank flag is set, and "false" on the
		// right.
		assertEquals("true", ((LineComponent) children.get(4)).getLeft());
		assertEquals("false", ((LineComponent) children.get(4)).getRight());
	}

	@Test
	void tileOverlayDrawsHeldTilesInsideTheScene()
	{
		// The base one tile west of the arena leaves ARENA.dx(-2) outside the scene.
		client.setBaseX(ARENA.getX() - 1);
		TileHighlightOverlay overlay = (TileHighlightOverlay) overlayManager.getOverlays().get(1);
		plugin.addWorldArea(new WorldArea(ARENA.dx(-2), ARENA.dx(2)));
		// Five tiles are added, then the easternmost is removed, leaving four held tiles, one of
		// them outside the scene.
		plugin.removeWorldArea(new WorldArea(ARENA.dx(2), ARENA.dx(2)));
		BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
		overlay.render(image.createGraphics());

		// The player's tile is drawn at the canvas centre, 32 pixels a tile.
		assertNotEquals(0, image.getRGB(256, 256), "a held tile");
		assertNotEquals(0, image.getRGB(256 + 32, 256), "a held tile");
		assertEquals(0, image.getRGB(256 + 64, 256), "a removed tile");
		assertEquals(0, image.getRGB(256 - 64, 256), "a tile west of the loaded scene");
	}

	@Test
	void ironmanAccountsAreSoloIronmen()
	{
		client.setAccountType(AccountType.IRONMAN);
		assertTrue(plugin.isSoloIronman());
		client.setAccountType(AccountType.GROUP_IRONMAN);
		// Group ironman accounts count as solo ironmen as well, and normal accounts do not.
		assertTrue(plugin.isSoloIronman());
		client.setAccountType(AccountType.NORMAL);
		assertFalse(plugin.isSoloIronman());
	}

	@Test
	void arenaIsTheAreaOrAnInstance()
	{
		player.setWorldLocation(ARENA.dx(-20));
		assertFalse(plugin.isPlayerInArena());
		client.setInInstancedRegion(true);
		// Being in an instance counts as being in the arena even when the player is far from its
		// tiles.
		assertTrue(plugin.isPlayerInArena());
	}
}
