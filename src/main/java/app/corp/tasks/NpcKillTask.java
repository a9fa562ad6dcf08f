/*
 * Drives combat against the NPC that getCorp returns. When an interactable NPC named strings[0] is
 * present, run either retreats to the house if health is below 45, interacts with it when standing
 * on its tile, or steps to the closest walkable tile at least 2 tiles from it and outside the
 * target's area. Without such an NPC, a projectile with id 319 makes it use the first inventory
 * item with id 11804. onNpcSpawned separately reacts to NPCs that spawn on the player's own tile.
 * The static block runs initConstants, then initStrings, then reads projectileId, and every method
 * relies on the shared constants and strings arrays.
 */
package app.corp.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(
        name = "Killing core",
        priority = 500,
        blocking = true,
        register = true
)
public class NpcKillTask extends BaseTask {

    // Numbers used as array sizes, indices, ids and thresholds
    private static int[] constants;
    // Decoded strings, filled once at class load
    private static String[] strings;
    
    private static final int projectileId;

    static {
        initConstants();
        initStrings();
        // projectileId is read from constants, so it is assigned only after initConstants has
        // filled the array.
        projectileId = constants[2];
    }
    
    @Override
    public boolean run() {
        NPC npc = getCorp();
        // Returns false when there is no target, so nothing else in the method runs.
        if (isNull(npc)) {
            return constants[0] != 0;
        }
        
        NPC aoe = NPCs.getNearest(new String[]{strings[0]});
        // An NPC that exists but is not interactable falls through to the projectile branch
        // instead.
        if (isNotNull(aoe) && !isZero(Reachable.isInteractable(aoe) ? 1 : 0)) {
            // Teleporting takes priority over dodging and returns false, and the health threshold
            // is constants[4], which is 45.
            if (isLessThan(Combat.getCurrentHealth(), constants[4])) {
                TeleportLoader.enterHouse();
                return constants[0] != 0;
            }
    
            // A distance of 0 means the player stands on the NPC's tile, and distance 1 moves the
            // player away; at larger distances nothing happens, but the method still returns true.
            if (isZero(aoe.getWorldLocation().distanceTo(Players.getLocal()))) {
                aoe.interact(strings[constants[5]]);
            } else if (isAtMost(aoe.getWorldLocation().distanceTo(Players.getLocal()), constants[1])) {
                // Candidate tiles are kept only if they are at least 2 tiles from the NPC, outside
                // the target's area and walkable, and the closest one is chosen. For example, a
                // tile 3 from the NPC and 1 from the player beats a tile 2 from the NPC and 2 from
                // the player.
                WorldPoint destination = Players.getLocal().getWorldLocation()
                                                            .createWorldArea(constants[5])
                                                            .toWorldPointList().stream()
                                                            .filter((point) -> isAtLeast(point.distanceTo(aoe.getWorldLocation()), constants[5]) ? constants[1] != 0 : constants[0] != 0)
                                                            .filter((point) -> isZero(npc.getWorldArea().contains(point) ? 1 : 0) ? constants[1] != 0 : constants[0] != 0)
                                                            .filter(Reachable::isWalkable)
                                                            .min(Comparator.comparingInt((point) -> point.distanceTo(Players.getLocal())))
                                                            .orElse(null);
                
                // No tile passed the filters, so the method returns false without moving.
                if (isNull(destination)) return constants[0] != 0;
                Movement.setDestination(destination);
            }
            return constants[1] != 0;
        } else {
            if (isNotNull(Projectiles.getNearest(new int[]{projectileId}))) {
                // Returns true whether or not the item was found and used.
                Item potion = Inventory.getFirst(new int[]{constants[3]});
                if (isNotNull(potion)) {
                    potion.interact(strings[constants[1]]);
                }
                
                return constants[1] != 0;
            }
        }
        
        return constants[0] != 0;
    }
    
    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        NPC npc = event.getNpc();
        
        // NPCs whose name equals strings[3] are ignored, and so is any NPC that did not spawn on
        // the player's exact tile.
        if (isNonZero(npc.getName().equals(strings[constants[6]]) ? 1 : 0)) return;
        if (isZero(npc.getWorldLocation().equals(Players.getLocal().getWorldLocation()) ? 1 : 0)) return;
        
        Item potion = Inventory.getFirst(new int[]{constants[3]});
        if (isNotNull(potion)) {
            // The item is used before the NPC interaction, with the action in strings[4] and then
            // strings[5].
            potion.interact(strings[constants[7]]);
        }
        
        npc.interact(strings[constants[8]]);
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 319;
        constants[3] = 11804;
        constants[4] = 45;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 6;
        constants[10] = 8;
    }

    private static void initStrings() {
        // There are six slots, filled at indexes 0, 1, 2, 3, 4 and 5 through constants 0, 1, 5, 6,
        // 7 and 8.
        strings = new String[constants[9]];
        strings[constants[0]] = decryptBase64Cipher("", "");
        strings[constants[1]] = decryptBase64Cipher("", "");
        strings[constants[5]] = decryptDesString("", "");
        strings[constants[6]] = decodeXorString("", "");
        strings[constants[7]] = decodeXorString("", "");
        strings[constants[8]] = decryptDesString("", "");
    }

    private static String decodeXorString(String encodedText, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
        encodedText = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] textChars = encodedText.toCharArray();
        for (char c : textChars)
            stringBuilder.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
        return String.valueOf(stringBuilder);
    }

    private static String decryptBase64Cipher(String encodedText, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            // constants[5] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[5], secretKeySpec);
            byte[] encrypted = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDesString(String encodedText, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            // A DES key takes 8 bytes (constants[10]), so a longer digest is cut to its first 8
            // bytes, and a shorter one would be zero-padded by Arrays.copyOf.
            keyBytes = Arrays.copyOf(keyBytes, constants[10]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], secretKeySpec);
            byte[] encrypted = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // A failure prints the stack trace and stores null in the string slot instead of
            // aborting class loading.
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int paramInt) {
        return (paramInt == 0);
    }

    private static boolean isNonZero(int paramInt) {
        return (paramInt != 0);
    }

    private static boolean isNull(Object paramObject) {
        return paramObject == null;
    }

    private static boolean isNotNull(Object paramObject) {
        return paramObject != null;
    }

    /**
     * isAtLeast, isAtMost and isLessThan compare the first argument with the second, which lets
     * the lambdas above read as distance-versus-threshold checks.
     */
    private static boolean isAtLeast(int paramInt1, int paramInt2) {
        return (paramInt1 >= paramInt2);
    }

    private static boolean isAtMost(int paramInt1, int paramInt2) {
        return (paramInt1 <= paramInt2);
    }

    private static boolean isLessThan(int paramInt1, int paramInt2) {
        return (paramInt1 < paramInt2);
    }
}
