/*
 * Decides whether to act on a nearby object. The task returns false when it cannot run, is not
 * ready, or no object named by strings[0] exists, and otherwise interacts with that object using
 * the action in strings[1] and returns true. The static block fills the shared constants array and
 * then the strings array, and every method reads from both.
 */
package app.corp.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
        name = "Drinking from pool"
)
public class DrinkFromPoolTask extends BaseObjectTask {

    // Numbers used as array sizes, indices and cipher mode
    private static int[] constants;
    // Decoded strings, filled once at class load
    private static String[] strings;

    static {
        // initConstants must run first, because initStrings sizes and indexes its array from
        // constants and both decoders read constants too; reversing the calls would throw
        // NullPointerException during class loading.
        initConstants();
        initStrings();
    }

    @Override
    public boolean run() {
        // constants[0] is 0, so each early return yields false, and only the interaction path
        // returns true (constants[1] is 1).
        if (isZero(canRun() ? 1 : 0)) {
            return constants[0] != 0;
        }
        
        if (isZero(isReady() ? 1 : 0)) {
            return constants[0] != 0;
        }
        
        // Looks up the nearest tile object whose name matches strings[0], giving null when none is
        // found.
        TileObject pool = TileObjects.getNearest(new String[]{strings[0]});
        if (isNull(pool)) {
            return constants[0] != 0;
        }
        
        pool.interact(strings[1]);
        return constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decodeXorString("", "");
        strings[constants[1]] = decryptBase64Cipher("", "");
    }

    private static String decryptBase64Cipher(String encodedText, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE, and the key is the digest of
            // the key text's UTF-8 bytes.
            cipher.init(constants[2], secretKeySpec);
            byte[] encrypted = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text, then XORs each character with the key, cycling through the key; for
     * key "ab" and decoded "xyz" the pairs are x^a, y^b, z^a. The key must be non-empty because
     * the index is taken modulo its length.
     */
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

    private static boolean isZero(int paramInt) {
        return (paramInt == 0);
    }

    private static boolean isNull(Object paramObject) {
        return (paramObject == null);
    }
}
