/*
 * Sends the player home by the house teleport when health is missing, no beast is near and no
 * banking trip runs.
 */
package app.corp.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Healing")
public class HealTask extends BaseTask
{
    public boolean run()
    {
        // the house's pool heals, see DrinkFromPoolTask
        if (getCorp() != null || !canRun() || Combat.getMissingHealth() <= 0) { return false; }
        TeleportLoader.enterHouse();
        // True records "Healing" as the last task that acted.
        return true;
    }
}
