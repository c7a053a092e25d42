// Stand-in for the game client: a projectile in flight, with the game cycles left until it lands.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Projectile
{
	private final int id;
	private final int remainingCycles;
}
