// Stand-in for the game client: worn equipment slots.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	/**
	 * The client's enum lists every worn slot, not just these two.
	 */
	WEAPON,
	SHIELD
}
