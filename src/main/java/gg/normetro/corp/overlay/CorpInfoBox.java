package gg.normetro.corp.overlay;

import app.corp.tasks.LoadoutSelector;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.corp.SquireCorp;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class CorpInfoBox extends OverlayPanel {

    private final SquireCorp plugin;
    private final TaskManager taskManager;
    private final LoadoutSelector loadoutSelector;

    @Inject
    public CorpInfoBox(SquireCorp plugin, LoadoutSelector loadoutSelector) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.loadoutSelector = loadoutSelector;
        setPosition(OverlayPosition.TOP_LEFT);
    }

    public String formatPerHour(long value) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (!duration.isZero()) {
            return String.format(stringConstants[10], ((double) value) * Duration.ofHours(1).toMillis() / duration.toMillis());
        } else {
            return stringConstants[11];
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {

        if (plugin.isPaintDisabled()) {
            return null;
        }

        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(stringConstants[0])
                .build()
        );

        panelComponent.getChildren().add(LineComponent.builder()
                        .left(stringConstants[1])
                        .right(taskManager.getCurrentTask())
                        .build()
        );

        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren().add(LineComponent.builder()
                        .left(stringConstants[2])
                        .right(Time.format(duration))
                        .build()
        );

        panelComponent.getChildren().add(LineComponent.builder()
                    .left(stringConstants[3])
                    .right(plugin.getKills() + "" + formatPerHour(plugin.getKills()) + "")
                    .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[4])
                .right(plugin.getLootValue() + "" + formatPerHour(plugin.getLootValue()) + "")
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                        .left(stringConstants[5])
                        .right(plugin.isActive() + "")
                        .build()
        );

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[6])
                .right(plugin.isInCombat() + "")
                .build()
        );

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[7])
                .right(String.valueOf(loadoutSelector.getDwhHitCount()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[8])
                .right(String.valueOf(loadoutSelector.getArcLightHitCount()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[9])
                .right(String.valueOf(loadoutSelector.getBgsDamage()))
                .build());

        return super.render(graphics);
    }

    private static String[] stringConstants;

    static {
        initStringConstants();
    }

    // Decodes an encrypted string literal; the key is the full digest of the key text
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec;

            secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        return null;
    }

    // Decodes a Base64 string XORed with the repeating key text
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int i = 0, keyIndex = 0; i < encoded.length(); i++, keyIndex++) {
            out.append((char) (encoded.charAt(i) ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(out);
    }

    // Decodes an encrypted string literal with a DES key derived from the given key text
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec;

            secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        return null;
    }

    private static void initStringConstants() {
        stringConstants = new String[12];
        stringConstants[0] = decryptCipher("", "");
        stringConstants[1] = decryptCipher("", "");
        stringConstants[2] = decryptCipher("", "");
        stringConstants[3] = decryptXor("", "");
        stringConstants[4] = decryptDes("", "");
        stringConstants[5] = decryptXor("", "");
        stringConstants[6] = decryptXor("", "");
        stringConstants[7] = decryptDes("", "");
        stringConstants[8] = decryptXor("", "");
        stringConstants[9] = decryptCipher("", "");
        stringConstants[10] = decryptDes("", "");
        stringConstants[11] = decryptCipher("", "");
    }

}
