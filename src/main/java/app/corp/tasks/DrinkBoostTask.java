/*
 * Drinks a boosting potion only while the base task reports ready and the local player is
 * interacting with something, passing the configured boost percentage to the drink helper.
 */
package app.corp.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost")
public class DrinkBoostTask extends BaseTask
{
    public boolean run()
    {
        if (!isReady()) { return false; }
        if (Players.getLocal().getInteracting() == null) { return false; }
        return Combat.drinkBoostingPotion(config.boostPercentage());
    }

}
