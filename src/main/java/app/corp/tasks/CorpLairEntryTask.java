package app.corp.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Entering corp lair")
public class CorpLairEntryTask extends BaseTask
{
    @Inject
    private SquireCorp squireCorp;

    public boolean run()
    {
        if (isZero(canRun() ? 1 : 0))
        {
            return initIntConstants[0] != 0;
        }

        NPC corpActor = getCorp();

        if (!isNonNull(corpActor) || isZero(Reachable.isInteractable(corpActor) ? 1 : 0))
        {
            if (isZero(Dialog.isViewingOptions() ? 1 : 0))
            {
                TileObject lair = TileObjects.getNearest(firstObjectId);
                if (isNonNull(lair) && isZero(Reachable.isInteractable(lair) ? 1 : 0))
                {
                    // The first object is out of reach, so use the second one instead
                    lair = TileObjects.getNearest(secondObjectId);

                    if (isNull(lair))
                        return initIntConstants[0] != 0;

                    lair.interact(initStringConstants[initIntConstants[0]]);
                }
                else
                {
                    if (isNull(lair))
                        return initIntConstants[0] != 0;

                    if (!Players.getLocal().getWorldLocation().equals(lair.getWorldLocation()))
                    {
                        Movement.setDestination(lair.getWorldLocation());
                        return initIntConstants[1] != 0;
                    }

                    if (!isNonPositive(Combat.getMissingHealth()) || lessThan(Combat.getSpecEnergy(), initIntConstants[6]))
                    {
                        TeleportLoader.enterHouse();
                    }

                    return initIntConstants[0] != 0;
                }
            }
            else
            {
                Dialog.chooseOption(initIntConstants[2]);
                sleep(initIntConstants[3]);
            }

            return initIntConstants[1] != 0;
        }

        if (isNonZero(corpActor.isDead() ? 1 : 0))
        {
            squireCorp.setFighting(initIntConstants[0] != 0);
            sleep(initIntConstants[1]);
        }

        return initIntConstants[0] != 0;
    }

    private static boolean isZero(int a)
    {
        return a == 0;
    }

    private static boolean isNonZero(int a)
    {
        return a != 0;
    }

    private static boolean isNonNull(Object a)
    {
        return a != null;
    }

    private static boolean isNonPositive(int a)
    {
        return a <= 0;
    }

    private static boolean lessThan (int a, int b)
    {
        return a < b;
    }

    private static boolean isNull(Object a)
    {
        return a == null;
    }

    private static final int secondObjectId;
    private static final int firstObjectId;

    private static int[] initIntConstants;
    private static String[] initStringConstants;

    private static void initIntConstants()
    {
        initIntConstants = new int[7];
        initIntConstants[0] = (0x19 ^ 2) & ~(0x60 ^ 0x7b);
        initIntConstants[1] = 0xb9 ^ 0xa5 ^ (0x78 ^ 0x6e);
        initIntConstants[2] = " ".length();
        initIntConstants[3] = "  ".length();
        initIntConstants[4] = -(~0x3b04 & 0x7f06) & (~0x2042 & 0x66e7);
        initIntConstants[5] = -(~0x5320 & 0x777b) & (~0x5900 & 0x7fff);
        initIntConstants[6] = 0xc1 ^ 0xa5;
    }

    private static void initStringConstants()
    {
        initStringConstants = new String[initIntConstants[2]];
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
        secondObjectId = initIntConstants[5];
        firstObjectId = initIntConstants[4];
    }
}
