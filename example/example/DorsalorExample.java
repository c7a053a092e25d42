/*
 * Drives one short run of the plugin against a hand-built world, with the player on the arena
 * tile, the boss two tiles east, a rockfall graphic under the player, and two potions carried. The
 * plugin is started through PluginManager, and three GameTick events follow on the same EventBus.
 * After each tick it prints the current task and the actions recorded on the client, then edits
 * the world the way the game would answer before the next tick. Every overlay is then rendered
 * into one PNG, and the plugin is stopped last so the overlays are still registered while drawing.
 */
package example;

import dorsalor.tasks.DorsalorConstants;
import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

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

// Does the client's part on a stand-in world: starts the plugin in the boss's arena, ticks, draws the overlays, stops it.
public final class DorsalorExample
{
	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		WorldPoint start = new WorldPoint(3295, 9865, 0);
		// The base sits 52 tiles west and south of the start, so the start and nearby tiles fall
		// inside the loaded scene that LocalPoint.fromWorld converts against.
		client.setBaseX(start.getX() - 52);
		client.setBaseY(start.getY() - 52);
		Player player = new Player("Squire", start);
		client.setLocalPlayer(player);
		client.setRunEnabled(true);
		// Only real levels are set here. Boosted levels stay unset except strength, which is
		// written after the first tick.
		for (Skill skill : Skill.values())
		{
			client.getRealLevels().put(skill, 80);
		}
		// The boss: its name entry is blank in this copy, so DorsalorTask looks for an NPC named null.
		NPC boss = new NPC(1, null, start.dx(2), 3, "Attack");
		client.getNpcs().add(boss);
		// The rock lands on the player's own tile, so the first tick has something to dodge.
		client.getGraphicsObjects().add(new GraphicsObject(DorsalorConstants.rockfallGraphicId, LocalPoint.fromWorld(client, start)));
		client.getInventory().add(new Item(12695, "Super combat potion(4)", "Drink"));
		client.getInventory().add(new Item(2434, "Prayer potion(4)", "Drink"));

		EventBus eventBus = new EventBus();
		OverlayManager overlayManager = new OverlayManager();
		PluginManager pluginManager = new PluginManager(client, eventBus, new ConfigManager(), overlayManager);
		// startPlugin returns the started instance, whose task manager then answers each GameTick
		// posted on this bus.
		SquireDorsalor plugin = pluginManager.startPlugin(SquireDorsalor.class);
		// The boss's tiles join the plugin's held tiles, which the tile overlay draws when the
		// overlays are rendered below.
		plugin.addWorldArea(boss.getWorldArea());

		for (int tick = 1; tick <= 3; tick++)
		{
			// Clearing before each post makes the printed list hold only this tick's actions.
			client.getActions().clear();
			eventBus.post(new GameTick());
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.getActions());
			// The game server's part: the rock falls elsewhere, the potion works, the player fights.
			client.getGraphicsObjects().clear();
			// A boosted strength above the real 80 tells later ticks that the potion has taken
			// effect.
			client.getBoostedLevels().put(Skill.STRENGTH, 95);
			// Once the player is interacting with the boss, AttackDorsalorTask stops issuing
			// Attack on later ticks.
			player.setInteracting(boss);
		}

		// The tile overlay centres the player's tile on this 512-pixel canvas at 32 pixels a tile.
		BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.DARK_GRAY);
		graphics.fillRect(0, 0, 512, 512);
		overlayManager.getOverlays().forEach(overlay -> overlay.render(graphics));
		graphics.dispose();
		// ImageIO.write does not create the target folder, so it must already exist.
		ImageIO.write(image, "png", new File("target/overlay.png"));
		System.out.println("overlays drawn to target/overlay.png");
		// Stopping removes the overlays and takes the task manager off the bus.
		pluginManager.stopPlugin(plugin);
	}
}
