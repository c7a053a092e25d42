// Stand-in for the game client: the world as the client would see it, set up by the host, and a log of the actions the plugin makes the player take.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.account.AccountType;

@Getter
@Setter
public class Client
{
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<Projectile> projectiles = new ArrayList<>();
	private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> equipment = new ArrayList<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final Map<Integer, EnumComposition> enums = new HashMap<>();
	private final Set<WorldPoint> blockedTiles = new HashSet<>();
	// The client's store of saved setups (bank loadouts, equipment setups), by name.
	private final Map<String, Object> setups = new HashMap<>();
	private final List<String> actions = new ArrayList<>();
	private int runEnergy = 100;
	private boolean runEnabled;
	private boolean staminaActive;
	private int specialAttackEnergy = 100;
	private boolean specialAttackEnabled;
	private boolean inInstancedRegion;
	private int[] mapRegions = new int[0];
	private AccountType accountType = AccountType.NORMAL;
	// South-west corner of the loaded 104x104 scene, and the plane the player is on.
	private int baseX;
	private int baseY;
	private int plane;

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public EnumComposition getEnum(int id)
	{
		return enums.getOrDefault(id, new EnumComposition(Map.of()));
	}

	/**
	 * The client has no such log; here Interactable.interact, BankLoadout.withdraw and other calls
	 * append to it, and getActions reads it back.
	 */
	public void log(String action)
	{
		actions.add(action);
	}
}
