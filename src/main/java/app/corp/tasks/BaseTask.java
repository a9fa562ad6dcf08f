package app.corp.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

public abstract class BaseTask extends Task
{
    private static final int CORPOREAL_BEAST_ID = 319;

    @Inject
    protected SquireCorpConfig config;

    @Inject
    private SquireCorp squireCorp;

    /**
     * Returns the nearest Corporeal Beast, or null when none is near.
     */
    protected NPC getCorp()
    {
        return NPCs.getNearest(CORPOREAL_BEAST_ID);
    }

    /**
     * Returns false while the plugin is on a banking trip.
     */
    protected boolean canRun()
    {
        return !squireCorp.isActive();
    }

    /**
     * Returns true while the local player is not moving.
     */
    protected boolean isReady()
    {
        return !Players.getLocal().isMoving();
    }
}
