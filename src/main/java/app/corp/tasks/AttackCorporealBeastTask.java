package app.corp.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@Singleton
@TaskDesc(name = "Attacking corporeal beast")
public class AttackCorporealBeastTask extends BaseTask {
    @Inject
    private SquireCorp corp;

    @Inject
    private LoadoutSelector loadoutSelector;



    private static boolean isSameReference(Object first, Object second) {
        return first == second;
    }

    private static boolean isLess(int first, int second) {
        return first < second;
    }

    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    private static boolean isNotEqual(int first, int second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNotSameReference(Object first, Object second) {
        return first != second;
    }

    private static String decryptDes(String cipherText, String keySource) {
        try {
            final SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keySource.getBytes(StandardCharsets.UTF_8)), intConstants[13]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[7], desKey);
            final byte[] encrypted = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipherBase64(String cipherText, String keySource) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keySource.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[7], keySpec);
            final byte[] encrypted = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        if (isNotEqual(loadoutSelector.selectWeaponId(), intConstants[0])) {
            return intConstants[1] != 0;
        }

        final NPC beast = getCorp();
        if (!(isNotNull(beast)) || !(isNonZero((Reachable.isInteractable(beast)) ? 1 : 0)) || isNonZero((beast.isDead()) ? 1 : 0)) {
            return intConstants[1] != 0;
        }

        // Another non-friend player already fighting the same target
        final Player interactingPlayer = Players.getNearest(player -> {
            if (isNotSameReference(player, Players.getLocal()) && isSameReference(player.getInteracting(), beast) && isZero((player.isFriend()) ? 1 : 0)) {
                return intConstants[2] != 0;
            }

            return intConstants[1] != 0;
        });
        if (isNotNull(interactingPlayer)) {
            corp.setInCombat(intConstants[2] != 0);
            return intConstants[1] != 0;
        }

        if (isLess(Combat.getCurrentHealth(), intConstants[3])) {
            TeleportLoader.enterHouse();
            return intConstants[1] != 0;
        }

        if (isAtLeast(Combat.getSpecEnergy(), intConstants[4]) && isNonZero((shouldSwitchGear(beast)) ? 1 : 0)) {
            final Item weapon = Inventory.getFirst(new String[]{stringConstants[intConstants[1]]});
            if (isNotNull(weapon)) {
                weapon.interact(stringConstants[intConstants[2]]);
            }

            if (isZero((Combat.isSpecEnabled()) ? 1 : 0)) {
                Combat.toggleSpec();
            }
        } else if (isAtLeast(Combat.getSpecEnergy(), intConstants[5]) && isZero((shouldSwitchGear(beast)) ? 1 : 0)) {
            final Item ring = Inventory.getFirst(new int[]{intConstants[6]});
            if (isNotNull(ring)) {
                ring.interact(stringConstants[intConstants[7]]);
            }

            if (isZero((Combat.isSpecEnabled()) ? 1 : 0)) {
                Combat.toggleSpec();
            }
        } else {
            final EquipmentSetup setup = config.fightLoadout().selected(EquipmentSetup.class);
            if (isZero((Gear.isEquipped(setup.getIds())) ? 1 : 0)) {
                Gear.swapTo(setup);
            }
        }

        if (isSameReference(Players.getLocal().getInteracting(), beast)) {
            return intConstants[1] != 0;
        }

        beast.interact(stringConstants[intConstants[8]]);
        return intConstants[2] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[12]];
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptCipherBase64("", "");
        stringConstants[intConstants[7]] = xorDecode("", "");
        stringConstants[intConstants[8]] = decryptDes("", "");
        stringConstants[intConstants[9]] = decryptCipherBase64("", "");
        stringConstants[intConstants[10]] = xorDecode("", "");
    }

    private static String xorDecode(String encoded, String key) {
        final byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(decoded, StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(builder);
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    private boolean shouldSwitchGear(NPC beast) {
        if (isZero((Inventory.contains(new String[]{stringConstants[intConstants[9]]})) ? 1 : 0) && isZero((Equipment.contains(new String[]{stringConstants[intConstants[10]]})) ? 1 : 0)) {
            return intConstants[1] != 0;
        }

        return (isLess(beast.getHealthRatio(), intConstants[11]) && isGreater(beast.getHealthRatio(), intConstants[2])) ? intConstants[2] != 0 : intConstants[1] != 0;
    }

    private static boolean isGreater(int first, int second) {
        return first > second;
    }

    private static void initIntConstants() {
        intConstants = new int[14];
        intConstants[0] = -1;
        intConstants[1] = 0 & 0x0;
        intConstants[2] = 1;
        intConstants[3] = 45;
        intConstants[4] = 30;
        intConstants[5] = 50;
        intConstants[6] = 11804;
        intConstants[7] = 2;
        intConstants[8] = 3;
        intConstants[9] = 4;
        intConstants[10] = 5;
        intConstants[11] = 200;
        intConstants[12] = 6;
        intConstants[13] = 8;
    }

}
