/*
 * Shared setup for the plugin tests. Before each test it places the player on the arena tile, sets
 * every real level to 99 and the food setting to 0, then starts the plugin through PluginManager;
 * it stops the plugin after each test. The helpers edit the shared client world, and tick() posts
 * one GameTick and returns only that tick's actions.
 */
package dorsalor.tasks;

import gg.normetro.dorsalor.SquireDorsalor;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

// The host's part for the tests: a world with the player in the boss's arena, the plugin started on it as the client starts it.
public abstract class PluginFixture
{
	protected static final WorldPoint ARENA = new WorldPoint(3295, 9865, 0);

	/**
	 * JUnit makes a new instance for each test by default, so every test gets a fresh client, bus,
	 * config and player.
	 */
	protected final Client client = new Client();
	protected final EventBus eventBus = new EventBus();
	protected final ConfigManager configManager = new ConfigManager();
	protected final OverlayManager overlayManager = new OverlayManager();
	protected final Player player = new Player("Squire", ARENA);
	protected PluginManager pluginManager;
	protected SquireDorsalor plugin;

	@BeforeEach
	void startPlugin() throws Exception
	{
		client.setLocalPlayer(player);
		client.setBaseX(ARENA.getX() - 52);
		// With the base 52 tiles west and south, the arena and tiles up to 52 tiles west of it
		// stay inside the scene.
		client.setBaseY(ARENA.getY() - 52);
		client.setRunEnabled(true);
		for (Skill skill : Skill.values())
		{
			client.getRealLevels().put(skill, 99);
		}
		// KillRatsTask banks with fewer than this many foods, and its food action is cipher text: no world can hold one.
		set("food", 0);
		// Settings written before startPlugin are already in place when the plugin reads them at
		// start.
		pluginManager = new PluginManager(client, eventBus, configManager, overlayManager);
		plugin = pluginManager.startPlugin(SquireDorsalor.class);
	}

	@AfterEach
	void stopPlugin() throws Exception
	{
		pluginManager.stopPlugin(plugin);
	}

	protected void set(String key, Object value)
	{
		// The group must match the @ConfigGroup on SquireDorsalorConfig, or the plugin never sees
		// the value.
		configManager.setConfiguration("squiredorsalor", key, value);
	}

	// Posts one game tick; returns the actions the plugin took in it.
	protected List<String> tick()
	{
		client.getActions().clear();
		eventBus.post(new GameTick());
		// Returns a copy, so the next tick's clear does not empty a list a test is still checking.
		return new ArrayList<>(client.getActions());
	}

	// The boss as DorsalorTask finds it: its name entry is blank in this copy and yields null.
	protected NPC addBoss()
	{
		NPC boss = new NPC(1, null, ARENA.dx(2), 3, "Attack");
		client.getNpcs().add(boss);
		return boss;
	}

	protected Item carry(int id, String name, String... actions)
	{
		// carry(id, name) gives an empty action list, recorded as "[]". Passing (String) null
		// gives one null action, recorded as "[null]".
		Item item = new Item(id, name, actions);
		client.getInventory().add(item);
		return item;
	}

	protected void showGraphic(int id, WorldPoint point)
	{
		client.getGraphicsObjects().add(new GraphicsObject(id, LocalPoint.fromWorld(client, point)));
	}

	protected void boost(Skill skill, int level)
	{
		// Overrides only the boosted level; the real level stays at 99.
		client.getBoostedLevels().put(skill, level);
	}
}
