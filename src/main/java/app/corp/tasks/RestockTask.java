/*
 * Starts a banking trip by marking the plugin active when the bank loadout lacks items, but only
 * while no trip runs, the player isn't fighting and no beast is near.
 */
package app.corp.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

@TaskDesc(name = "Restocking")
public class RestockTask extends BaseTask
{
    @Inject
    private SquireCorp squireCorp;

    @Inject
    private BankingTask bankingTask;

    public boolean run()
    {
        if (!canRun() || squireCorp.isFighting() || getCorp() != null) { return false; }
        if (!bankingTask.isMissingLoadoutItems()) { return false; }
        squireCorp.setActive(true);
        return true;
    }
}
