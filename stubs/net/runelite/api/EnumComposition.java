// Stand-in for the game client: a cache enum, keys mapped to int values.
package net.runelite.api;

import java.util.Map;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class EnumComposition
{
	private final Map<Integer, Integer> values;

	public int[] getKeys()
	{
		return values.keySet().stream().mapToInt(Integer::intValue).toArray();
	}

	/**
	 * A missing key gives -1 here; the client's enum gives its own default value instead.
	 */
	public int getIntValue(int key)
	{
		return values.getOrDefault(key, -1);
	}
}
