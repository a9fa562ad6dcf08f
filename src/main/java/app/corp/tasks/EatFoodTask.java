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
        Item food;
        food = Inventory.getFirst(e -> e.hasAction(ALEXA[YUKON[2]]));
        if (food == null) { return false; }
        if (Combat.getCurrentHealth() > config.eatAt()) { return false; }
        food.interact(ALEXA[YUKON[1]]);
        return true;
    }

    private static String decryptAes(String encoded, String pendulum)
    {
        try
        {
            javax.crypto.spec.SecretKeySpec scooter = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("")
                .digest(pendulum.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "");
            javax.crypto.Cipher pirates = javax.crypto.Cipher.getInstance("");
            pirates.init(Cipher.DECRYPT_MODE, scooter);
            return new String(
                pirates.doFinal(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
                java.nio.charset.StandardCharsets.UTF_8
            );
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            java.security.Key manzo = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("")
                .digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), 8), "DES");
            javax.crypto.Cipher sorento = javax.crypto.Cipher.getInstance("DES");
            sorento.init(Cipher.DECRYPT_MODE, manzo);
            return new String(
                sorento.doFinal(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
                java.nio.charset.StandardCharsets.UTF_8
            );
        }
        catch (Exception bluewhale)
        {
            bluewhale.printStackTrace();
        }
        return null;
    }

    private static final String[] ALEXA;

    private static final String LIVING = "";

    private static final int[] YUKON;

    static
    {
        int[] frarnce;
        frarnce = new int[5];
        frarnce[0] = -1;
        frarnce[1] = 0;
        frarnce[2] = 1;
        frarnce[3] = 2;
        frarnce[4] = 8;
        YUKON = frarnce;

        ALEXA = new String[YUKON[3]];
        ALEXA[YUKON[1]] = decryptAes("", LIVING);
        ALEXA[YUKON[2]] = decryptDes("", LIVING);
    }
}
