/*
 * Tracks, per equipped weapon id, how many damaging hits the local player lands on its current
 * target with special attack on, and how much damage those hits deal, then uses those tallies to
 * pick a loadout or weapon id. Game ticks record the target, weapon and spec toggle, and hitsplat
 * events add to the two shared maps. A death of the tracked NPC, a lost connection or the login
 * screen clears the maps. selectLoadout and selectWeaponId walk the same priority: DWH below four
 * hits, then Arclight below seven, then BGS below 400 damage.
 */
package app.corp.tasks;

import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@Singleton
public class LoadoutSelector
{
    @Inject
    SquireCorpConfig config;

    private static final int DWH_WEAPON_ID = 13576;
    private static final int BGS_WEAPON_ID = 11804;
    private static final int ARCLIGHT_WEAPON_ID = 19675;
    private Actor target;

    private int weaponId;
    private static String[] npcNames;

    private boolean lastSpecEnabled;
    private boolean specEnabled;

    /**
     * Keyed by the weapon id held on the tick before the hit, which is -1 when the weapon slot was
     * empty.
     */
    private final Map<Integer, Integer> hitCounts = new HashMap<Integer, Integer>();
    private final Map<Integer, Integer> damageTotals = new HashMap<Integer, Integer>();

    private static final int DWH_TARGET_HIT_COUNT = 4;
    private static final int ARCLIGHT_TARGET_HIT_COUNT = 7;
    private static final int BGS_TARGET_DAMAGE = 400;
    private static final int HEALTH_RATIO = 150;

    /**
     * Index table read throughout: [1] is 0, the default for missing map entries; [3] is 1, the
     * per-hit increment; [10] is -1, meaning no weapon or no choice; [11] is 2, both a name index
     * and the cipher mode; [12] is 3, the name array size; [13] is 8, the DES key length.
     */
    private static int[] constants;

    static {
        // Constants must be filled first, because initNpcNames sizes and indexes its array through
        // them.
        initConstants();
        initNpcNames();
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }

