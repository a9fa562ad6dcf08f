package app.corp.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Specing Corp")
public class CorpSpecTask extends BaseTask
{
    @Inject
    private SquireCorp squireCorp;

    @Inject
    private LoadoutSelector loadoutSelector;

    public boolean run()
    {
        if (isZero(canRun() ? 1 : 0))
        {
            return initIntConstants[0] != 0;
        }

        NPC npc = getCorp();
        if (!isNonNull(npc) || isZero(Reachable.isInteractable(npc) ? 1 : 0))
        {
            return initIntConstants[0] != 0;
        }

        if (isNonZero(npc.isDead() ? 1 : 0))
        {
            return initIntConstants[0] != 0;
        }

        // Another non-friend player is already attacking the NPC
        if (isNonNull(Players.getNearest(player -> ((isNotSame(player, Players.getLocal()) && isSame(player.getInteracting(), npc) && isZero(player.isFriend() ? 1 : 0) ? initIntConstants[1] : initIntConstants[0]) & 1) != 0)))
        {
            squireCorp.setInCombat(initIntConstants[1] != 0);
            return initIntConstants[0] != 0;
        }

        EquipmentSetup setup = loadoutSelector.selectLoadout();

        if (isNull(setup))
            return initIntConstants[0] != 0;

        if (isAtLeast(Combat.getSpecEnergy(), initIntConstants[2]) && !lessThan(Combat.getCurrentHealth(), initIntConstants[3]))
        {
            if (isZero(Gear.isEquipped(setup.getIds()) ? 1 : 0))
            {
                Gear.swapTo(setup);
                return initIntConstants[1] != 0;
            }

            if (isZero(Combat.isSpecEnabled() ? 1 : 0))
                Combat.toggleSpec();

            npc.interact(initStringConstants[initIntConstants[0]]);
            squireCorp.setFighting(initIntConstants[1] != 0);
            return initIntConstants[1] != 0;
        }

        TeleportLoader.enterHouse();

        return initIntConstants[0] != 0;
    }

    private static boolean isZero(int a)
    {
        return a == 0;
    }

    private static boolean isNonNull(Object a)
    {
        return a != null;
    }

    private static boolean isNonZero(int a)
    {
        return a != 0;
    }

    private static boolean isNotSame(Object a, Object b)
    {
        return a != b;
    }

    private static boolean isSame(Object a, Object b)
    {
        return a == b;
    }

    private static boolean isNull(Object a)
    {
        return a == null;
    }

    private static boolean isAtLeast(int a, int b)
    {
        return a >= b;
    }

    private static boolean lessThan (int a, int b)
    {
        return a < b;
    }

    private static int[] initIntConstants;
    private static String[] initStringConstants;

    private static void initIntConstants()
    {
        initIntConstants = new int[4];
        initIntConstants[0] = (105 + 76 - 80 + 118 ^ 36 + 105 - 125 + 129) & (36 + 206 - 230 + 205 ^ 114 + 18 - 65 + 80 ^ -" ".length());
        initIntConstants[1] = " ".length();
        initIntConstants[2] = 0x76 ^ 0x44;
        initIntConstants[3] = 0x1a ^ 0x4d ^ (0x43 ^ 0x39);
    }

    private static void initStringConstants()
    {
        initStringConstants = new String[initIntConstants[1]];
        initStringConstants[initIntConstants[0]] = decodeXorString("", "");
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXorString(String encodedText, String key)
    {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedText = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = initIntConstants[0];
        char[] textChars = encodedText.toCharArray();
        for (int i = initIntConstants[0], length = textChars.length; lessThan(i, length); i++)
        {
            char textChar = textChars[i];
            char decodedChar = (char) (textChar ^ keyChars[keyIndex % keyChars.length]);
            decodedText.append(decodedChar);
            keyIndex++;
        }
        return String.valueOf(decodedText);
    }

    static {
        initIntConstants();
        initStringConstants();
    }
}
