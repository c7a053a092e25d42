/*
 * Tests the tasks around the fight: killing minions and banking when food runs short, alching,
 * looting, burying bones, and drinking stamina and prayer potions and toggling run. Each test
 * edits the fixture's world, posts ticks through tick(), and checks either the recorded action
 * strings or the plugin's bank flag.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import org.junit.jupiter.api.Test;

class ArenaChoresTest extends PluginFixture
{
	// The minion and food names are cipher text: with no minion and no food the task banks, and a rock graphic holds it.
	@Test
	void killRatsWaitsOutRockfallThenBanksWithoutFood()
	{
		set("food", 1);
		// A rock five tiles east holds the task for this tick, so the bank flag stays false
		// although food is short.
		showGraphic(DorsalorConstants.rockfallGraphicId, ARENA.dx(5));
		tick();
		assertFalse(plugin.isBankOnStart());

		client.getGraphicsObjects().clear();
		tick();
		// Once the rock is gone, food below the required 1 sets the bank flag.
		assertTrue(plugin.isBankOnStart());

		// An NPC with no name in the scene (here the boss) is no minion, and the task still banks.
		plugin.setBankOnStart(false);
		addBoss();
		tick();
		assertTrue(plugin.isBankOnStart());
	}

	@Test
	void killRatsWaitsOutsideTheArena()
	{
		set("food", 1);
		// Twenty tiles west is outside the arena, so the short food does not start a bank trip.
		player.setWorldLocation(ARENA.dx(-20));
		tick();
		assertFalse(plugin.isBankOnStart());
	}

	@Test
	void highAlchsListedLootWhenSetTo()
	{
		// The listed names are blank here: their helper yields null.
		carry(1127, null);
		// With highAlch off, the carried item is left alone.
		assertEquals(List.of(), alchs());
		set("highAlch", true);
		assertEquals(List.of("cast HIGH_LEVEL_ALCHEMY", "interact Item 1127 null [0, 58, 0, 9764864]"), alchs());

		// Magic at 54 is too low to alch, while 99 is enough.
		boost(Skill.MAGIC, 54);
		assertEquals(List.of(), alchs());
		boost(Skill.MAGIC, 99);
		addBoss();
		// Even with enough Magic, alching waits while the boss is present.
		assertEquals(List.of(), alchs(), "the boss is near");
	}

	private List<String> alchs()
	{
		// Keeps only alch-related actions, so other tasks acting in the same tick don't break the
		// equality checks.
		return tick().stream().filter(action -> action.contains("HIGH_LEVEL") || action.contains("1127")).toList();
	}

	@Test
	void loots()
	{
		// The listed names and the take action are blank here: their helper yields "".
		client.getTileItems().add(new TileItem(526, "", ARENA.dx(1)));
		// The two spaces come from the empty item name, and the brackets are empty because no
		// actions were given.
		assertTrue(tick().contains("interact TileItem 526  []"));
	}

	@Test
	void lootingWithAFullInventoryDropsThenEatsThenBanks()
	{
		client.getTileItems().add(new TileItem(526, "", ARENA.dx(1)));
		// 27 coins plus item 229 fill all 28 slots, so there is no room to loot.
		for (int slot = 0; slot < 27; slot++)
		{
			carry(995, "Coins");
		}
		carry(229, "", "Drop");
		assertTrue(tick().contains("interact Item 229  [null]"), "drop the listed item");

		// Removes index 27, the 28th item, to swap in the next candidate.
		client.getInventory().remove(27);
		carry(385, "Shark", (String) null);
		assertTrue(tick().contains("interact Item 385 Shark []"), "eat to make room");

		client.getInventory().remove(27);
		carry(995, "Coins");
		// With only coins left and the inventory full, the task banks instead.
		tick();
		assertTrue(plugin.isBankOnStart());
	}

	@Test
	void buriesBigBonesAndLootsUnlessLootingActs()
	{
		set("lootBigBones", true);
		carry(532, "Big bones", "Bury");
		assertTrue(tick().stream().anyMatch(action -> action.startsWith("interact Item 532 Big bones")));

		client.getTileItems().add(new TileItem(526, "", ARENA.dx(1)));
		List<String> actions = tick();
		// Looting acts first in this tick, and burying does not happen in the same tick.
		assertTrue(actions.contains("interact TileItem 526  []"));
		assertFalse(actions.stream().anyMatch(action -> action.startsWith("interact Item 532")), "looting went first");

		// An NPC named "" keeps the looting task out; the bones task's blank names yield "" too.
		client.getInventory().clear();
		client.getNpcs().add(new NPC(2, "", ARENA.dx(3), 1));
		assertTrue(tick().contains("interact TileItem 526  []"));
		set("lootBigBones", false);
		// With the option off, nothing picks the item up despite the blank-named NPC.
		assertFalse(tick().contains("interact TileItem 526  []"));
	}

	@Test
	void drinksStaminaWhenRunEnergyIsLow()
	{
		carry(12625, "Stamina potion(4)", "Drink");
		client.setRunEnergy(29);
		// Without stamina active, 29 energy is low enough to drink and 30 is not.
		assertTrue(tick().contains("interact Item 12625 Stamina potion(4) [null]"));

		client.setStaminaActive(true);
		assertFalse(tick().contains("interact Item 12625 Stamina potion(4) [null]"));
		// With stamina active, 29 does not trigger a drink but 9 does.
		client.setRunEnergy(9);
		assertTrue(tick().contains("interact Item 12625 Stamina potion(4) [null]"));
		client.setRunEnergy(30);
		client.setStaminaActive(false);
		assertFalse(tick().contains("interact Item 12625 Stamina potion(4) [null]"));
	}

	@Test
	void drinksPrayerAtTheSetPoints()
	{
		// The potion name entry is blank here: its helper yields "", which every name contains.
		carry(2434, "Prayer potion(4)", "Drink");
		// Prayer at 20 equals the default drinkPrayerAt of 20, so the potion is drunk.
		boost(Skill.PRAYER, 20);
		assertTrue(tick().contains("interact Item 2434 Prayer potion(4) []"));
		set("drinkPrayerAt", 19);
		assertFalse(tick().contains("interact Item 2434 Prayer potion(4) []"));
	}

	@Test
	void togglesRunOnWithEnoughEnergy()
	{
		client.setRunEnabled(false);
		// Run is turned on at 10 energy but not at 9.
		client.setRunEnergy(10);
		assertTrue(tick().contains("toggle run"));
		client.setRunEnergy(9);
		assertFalse(tick().contains("toggle run"));
	}
}
