// Stand-in for the task framework: a saved bank loadout, the gear to wear and the items to carry.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@AllArgsConstructor
public class BankLoadout
{
	@Getter
	private final EquipmentSetup equipmentSetup;
	private final List<Integer> inventory;

	// Withdraws what the player lacks of the loadout; true when nothing was missing.
	public boolean withdraw()
	{
		List<Integer> wanted = new ArrayList<>(inventory);
		wanted.addAll(equipmentSetup.getItems().values());
		boolean complete = true;
		for (int id : new LinkedHashSet<>(wanted))
		{
			int missing = Collections.frequency(wanted, id) - Inventory.getCount(item -> item.getId() == id) - (Equipment.contains(id) ? 1 : 0);
			if (missing > 0)
			{
				Static.getClient().log("withdraw " + missing + " x " + id);
				complete = false;
			}
		}
		return complete;
	}
}
