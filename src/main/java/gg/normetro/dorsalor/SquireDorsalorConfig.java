/*
 * Declares the plugin's settings under the group "squiredorsalor". Tests write the same group and
 * these key names through ConfigManager.setConfiguration, so a key renamed here must be renamed in
 * their set calls too.
 */
package gg.normetro.dorsalor;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.SetupSelection;

@ConfigGroup("squiredorsalor")
public interface SquireDorsalorConfig extends Config {

	@ConfigItem(keyName = "bankOnStart", name = "Bank on start")
	default boolean bankOnStart() {
		return false;
	}

	@ConfigItem(keyName = "bank", name = "Bank")
	default BankLocation bank() {
		// The bank walked to and used on bank trips.
		return BankLocation.VARROCK_EAST;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout")
	default SetupSelection bankLoadout() {
		// Names a setup held by the client. Tests set a plain setup name under this key, and the
		// default selects no name.
		return new SetupSelection(null);
	}

	@ConfigItem(keyName = "specGear", name = "Spec gear")
	default SetupSelection specGear() {
		return new SetupSelection(null);
	}

	@ConfigItem(keyName = "ardyCloak", name = "Restore prayer with the Ardougne cloak")
	default boolean ardyCloak() {
		return false;
	}

	@ConfigItem(keyName = "focusRats", name = "Focus rats")
	default boolean focusRats() {
		return false;
	}

	@ConfigItem(keyName = "food", name = "Food to keep")
	default int food() {
		// The tests set it to 0 so that a shortage of food never forces a bank trip on its own.
		return 4;
	}

	@ConfigItem(keyName = "eatAt", name = "Eat at")
	default int eatAt() {
		// Eating happens when boosted hitpoints are at or below this value: at 50 hitpoints the
		// player eats with 50 but not with 49.
		return 50;
	}

	@ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at")
	default int drinkPrayerAt() {
		// Works the same way as eatAt: prayer at 20 triggers a drink with 20 but not with 19.
		return 20;
	}

	@ConfigItem(keyName = "lootBoosting", name = "Loot boosting potions")
	default boolean lootBoosting() {
		return false;
	}

	@ConfigItem(keyName = "highAlch", name = "High alch loot")
	default boolean highAlch() {
		// Alching also needs enough Magic and no boss nearby.
		return false;
	}

	@ConfigItem(keyName = "lootBigBones", name = "Loot and bury big bones")
	default boolean lootBigBones() {
		return false;
	}
}
