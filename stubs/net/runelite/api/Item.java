// Stand-in for the game client: an item carried in the inventory or worn.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item extends Interactable
{
	public Item(int id, String name, String... actions)
	{
		super(id, name, actions);
	}

	public int getSlot()
	{
		return Static.getClient().getInventory().indexOf(this);
	}
}
