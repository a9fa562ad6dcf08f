/*
 * Eats one food item per call while the player's health is at or below the configured threshold,
 * as a blocking task with priority 100. Food is the first inventory item that offers the action
 * stringConstants[1], and it is used through the action stringConstants[0]. Both strings are
 * decrypted once in the static initializer. The task does nothing whenever the loadout selector
 * returns a weapon ID other than -1.
 */
package app.corp.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import javax.crypto.Cipher;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", blocking = true, priority = 100)
public class EatFoodTask extends BaseTask
{
    @Inject
    private LoadoutSelector loadoutSelector;

    public boolean run()
    {
        if (loadoutSelector.selectWeaponId() != -1) { return false; }
        Item food = Inventory.getFirst(e -> e.hasAction(stringConstants[intConstants[2]]));
        if (food == null) { return false; }
        // Eating also happens when health equals eatAt: with eatAt 40, health 40 eats but health
        // 41 does not.
        if (Combat.getCurrentHealth() > config.eatAt()) { return false; }
        food.interact(stringConstants[intConstants[1]]);
        return true;
    }

    /**
     * Uses the digest of the key text directly as the key bytes, then Base64-decodes the input and
     * decrypts it; any failure prints the stack trace and returns null.
     */
    private static String decryptAes(String encoded, String key)
    {
        try
        {
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("")
                .digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(
                cipher.doFinal(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
                java.nio.charset.StandardCharsets.UTF_8
            );
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Works like decryptAes, except that the digest is cut to its first 8 bytes to form a DES key.
     */
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            java.security.Key secretKey = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("")
                .digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), 8), "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(
                cipher.doFinal(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
                java.nio.charset.StandardCharsets.UTF_8
            );
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    private static final String[] stringConstants;

    private static final String LIVING = "";

    private static final int[] intConstants;

    /**
     * Fills intConstants before stringConstants, because the string array's length and slot
     * indexes are read from it.
     */
    static
    {
        intConstants = new int[5];
        intConstants[0] = -1;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 8;

        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = decryptAes("", LIVING);
        stringConstants[intConstants[2]] = decryptDes("", LIVING);
    }
}
