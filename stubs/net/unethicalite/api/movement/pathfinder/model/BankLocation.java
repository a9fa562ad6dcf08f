// Stand-in for the game client: the banks a player walks to.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	/**
	 * Holds only two banks here, unlike the library, which lists many.
	 */
	GRAND_EXCHANGE_BANK(new WorldArea(3160, 3484, 11, 11, 0)),
	FEROX_ENCLAVE_BANK(new WorldArea(3127, 3627, 9, 9, 0));

	@Getter
	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public static BankLocation getNearestCommon()
	{
		return Arrays.stream(values())
			.min(Comparator.comparingInt(bank -> new WorldPoint(bank.area.getX(), bank.area.getY(), bank.area.getPlane())
				.distanceTo(Players.getLocal())))
			.orElseThrow();
	}
}
