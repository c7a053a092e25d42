/*
 * Defines a bot plugin that hands its task classes to the base plugin and holds the state those
 * tasks and its overlays share. That state is a kill count, paused, locked and bank-on-start
 * flags, a set of prayers, and a list of world points. The world-point list is changed through
 * add, set and remove helpers and is read through a getter. onStart registers the event listener,
 * resets it, adds both overlays, zeroes the count and reads bank-on-start from config. onStop
 * undoes the registration and removes the overlays.
 */
package gg.normetro.dorsalor;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

import dorsalor.tasks.AttackDorsalorTask;
import dorsalor.tasks.DrinkBoostTask;
import dorsalor.tasks.DrinkPrayerTask;
import dorsalor.tasks.DodgeRockfallTask;
import dorsalor.tasks.EatFoodTask;
import dorsalor.tasks.EnterLairTask;
import dorsalor.tasks.HighAlchLootTask;
import dorsalor.tasks.KillRatsTask;
import dorsalor.tasks.LootBonesTask;
import dorsalor.tasks.LootingTask;
import dorsalor.tasks.PrayerFlickingTask;
import dorsalor.tasks.PrayerRestoreTask;
import dorsalor.tasks.DorsalorConstants;
import dorsalor.tasks.DorsalorEventListener;
import dorsalor.tasks.SpecGearTask;
import dorsalor.tasks.StaminaTask;
import dorsalor.tasks.ThrallTask;
import dorsalor.tasks.TileHighlightOverlay;
import dorsalor.tasks.ToggleRunTask;
import dorsalor.tasks.WalkToBankTask;
import dorsalor.tasks.WalkToLairTask;

@PluginDescriptor(
	name = "Squire Dorsalor",
	description = "Squire Dorsalor",
	enabledByDefault = false,
	tags = {
			"Dorsalor",
			"rat",
			"king",
			"combat"
	}
)
public class SquireDorsalor extends SquirePlugin {

	@Inject
	private SquireDorsalorConfig config;
	@Inject
	private TileHighlightOverlay overlay;
	// Incremented by incrementCount and zeroed on each start; the overlay shows it along with an
	// hourly rate worked out from it.
	@Getter
	int count;
	// bankOnStart is copied from config at each start, and paused is cleared there too.
	@Setter
	boolean paused, bankOnStart;
	@Inject
	private OverlayManager overlayManager;
	@Getter
	private final HashSet<Prayer> prayers = new HashSet<>();
	@Inject
	private SquireDorsalorBox box;
	// A list, so duplicates are kept: adding the same area twice holds each point twice, and one
	// removeWorldArea call then leaves one copy, since List.remove drops only the first equal
	// element.
	@Getter
	List<WorldPoint> worldPoints = new ArrayList<>();
	@Getter
	@Setter
	boolean enabled = true;
	@Inject
	private EventBus eventBus;
	// Set through setLocked; the overlay prints its value on its last line.
	boolean locked;
	@Getter
	@Inject
	private DorsalorEventListener listener;

	public void clearWorldPoints() {
		worldPoints.clear();
	}

	public void addWorldArea(WorldArea area) {
		worldPoints.addAll(area.toWorldPointList());
	}


	public void addWorldPoints(List<WorldPoint> points) {
		worldPoints.addAll(points);
	}

	@Subscribe
	public void onConfigChanged(final ConfigChanged event) {
	}

	public boolean isSoloIronman() {
		// True when the account type reports ironman or group ironman.
		return LocalPlayer.getAccountType().isIronman() || LocalPlayer.getAccountType().isGroupIronman();
	}

	public void incrementCount() {
		count += 1;
	}


	public void addWorldAreas(List<WorldArea> areas) {
		areas.forEach(a -> worldPoints.addAll(a.toWorldPointList()));
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isPlayerInArena() {
		// Any instanced region counts as the arena, wherever the player stands in it; outside an
		// instance the fixed arena area decides.
		if (Static.getClient().isInInstancedRegion()) {
			return true;
		}

		if (DorsalorConstants.arena.contains(Players.getLocal())) {
			return true;
		}


		return false;
	}

	public void setWorldAreas(List<WorldArea> area) {
		// Clearing first makes this a replace, unlike addWorldAreas, which appends.
		worldPoints.clear();
		area.forEach(a -> worldPoints.addAll(a.toWorldPointList()));
	}

	public void removeWorldArea(WorldArea area) {

		// Each point removes at most one matching entry per call, so a point that was added twice
		// survives one removal.
		for (WorldPoint point : area.toWorldPointList()) {
			if (worldPoints.contains(point)) {
				worldPoints.remove(point);
			}
		}

	}

	public void removeWorldPoints(List<WorldPoint> points) {

		for (WorldPoint point : points) {
			if (worldPoints.contains(point)) {
				worldPoints.remove(point);
			}
		}
	}

	// Guice provider, so the injected config field here and in the overlay receives the instance
	// built by ConfigManager.
	@Provides
	SquireDorsalorConfig provideConfig(final ConfigManager configManager) {
		return configManager.getConfig(SquireDorsalorConfig.class);
	}

	@Override
	protected Class<?>[] tasks() {
		return new Class<?>[]{
			PrayerRestoreTask.class,
			WalkToBankTask.class,
			AttackDorsalorTask.class,
			EnterLairTask.class,
			AttackDorsalorTask.class,
			SpecGearTask.class,
			WalkToLairTask.class,
			ThrallTask.class,
			KillRatsTask.class,
			DodgeRockfallTask.class,
			PrayerFlickingTask.class,
			EatFoodTask.class,
			HighAlchLootTask.class,
			LootingTask.class,
			LootBonesTask.class,
			StaminaTask.class,
			DrinkBoostTask.class,
			DrinkPrayerTask.class,
			ToggleRunTask.class
		};
	}


	@Override
	protected void onStart() {
		// This registration is undone in onStop, so the listener gets events only while the plugin
		// runs.
		eventBus.register(listener);
		listener.resetPlugin();
		overlayManager.add(box);
		overlayManager.add(overlay);
		// Zeroed on every start so the overlay's count and rate cover only the current run.
		count = 0;
		// Read only here; onConfigChanged is empty, so a config edit takes effect at the next
		// start.
		bankOnStart = config.bankOnStart();
		setPaused(false);
	}

	public boolean isBankOnStart() {
		return bankOnStart;
	}

	public boolean isPaused() {
		return paused;
	}

	@Override
	protected void onStop() {
		// Mirrors onStart by removing the listener and the same two overlays.
		eventBus.unregister(listener);
		overlayManager.remove(box);
		overlayManager.remove(overlay);
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
