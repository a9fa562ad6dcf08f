// Stand-in for the game client: the query statics' search for the nearest match to the local player.
package net.unethicalite.api.entities;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.Locatable;

final class Nearest
{
	static <T extends Locatable> T of(Collection<T> candidates, Predicate<? super T> filter)
	{
		Locatable local = Players.getLocal();
		return candidates.stream()
			.filter(filter)
			.min(Comparator.comparingInt(candidate -> candidate.getWorldLocation().distanceTo(local)))
			.orElse(null);
	}
}
