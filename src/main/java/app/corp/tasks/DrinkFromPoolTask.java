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
        initConstants();
        initStrings();
    }

    @Override
    public boolean run() {
        if (isZero(canRun() ? 1 : 0)) {
            return constants[0] != 0;
        }
        
        if (isZero(isReady() ? 1 : 0)) {
            return constants[0] != 0;
        }
        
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

    private static String decryptBase64Cipher(String paramString1, String paramString2) {
        try {
            SecretKeySpec secretKeySpec;
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] arrayOfByte1 = messageDigest.digest(paramString2.getBytes(StandardCharsets.UTF_8));
            secretKeySpec = new SecretKeySpec(arrayOfByte1, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKeySpec);
            byte[] arrayOfByte2 = Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8));
            byte[] arrayOfByte3 = cipher.doFinal(arrayOfByte2);
            return new String(arrayOfByte3, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decodeXorString(String paramString1, String paramString2) {
        byte[] arrayOfByte = Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8));
        paramString1 = new String(arrayOfByte, StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] arrayOfChar1 = paramString2.toCharArray();
        int i = constants[0];
        char[] arrayOfChar2 = paramString1.toCharArray();
        for (char c : arrayOfChar2)
            stringBuilder.append((char)(c ^ arrayOfChar1[i++ % arrayOfChar1.length])); 
        return String.valueOf(stringBuilder);
    }

    private static boolean isZero(int paramInt) {
        return (paramInt == 0);
    }

    private static boolean isNull(Object paramObject) {
        return (paramObject == null);
    }
}