    @Subscribe
    public void onActorDeath(final ActorDeath event) {
        // Compares the dead actor's name with npcNames[2]; deaths of any other actor leave the
        // tallies untouched.
        final boolean isTrackedNpc = event.getActor().getName().equals(LoadoutSelector.npcNames[LoadoutSelector.constants[11]]);
        if (isZero(isTrackedNpc ? 1 : 0)) {
            return;
        }
        // Clearing both maps on the tracked NPC's death starts the next kill at zero hits and zero
        // damage.
        this.hitCounts.clear();
        this.damageTotals.clear();
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    public boolean isBgsReady() {
        // Ready while total BGS damage stays under 400; for example, 380 after two hits is still
        // ready, and 410 is not.
        return isLessThan(this.damageTotals.getOrDefault(LoadoutSelector.BGS_WEAPON_ID, LoadoutSelector.constants[1]), LoadoutSelector.BGS_TARGET_DAMAGE);
    }

    public boolean isArcLightReady() {
        // Hits under two weapon ids are summed against one limit: with 4 and 2 counted, 6 < 7 is
        // ready, and one more hit makes it not ready.
        return isLessThan(this.hitCounts.getOrDefault(LoadoutSelector.ARCLIGHT_WEAPON_ID, LoadoutSelector.constants[1]) + this.hitCounts.getOrDefault(LoadoutSelector.constants[5], LoadoutSelector.constants[1]), LoadoutSelector.ARCLIGHT_TARGET_HIT_COUNT);
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }


    @Subscribe
    public void onGameTick(final GameTick event) {
        // The target read here is what onHitsplatApplied compares against until the next tick.
        this.target = Players.getLocal().getInteracting();
        // The previous value is saved before reading the new one, so hitsplats see the toggle as
        // it stood a tick earlier.
        this.lastSpecEnabled = this.specEnabled;
        this.specEnabled = Combat.isSpecEnabled();
        final Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        // An empty weapon slot gives -1, so hits with no weapon go under -1 and never count toward
        // any weapon's threshold.
        this.weaponId = isNull(weapon) ? LoadoutSelector.constants[10] : weapon.getId();
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotSame(final Object first, final Object second) {
        return first != second;
    }

    public int getArcLightHitCount() {
        return this.hitCounts.getOrDefault(LoadoutSelector.ARCLIGHT_WEAPON_ID, LoadoutSelector.constants[1]) + this.hitCounts.getOrDefault(LoadoutSelector.constants[5], LoadoutSelector.constants[1]);
    }

    public EquipmentSetup selectLoadout() {
        // Looks up the nearest NPC by npcNames[0].
        final NPC nearest = NPCs.getNearest(new String[] { LoadoutSelector.npcNames[LoadoutSelector.constants[1]] });
        // no special loadout while the nearby NPC's health bar is showing below the threshold
        if (isNotNull(nearest) && isLessThan(nearest.getHealthRatio(), LoadoutSelector.HEALTH_RATIO) && isPositive(nearest.getHealthRatio())) {
            return null;
        }
        // Checks run in priority order, so a later weapon is chosen only once every earlier one
        // has met its threshold.
        if (isNonZero(this.isDwhReady() ? 1 : 0)) {
            return this.config.dwhLoadout().selected(EquipmentSetup.class);
        }
        if (isNonZero(this.isArcLightReady() ? 1 : 0)) {
            return this.config.arcLightLoadout().selected(EquipmentSetup.class);
        }
        if (isNonZero(this.isBgsReady() ? 1 : 0)) {
            return this.config.bgsLoadout().selected(EquipmentSetup.class);
        }
        // Null when all three thresholds are met, leaving no special loadout to choose.
        return null;
    }

    private static String decryptBlowfish(final String encrypted, final String key) {
        try {
            // The key is the full 16-byte MD5 digest of the UTF-8 key string.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE, so the Base64 text is decrypted, not encrypted.
            cipher.init(LoadoutSelector.constants[11], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Any failure returns null, which is then stored as the NPC name.
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        (LoadoutSelector.constants = new int[14])[0] = 13576;
        LoadoutSelector.constants[1] = 0;
        LoadoutSelector.constants[2] = 4;
        LoadoutSelector.constants[3] = " ".length();
        LoadoutSelector.constants[4] = (~4384 & 0x5DFB);
        LoadoutSelector.constants[5] = (~17445 & 0x5E7F);
        LoadoutSelector.constants[6] = 7;
        LoadoutSelector.constants[7] = (~4450 & 0x3F7E);
        LoadoutSelector.constants[8] = 400;
        LoadoutSelector.constants[9] = 150;
        LoadoutSelector.constants[10] = -" ".length();
        LoadoutSelector.constants[11] = "  ".length();
        LoadoutSelector.constants[12] = "   ".length();
        LoadoutSelector.constants[13] = 8;
    }

    /**
     * DWH stays ready for three counted hits; the fourth brings the count to 4, which is not below
     * the limit.
     */
    public boolean isDwhReady() {
        return isLessThan(this.hitCounts.getOrDefault(LoadoutSelector.DWH_WEAPON_ID, LoadoutSelector.constants[1]), LoadoutSelector.DWH_TARGET_HIT_COUNT);
    }

    public int getDwhHitCount() {
        return this.hitCounts.getOrDefault(LoadoutSelector.DWH_WEAPON_ID, LoadoutSelector.constants[1]);
    }

    @Subscribe
    public void onHitsplatApplied(final HitsplatApplied event) {
        // A reference comparison: hitsplats on any actor other than the one interacted with on the
        // last tick are skipped.
        if (isNotSame(event.getActor(), this.target)) {
            return;
        }
        // Zero-damage hitsplats count toward neither hits nor damage.
        if (isZero(event.getHitsplat().getAmount())) {
            return;
        }
        if (isZero(event.getHitsplat().isMine() ? 1 : 0)) {
            return;
        }
        // only count hits landed while the special attack was enabled on the previous tick
        if (isZero(this.lastSpecEnabled ? 1 : 0)) {
            return;
        }
        // A first hit inserts 1 for the weapon id; each later hit adds 1.
        this.hitCounts.compute(this.weaponId, (key, count) -> {
            if (count == null) {
                return LoadoutSelector.constants[3];
            }
            else {
                return count + LoadoutSelector.constants[3];
            }
        });
        // Damage accumulates under the same weapon id, so BGS readiness depends only on hits
        // landed while that id was held.
        this.damageTotals.compute(this.weaponId, (key, total) -> {
            if (total == null) {
                return event.getHitsplat().getAmount();
            }
            else {
                return total + event.getHitsplat().getAmount();
            }
        });
    }

    @Subscribe
    public void onGameStateChanged(final GameStateChanged event) {
        // Resets when the state is either CONNECTION_LOST or LOGIN_SCREEN; other state changes
        // keep the tallies.
        if (!isNotSame(event.getGameState(), GameState.CONNECTION_LOST) || isSame(event.getGameState(), GameState.LOGIN_SCREEN)) {
            this.reset();
        }
    }

    public int selectWeaponId() {
        // Looks up npcNames[1], whereas selectLoadout looks up npcNames[0].
        final NPC nearest = NPCs.getNearest(new String[] { LoadoutSelector.npcNames[LoadoutSelector.constants[3]] });
        if (isNotNull(nearest) && isLessThan(nearest.getHealthRatio(), LoadoutSelector.HEALTH_RATIO) && isPositive(nearest.getHealthRatio())) {
            // While the found NPC's health ratio is between 1 and 149, no weapon is chosen and -1
            // is returned.
            return LoadoutSelector.constants[10];
        }
        if (isNonZero(this.isDwhReady() ? 1 : 0)) {
            // constants[0] equals DWH_WEAPON_ID, so this returns the DWH's own id.
            return LoadoutSelector.constants[0];
        }
        if (isNonZero(this.isArcLightReady() ? 1 : 0)) {
            return LoadoutSelector.constants[4];
        }
        if (isNonZero(this.isBgsReady() ? 1 : 0)) {
            return LoadoutSelector.constants[7];
        }
        // -1 once every threshold is met, the same value used for an empty weapon slot.
        return LoadoutSelector.constants[10];
    }

    public int getBgsDamage() {
        return this.damageTotals.getOrDefault(LoadoutSelector.BGS_WEAPON_ID, LoadoutSelector.constants[1]);
    }

    /**
     * Clears both maps; the tick fields are refreshed on the next tick anyway.
     */
    public void reset() {
        this.hitCounts.clear();
        this.damageTotals.clear();
    }

    private static void initNpcNames() {
        LoadoutSelector.npcNames = new String[LoadoutSelector.constants[12]];
        // Each entry is null if its decryption throws.
        LoadoutSelector.npcNames[LoadoutSelector.constants[1]] = decryptBlowfish("MLzDULY+ZWxho1qsodnOSg==", "YwsNL");
        LoadoutSelector.npcNames[LoadoutSelector.constants[3]] = decryptDes("8S8rLtQlraVjAoX/jrXrtA==", "YUfvG");
        LoadoutSelector.npcNames[LoadoutSelector.constants[11]] = decryptDes("qwRHcCzXB//cCbcjmMdd7g==", "yuFxg");
    }

    private static String decryptDes(final String encrypted, final String key) {
        try {
            // DES takes an 8-byte key, so the 16-byte MD5 digest is cut to constants[13] (8)
            // bytes; Blowfish takes the full 16.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), LoadoutSelector.constants[13]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(LoadoutSelector.constants[11], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }
}
