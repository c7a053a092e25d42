/*
 * Tests the bank trip end to end: walking to the bank, restoring prayer at the monastery first
 * when the cloak option is on, withdrawing the loadout, walking back, and climbing into the lair.
 * The plugin's bank flag, set directly, starts each trip.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class BankTripTest extends PluginFixture
{
	/**
	 * The default bank setting's location, since the config is left unset.
	 */
	private static final WorldPoint BANK = BankLocation.VARROCK_EAST.getLocation();

	@Test
	void walksToTheBankUntilNearIt()
	{
		plugin.setBankOnStart(true);
		assertTrue(tick().contains("walk to " + BANK));

		player.setWorldLocation(BANK.dx(3));
		// Three tiles from the bank counts as near enough, so walking stops.
		assertFalse(tick().stream().anyMatch(action -> action.startsWith("walk to")));
	}

	@Test
	void restoresPrayerAtTheMonasteryBeforeWalkingToTheBank()
	{
		plugin.setBankOnStart(true);
		set("ardyCloak", true);
		boost(Skill.PRAYER, 10);
		// Being in the monastery region with low prayer and the cloak option on sends the player
		// to the monastery point first.
		client.setMapRegions(new int[]{DorsalorConstants.monasteryRegionId});
		List<String> actions = tick();
		assertTrue(actions.contains("destination " + DorsalorConstants.monasteryPoint));
		assertFalse(actions.contains("walk to " + BANK), "a lower blocking task waits");

		// The altar's name and action entries are blank here: their helper yields "".
		player.setWorldLocation(DorsalorConstants.monasteryPoint.dx(2));
		client.getTileObjects().add(new TileObject(409, "", DorsalorConstants.monasteryPoint.dx(1), ""));
		// Two tiles from the point with the altar in view, the player uses the altar.
		assertTrue(tick().contains("interact TileObject 409  [null]"));

		boost(Skill.PRAYER, 99);
		// Full prayer, or the cloak option off, skips the monastery and lets the bank walk go
		// ahead.
		assertTrue(tick().contains("walk to " + BANK), "prayer is full");
		boost(Skill.PRAYER, 10);
		set("ardyCloak", false);
		assertTrue(tick().contains("walk to " + BANK), "the cloak option is off");
	}

	@Test
	void withdrawsTheLoadoutThenWalksBackToTheLair()
	{
		// The loadout asks for a worn whip and two sharks. With one shark carried, one more shark
		// and the whip are missing, so one of each is withdrawn.
		client.getSetups().put("Dorsalor", new BankLoadout(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151)), List.of(385, 385)));
		set("bankLoadout", "Dorsalor");
		plugin.setBankOnStart(true);
		player.setWorldLocation(BANK.dx(2));
		carry(385, "Shark", "Eat");

		List<String> actions = tick();
		assertTrue(actions.containsAll(List.of("withdraw 1 x 385", "withdraw 1 x 4151")));
		assertTrue(plugin.isBankOnStart(), "items were missing");

		carry(385, "Shark", "Eat");
		// Two sharks carried and the whip worn leave nothing missing, so the next tick clears the
		// flag.
		client.getEquipment().add(new Item(4151, "Abyssal whip"));
		tick();
		assertFalse(plugin.isBankOnStart());
		// The entrance point matches WalkToLairTask's LAIR_ENTRANCE.
		assertTrue(tick().contains("walk to " + new WorldPoint(3282, 9868, 0)));

		player.setWorldLocation(new WorldPoint(3280, 9866, 0));
		// (3280, 9866) is two tiles from the entrance, within its five-tile stop.
		assertFalse(tick().stream().anyMatch(action -> action.startsWith("walk to")), "at the entrance");
	}

	@Test
	void climbsIntoTheLairUnlessBanking()
	{
		WorldPoint entrance = new WorldPoint(3282, 9868, 0);
		player.setWorldLocation(entrance);
		client.getTileObjects().add(new TileObject(2, "Broken bars", entrance.dx(1), "Climb-through"));
		// Bars one tile east of the entrance are in view and the player is outside the arena, so
		// the climb goes ahead.
		assertTrue(tick().contains("interact TileObject 2 Broken bars [Climb-through]"));

		// At the bank, with bars in view, only the banking flag holds the climb back.
		plugin.setBankOnStart(true);
		player.setWorldLocation(BANK);
		client.getTileObjects().add(new TileObject(2, "Broken bars", BANK.dx(1), "Climb-through"));
		assertFalse(tick().contains("interact TileObject 2 Broken bars [Climb-through]"));
	}
}
