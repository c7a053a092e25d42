// Stand-in for the game client: a rectangle of tiles.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Locatable;

public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(WorldPoint southWest, WorldPoint northEast)
	{
		this(southWest.getX(), southWest.getY(), northEast.getX() - southWest.getX() + 1,
			northEast.getY() - southWest.getY() + 1, southWest.getPlane());
	}

	private WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				points.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return points;
	}

	public boolean contains(Locatable locatable)
	{
		WorldPoint point = locatable.getWorldLocation();
		return point.getPlane() == plane && spansX(point) && spansY(point);
	}

	// The area grown by the given number of tiles on every side.
	public WorldArea offset(int tiles)
	{
		return new WorldArea(x - tiles, y - tiles, width + 2 * tiles, height + 2 * tiles, plane);
	}

	// A tile beside the area's edge, not at a corner: melee reaches it.
	public boolean isInMeleeDistance(WorldPoint point)
	{
		boolean besideWestOrEast = spansY(point) && (point.getX() == x - 1 || point.getX() == x + width);
		boolean besideSouthOrNorth = spansX(point) && (point.getY() == y - 1 || point.getY() == y + height);
		return point.getPlane() == plane && (besideWestOrEast || besideSouthOrNorth);
	}

	private boolean spansX(WorldPoint point)
	{
		return point.getX() >= x && point.getX() < x + width;
	}

	private boolean spansY(WorldPoint point)
	{
		return point.getY() >= y && point.getY() < y + height;
	}
}
