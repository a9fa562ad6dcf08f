package gg.normetro.corp;

import app.corp.tasks.AttackCorporealBeastTask;
import app.corp.tasks.BankCheckTask;
import app.corp.tasks.BankingTask;
import app.corp.tasks.CorpLairEntryTask;
import app.corp.tasks.CorpSpecTask;
import app.corp.tasks.DrinkBoostTask;
import app.corp.tasks.DrinkFromPoolTask;
import app.corp.tasks.EatFoodTask;
import app.corp.tasks.EnableRunTask;
import app.corp.tasks.HealTask;
import app.corp.tasks.LoadoutSelector;
import app.corp.tasks.LootingTask;
import app.corp.tasks.NpcKillTask;
import app.corp.tasks.PrayerTask;
import app.corp.tasks.ResetTask;
import app.corp.tasks.RestockTask;
import app.corp.tasks.SpecialAttackTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.corp.overlay.CorpInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

@PluginDescriptor(
        name = "Squire Corporeal Beast",
        description = "Kills the corporeal beast",
        enabledByDefault = false
)
@SquireUtil
public class SquireCorp extends SquirePlugin {

    @Inject
    private LoadoutSelector loadoutSelector;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private CorpInfoBox infoBox;

    @Getter
    private int kills = 0;
    @Getter
    @Setter
    private boolean inCombat;
    @Getter
    @Setter
    private boolean fighting;
    @Setter
    @Getter
    private boolean active = false;
    @Getter
    private long lootValue;
    @Inject
    private EventBus eventBus;

    private static String[] stringConstants;

    static {
        initStringConstants();
    }

    @Subscribe
    public void onLootReceived(NpcLootReceived e) {
        for (ItemStack item : e.getItems()) {
            lootValue += (long) item.getQuantity() * Prices.getItemPrice(item.getId());
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(stringConstants[0])) {
            kills += 1;
        }
    }

    protected void onStart() {
        loadoutSelector.reset();
        kills = 0;
        lootValue = 0;
        active = false;
        eventBus.register(loadoutSelector);
        overlayManager.add(infoBox);
    }

    protected void onStop() {
        eventBus.unregister(loadoutSelector);
        overlayManager.remove(infoBox);
    }

    protected Class<?>[] tasks() {
        return new Class<?>[]{
                EnableRunTask.class,
                PrayerTask.class,
                LootingTask.class,
                AttackCorporealBeastTask.class,
                NpcKillTask.class,
                EatFoodTask.class,
                CorpSpecTask.class,
                DrinkBoostTask.class,
                BankCheckTask.class,
                BankingTask.class,
                HealTask.class,
                SpecialAttackTask.class,
                DrinkFromPoolTask.class,
                RestockTask.class,
                CorpLairEntryTask.class,
                ResetTask.class
        };
    }

    @Provides
    SquireCorpConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireCorpConfig.class);
    }

    // Decodes an encrypted string literal with a DES key derived from the given key text
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        stringConstants = new String[1];
        stringConstants[0] = decryptDes("", "");
    }

}
