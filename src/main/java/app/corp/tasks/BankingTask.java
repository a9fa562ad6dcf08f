/*
 * Restocks the inventory from the bank whenever it holds fewer items than the selected bank
 * loadout lists, running as a blocking task at the highest priority. run first calls
 * isMissingLoadoutItems; when nothing is missing it deactivates squireCorp and returns false.
 * Otherwise it either travels to a bank, using a matching inventory item or else walking, or, once
 * the bank is open, starts an asynchronous withdraw of the loadout. withdrawFuture and
 * lastWithdrawTick persist between calls, so one withdraw is polled over several ticks and dropped
 * after 30 ticks. Labels used for item matching and interaction come from stringConstants, which
 * the static initializer builds once.
 */
package app.corp.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", blocking = true, priority = Integer.MAX_VALUE)
public class BankingTask extends Task
{
    @Inject
    private SquireCorpConfig config;

    @Inject
    private Client client;

    /**
     * Pending loadout withdraw shared across run calls; null means no withdraw is in progress.
     */
    private CompletableFuture<Boolean> withdrawFuture;

    /**
     * Game tick at which withdrawFuture was started, used to discard a withdraw that lasts more
     * than 30 ticks.
     */
    private int lastWithdrawTick;

    /**
     * Nearest common bank, looked up on the first walk and reused afterwards, so it is not
     * recomputed if the player later moves elsewhere.
     */
    private BankLocation bankLocation;

    @Inject
    private LoadoutSelector loadoutSelector;

    @Inject
    private SquireCorp squireCorp;

    /**
     * Returns true if the given region ID is among the client's loaded map regions.
     *
     * @param region ID of the region
     * @return true if the region is loaded
     */
    protected boolean hasMapRegion(int region)
    {
        int[] mapRegions = client.getMapRegions();

        int length = mapRegions.length;
        int index = 0;
        // Linear scan that returns on the first match, so duplicate region IDs make no difference.
        while (index < length)
        {
            int id = mapRegions[index];
            if (id == region)
            {
                return true;
            }
            index++;
        }

        return false;
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key characters in
     * turn, wrapping around to the start of the key; with a 3-character key, characters 0 to 3 are
     * XORed with key characters 0, 1, 2, 0.
     */
    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            decoded.append((char)(c ^ keyChars[(keyIndex++) % keyChars.length]));
        }
        return String.valueOf(decoded);
    }

    /**
     * Builds an 8-byte DES key from the first 8 bytes of a digest of the key text, then
     * Base64-decodes the input and decrypts it; any failure prints the stack trace and returns
     * null.
     */
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(
                java.util.Arrays.copyOf(
                    java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    8
                ),
                "DES"
            );

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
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
     * Used as indexes into stringConstants: intConstants[5] = 2 sets its length, and
     * intConstants[0] and intConstants[2] pick its two slots.
     */
    private static final int[] intConstants;

    private static final String[] stringConstants;

    private static final String LIVING = "";

    /**
     * Runs once at class load; the string slots are read from intConstants, so it must be filled
     * first.
     */
    static
    {
        intConstants = new int[7];
        intConstants[0] = 0;
        intConstants[1] = 30;
        intConstants[2] = 1;
        intConstants[3] = 20;
        intConstants[4] = -1;
        intConstants[5] = 2;
        intConstants[6] = 8;

        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = decryptDes("", LIVING);
        stringConstants[intConstants[2]] = decryptXor("", LIVING);
    }

    /**
     * Prefers an inventory item whose name contains stringConstants[1] and uses it with the action
     * stringConstants[0]; otherwise it walks toward the cached bank area. Either way it returns
     * true, so run reports the task as having acted this tick.
     */
    private boolean moveToBank()
    {
        Item bankTeleport = Inventory.getFirst(e -> e.getName().contains(stringConstants[intConstants[2]]));
        if (bankTeleport != null)
        {
            bankTeleport.interact(stringConstants[intConstants[0]]);
            return true;
        }
        if (bankLocation == null) { bankLocation = BankLocation.getNearestCommon(); }
        Movement.walkTo(bankLocation.getArea());
        return true;
    }

    /**
     * Returns false only when nothing needs restocking or squireCorp is inactive, which lets other
     * tasks run; every other path returns true.
     */
    @Override
    public boolean run()
    {
        // Nothing missing means restocking is finished, so squireCorp is switched to inactive
        // before yielding.
        if (!isMissingLoadoutItems())
        {
            squireCorp.setActive(false);
            return false;
        }
        if (!squireCorp.isActive()) { return false; }
        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
        // While Bank.open() reports false, this tick is spent travelling instead of withdrawing.
        if (!Bank.open())
        {
            return moveToBank();
        }
        loadoutSelector.reset();
        // Reset old withdraw if it takes too long
        if (client.getTickCount() - lastWithdrawTick > 30) { withdrawFuture = null; }
        // Starts a withdraw only when none is pending, so later ticks poll the same future instead
        // of starting more withdraws.
        if (withdrawFuture == null)
        {
            withdrawFuture = BankLoadouts.withdraw(loadout, true);
            lastWithdrawTick = client.getTickCount();
        }
        // Reset the future once it is done so we can re-supply
        if (withdrawFuture.isDone())
        {
            // isDone was checked first, so the result is already available; a true result is
            // followed by sleep(20) before run returns.
            boolean withdrawn = withdrawFuture.join();
            withdrawFuture = null;
            if (withdrawn)
            {
                sleep(20);
            }
            return true;
        }
        return true;
    }

    /**
     * Returns true if the inventory holds fewer of any item than the selected bank loadout requires.
     *
     * @return true if items from the loadout are missing
     */
    protected boolean isMissingLoadoutItems()
    {
        BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);

        // No selected loadout counts as nothing missing, which makes run deactivate squireCorp.
        if (bankLoadout == null)
        {
            return false;
        }

        InventorySetup inventorySetup = bankLoadout.getInventorySetup();

        // Counts how many setup slots hold each item ID; IDs [385, 385, -1, 2434] give {385=2,
        // -1=1, 2434=1}, so the inventory then needs at least 2 of item 385 and 1 of item 2434.
        Map<Integer, Integer> map = new HashMap<>();

        int index = 0;

        int[] ids = inventorySetup.getIds();
        int length = ids.length;

        while (index < length)
        {
            int id = ids[index];

            int count = map.getOrDefault(id, 0);
            map.put(id, count + 1);
            index++;
        }

        for (Integer id : map.keySet())
        {
            // -1 marks an empty slot
            if (id == -1)
            {
                continue;
            }

            int amount = map.get(id);

            // Returns on the first item that falls short; HashMap iteration order only decides
            // which item is found first, not the result.
            if (Inventory.getCount(id) < amount)
            {
                return true;
            }
        }
        return false;
    }


}
