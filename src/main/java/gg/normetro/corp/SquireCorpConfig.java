/*
 * Declares the plugin's settings in the squirecorp group: five loadout selections and three
 * numeric thresholds. Each default method gives the value used until the user sets one through
 * RuneLite's config. The tests write these keys through ConfigManager, so each keyName here must
 * match the key string they pass.
 */
package gg.normetro.corp;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.LoadoutSelection;

@ConfigGroup("squirecorp")
public interface SquireCorpConfig extends Config
{
    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout withdrawn on each banking trip")
    default LoadoutSelection bankLoadout()
    {
        // Every loadout default wraps null, so an unset loadout still gives a LoadoutSelection
        // object rather than null.
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "fightLoadout", name = "Fight gear", description = "The gear worn to fight the beast")
    default LoadoutSelection fightLoadout()
    {
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "dwhLoadout", name = "Dragon warhammer gear", description = "The gear worn to special attack with the dragon warhammer")
    default LoadoutSelection dwhLoadout()
    {
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "arcLightLoadout", name = "Arclight gear", description = "The gear worn to special attack with Arclight")
    default LoadoutSelection arcLightLoadout()
    {
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "bgsLoadout", name = "Bandos godsword gear", description = "The gear worn to special attack with the Bandos godsword")
    default LoadoutSelection bgsLoadout()
    {
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "boostPercentage", name = "Boost percentage", description = "Drink a boosting potion once the boost falls below this percentage")
    default int boostPercentage()
    {
        return 10;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat once health is at or below this")
    default int eatAt()
    {
        // In the tests, a player at 40 of 99 health in the fight is sent home; 40 is below this
        // default of 50.
        return 50;
    }

    @ConfigItem(keyName = "lootThreshold", name = "Loot threshold", description = "Loot items worth more than this")
    default int lootThreshold()
    {
        // With this default, the tests' Ashes at 500 are left on the ground and the Spirit shield
        // at 5000 is looted.
        return 1000;
    }
}
