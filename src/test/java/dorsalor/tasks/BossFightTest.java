/*
 * Tests the fight tasks against the fixture's boss: attacking, fighting only in the arena or an
 * instance, swapping in special-attack gear, casting the thrall, dodging rocks, flicking prayers,
 * eating, banking, and drinking boosting potions. Expected actions are matched against the
 * client's recorded strings.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

class BossFightTest extends PluginFixture
{
	/**
	 * The boss's null name appears as "null" in the recorded action.
	 */
	private static final String ATTACK = "interact NPC 1 null [Attack]";

	@Test
	void attacksTheBossOnceATickUnlessDeadOrAlreadyFighting()
	{
		NPC boss = addBoss();
		// Exactly one Attack per tick, so no second task attacks as well.
		assertEquals(1, Collections.frequency(tick(), ATTACK));

		player.setInteracting(boss);
		assertFalse(tick().contains(ATTACK));
		player.setInteracting(null);
		boss.setDead(true);
		assertFalse(tick().contains(ATTACK));
	}

	@Test
	void fightsOnlyInTheArenaOrAnInstance()
	{
		addBoss();
		player.setWorldLocation(ARENA.dx(-20));
		// Twenty tiles west is outside the arena, but the instance flag alone brings the player
		// back in.
		assertFalse(tick().contains(ATTACK));
		client.setInInstancedRegion(true);
		assertTrue(tick().contains(ATTACK));
	}

	@Test
	void wearsSpecGearAndTurnsSpecOn()
	{
		addBoss();
		specWorld();
		List<String> actions = tick();
		assertTrue(actions.contains("interact Item 11802 Godsword [Wear]"));
		assertTrue(actions.contains("toggle spec"));
	}

	@Test
	void specGearFallsBackToTheLoadoutOrWarns()
	{
		addBoss();
		specWorld();
		carry(4151, "Abyssal whip", "Wear");
		// With energy 40 below the cost of 50, the loadout's whip is worn and spec is not toggled.
		client.setSpecialAttackEnergy(40);
		List<String> actions = tick();
		assertTrue(actions.contains("interact Item 4151 Abyssal whip [Wear]"), "too little energy for the cost of 50");
		assertFalse(actions.contains("toggle spec"));

		client.setSpecialAttackEnergy(100);
		client.getVarbits().put(6099, 39);
		// Full energy, but varbit 6099 at 39 still falls back to the whip.
		assertTrue(tick().contains("interact Item 4151 Abyssal whip [Wear]"), "varbit below 40");

		client.getVarbits().put(6099, 40);
		// The new enum map drops the godsword's entry, so nothing is worn and spec stays off.
		client.getEnums().put(906, new EnumComposition(Map.of(4151, 500)));
		actions = tick();
		assertFalse(actions.stream().anyMatch(action -> action.contains("[Wear]") || action.equals("toggle spec")), "a weapon with no special attack");
	}

	private void specWorld()
	{
		// Both setups are picked by the names set under specGear and bankLoadout.
		client.getSetups().put("Spec", new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 11802)));
		client.getSetups().put("Loadout", new BankLoadout(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151)), List.of()));
		set("specGear", "Spec");
		set("bankLoadout", "Loadout");
		client.getEnums().put(906, new EnumComposition(Map.of(11802, 500)));
		client.getVarbits().put(6099, 50);
		carry(11802, "Godsword", "Wear");
	}

	@Test
	void castsTheThrallWhileThePluginIsEnabled()
	{
		addBoss();
		carry(25818, "Book of the dead");
		// Carrying the book with the boss present casts the thrall.
		assertTrue(tick().contains("cast RESURRECT_GREATER_GHOST [0, 57]"));

		plugin.setEnabled(false);
		// A disabled plugin casts nothing. Back on, varbit 12413 set to 1 also stops the cast.
		assertFalse(tick().contains("cast RESURRECT_GREATER_GHOST [0, 57]"));
		plugin.setEnabled(true);
		client.getVarbits().put(12413, 1);
		assertFalse(tick().contains("cast RESURRECT_GREATER_GHOST [0, 57]"), "a thrall is already out");
	}

	@Test
	void dodgesFallingRocksToASafeTileBesideTheBoss()
	{
		addBoss();
		showGraphic(DorsalorConstants.rockfallGraphicId, ARENA);
		// A rock on the player's tile sends them one tile east, which is beside the boss.
		assertTrue(tick().contains("destination " + ARENA.dx(1)));

		// That tile blocked: the next tile beside the boss.
		client.getBlockedTiles().add(ARENA.dx(1));
		// With (3296, 9865) blocked, the next pick is one tile north of it.
		assertTrue(tick().contains("destination " + new WorldPoint(3296, 9866, 0)));
	}

	@Test
	void dodgesToANearbySafeTileWhenNoneBesideTheBossIs()
	{
		NPC boss = addBoss();
		// Blocks every ring tile around the boss that lies in melee distance, leaving no safe tile
		// beside it.
		boss.getWorldArea().offset(1).toWorldPointList().stream()
			.filter(tile -> boss.getWorldArea().isInMeleeDistance(tile))
			.forEach(client.getBlockedTiles()::add);
		showGraphic(DorsalorConstants.rockfallGraphicId, ARENA);
		// The fallback is one tile south-west of the player, away from the boss.
		assertTrue(tick().contains("destination " + new WorldPoint(3294, 9864, 0)));

		client.getGraphicsObjects().clear();
		assertFalse(tick().stream().anyMatch(action -> action.startsWith("destination")), "no rock on the player's tile");
	}

	@Test
	void flicksOffensivePrayersAndProtection()
	{
		// The names the task looks for are blank here: their helper yields "".
		client.getNpcs().add(new NPC(2, "", ARENA.dx(3), 1));
		assertTrue(tick().contains("flick [PIETY, PROTECT_FROM_MELEE]"));
	}

	@Test
	void prayerFlickingPicksProtectionOrDisablesOrBanks()
	{
		client.getNpcs().add(new NPC(2, "", ARENA.dx(3), 1));
		client.getProjectiles().add(new Projectile(DorsalorConstants.rangedProjectileId, 10));
		// A ranged projectile switches protection to missiles, and a magic one to magic.
		assertTrue(tick().contains("flick [PIETY, PROTECT_FROM_MISSILES]"));
		client.getProjectiles().set(0, new Projectile(DorsalorConstants.magicProjectileId, 45));
		assertTrue(tick().contains("flick [PIETY, PROTECT_FROM_MAGIC]"));
		client.getProjectiles().set(0, new Projectile(DorsalorConstants.magicProjectileId, 46));
		// A magic projectile at 46 counts as not yet landing, so melee protection stays; at 45 it
		// switched.
		assertTrue(tick().contains("flick [PIETY, PROTECT_FROM_MELEE]"), "not about to land");

		// With prayer at 0, nothing is flicked and the bank flag is set.
		boost(Skill.PRAYER, 0);
		assertFalse(tick().stream().anyMatch(action -> action.startsWith("flick")));
		assertTrue(plugin.isBankOnStart());

		player.setWorldLocation(ARENA.dx(-20));
		// Once outside the arena, prayers are turned off.
		assertTrue(tick().contains("disable prayers"));
	}

	@Test
	void eatsAtTheSetHealthThenWaitsThreeTicks()
	{
		addBoss();
		// The food action entry is blank here: its helper yields null.
		carry(385, "Shark", (String) null);
		// Hitpoints 50 with eatAt 50 eats, then three ticks pass with no action, and the fourth
		// eats again.
		boost(Skill.HITPOINTS, 50);
		assertTrue(tick().contains("interact Item 385 Shark [null]"));
		assertTrue(tick().isEmpty());
		assertTrue(tick().isEmpty());
		assertTrue(tick().isEmpty());
		assertTrue(tick().contains("interact Item 385 Shark [null]"));

		set("eatAt", 49);
		assertFalse(tick().contains("interact Item 385 Shark [null]"));
	}

	@Test
	void banksWhenNoFoodIsLeft()
	{
		addBoss();
		// Low hitpoints with no food carried sets the bank flag.
		boost(Skill.HITPOINTS, 10);
		tick();
		assertTrue(plugin.isBankOnStart());
	}

	@Test
	void drinksABoostingPotion()
	{
		addBoss();
		carry(12695, "Super combat potion(4)", "Drink");
		assertTrue(tick().contains("interact Item 12695 Super combat potion(4) [Drink]"));
		// Strength boosted to 118 over the real 99 counts as already boosted, so the potion is not
		// drunk.
		boost(Skill.STRENGTH, 118);
		assertFalse(tick().contains("interact Item 12695 Super combat potion(4) [Drink]"));
	}
}
