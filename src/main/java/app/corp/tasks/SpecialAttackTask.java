/*
 * Sends the player home by the house teleport to refill special attack energy when it is below
 * 100, no beast is near and no banking trip runs.
 */
package app.corp.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Restoring special attack")
public class SpecialAttackTask extends BaseTask
{
    // the energy CorpLairEntryTask asks for before it lets the player in
    private static final int FULL_SPECIAL_ATTACK = 100;

    public boolean run()
    {
        if (getCorp() != null || !canRun() || Combat.getSpecEnergy() >= FULL_SPECIAL_ATTACK) { return false; }
        TeleportLoader.enterHouse();
        // True records "Restoring special attack" as the last task that acted.
        return true;
    }
}
