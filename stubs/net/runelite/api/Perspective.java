// Stand-in for the game client's renderer: a top-down view, 32 pixels a tile, the local player's tile in the middle of a 512x512 canvas.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public final class Perspective
{
	private static final int TILE_PIXELS = 32;
	private static final int CENTRE = 256;

	private Perspective()
	{
	}

	/**
	 * This never gives null; the client gives null for tiles it cannot project.
	 */
	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		LocalPoint player = client.getLocalPlayer().getLocalLocation();
		int left = CENTRE + (point.getX() - player.getX()) * TILE_PIXELS / 128 - TILE_PIXELS / 2;
		int top = CENTRE - (point.getY() - player.getY()) * TILE_PIXELS / 128 - TILE_PIXELS / 2;
		return new Polygon(new int[]{left, left + TILE_PIXELS, left + TILE_PIXELS, left},
			new int[]{top, top, top + TILE_PIXELS, top + TILE_PIXELS}, 4);
	}
}
