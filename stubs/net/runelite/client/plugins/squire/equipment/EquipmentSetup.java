// Stand-in for the task framework: a saved set of worn items, one item id a slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@AllArgsConstructor
public class EquipmentSetup
{
	@Getter
	private final Map<EquipmentInventorySlot, Integer> items;

	public Integer get(EquipmentInventorySlot slot)
	{
		return items.get(slot);
	}

	public boolean isEquipped()
	{
		return items.values().stream().allMatch(Equipment::contains);
	}

	// Wears each item of the setup that is not worn and that the inventory holds.
	public void swap()
	{
		for (int id : items.values())
		{
			Item item = Inventory.getFirst(id);
			if (!Equipment.contains(id) && item != null)
			{
				item.interact("Wear");
			}
		}
	}
}
