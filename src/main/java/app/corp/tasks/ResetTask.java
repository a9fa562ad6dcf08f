/*
 * Clears the plugin's in-combat and fighting flags on every tick that finds no Corporeal Beast
 * nearby.
 */
package app.corp.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

@TaskDesc(name = "Resetting")
public class ResetTask extends BaseTask
{
    @Inject
    private SquireCorp squireCorp;

    public boolean run()
    {
        if (getCorp() == null)
        {
            squireCorp.setInCombat(false);
            squireCorp.setFighting(false);
        }
        // Always false, so this task never becomes the current task.
        return false;
    }
}
