package app.corp.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Looting item", priority = 100, blocking = true)
public class LootingTask extends BaseTask
{
    public boolean run()
    {
        if (isZero(canRun() ? 1 : 0))
        {
            return initIntConstants[0] != 0;
        }

        TileItem item = TileItems.getNearest(lootItem ->
                ((isGreater(lootItem.getQuantity() * Prices.getItemPrice(lootItem.getId()), config.lootThreshold()) && isNonZero(Reachable.isInteractable(lootItem) ? 1 : 0) ? initIntConstants[1] : initIntConstants[0]) & 1) != 0);

        if (isNull(item))
            return initIntConstants[0] != 0;

        if (isNonZero(Inventory.isFull() ? 1 : 0))
        {
            Item inventoryItem = Inventory.getAll(Item::isTradable)
                    .stream()
                    .min(Comparator.comparingInt(i -> i.getQuantity() * Prices.getItemPrice(i.getId())))
                    .orElse(null);

            if (isNull(inventoryItem))
                return initIntConstants[0] != 0;

            if (isGreater(
                    Prices.getItemPrice(inventoryItem.getId()) * inventoryItem.getQuantity(),
                    Prices.getItemPrice(item.getId()) * item.getQuantity()))
                return initIntConstants[0] != 0;

            inventoryItem.interact(initStringConstants[initIntConstants[0]]);
        }

        item.interact(initStringConstants[initIntConstants[1]]);

        return initIntConstants[1] != 0;
    }

    private static boolean lessThan (int a, int b)
    {
        return a < b;
    }

    private static boolean isZero(int a)
    {
        return a == 0;
    }

    private static boolean isGreater(int a, int b)
    {
        return a > b;
    }

    private static boolean isNonZero(int a)
    {
        return a != 0;
    }

    private static boolean isNull(Object a)
    {
        return a == null;
    }

    private static int[] initIntConstants;
    private static String[] initStringConstants;

    private static void initIntConstants()
    {
        initIntConstants = new int[3];
        initIntConstants[0] = (0x2f ^ 8) & ~(0x83 ^ 0xb4);
        initIntConstants[1] = " ".length();
        initIntConstants[2] = "  ".length();
    }

    private static void initStringConstants()
    {
        initStringConstants = new String[initIntConstants[2]];
        initStringConstants[initIntConstants[0]] = decryptString("", "");
        initStringConstants[initIntConstants[1]] = decodeXorString("", "");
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

    // Decrypts the Base64 text with a key derived from the digest of the given key; returns null on failure
    private static String decryptString(String encodedText, String key)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(initIntConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initIntConstants();
        initStringConstants();
    }
}
