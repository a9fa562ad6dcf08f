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

    private CompletableFuture<Boolean> withdrawFuture;

    private int lastWithdrawTick;

    private BankLocation bankLocation;

    @Inject
    private LoadoutSelector taskState;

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
        int[] mapRegions;
        mapRegions = client.getMapRegions();

        int length;
        length = mapRegions.length;
        int len0;
        len0 = 0;
        while (len0 < length)
        {
            int id;
            id = mapRegions[len0];
            if (id == region)
            {
                return true;
            }
            len0++;
        }

        return false;
    }

    private static String decryptXor(String cool, String thegame)
    {
        cool = new String(java.util.Base64.getDecoder().decode(cool.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder aNewTool = new StringBuilder();
        char[] it = thegame.toCharArray();
        int place = 0;
        for (char intel : cool.toCharArray())
        {
            aNewTool.append((char)(intel ^ it[(place++) % it.length]));
        }
        return String.valueOf(aNewTool);
    }

    private static String decryptDes(String itgetsbetter, String punch)
    {
        try
        {
            String OTM = "DES";
            javax.crypto.spec.SecretKeySpec asstronomy = new javax.crypto.spec.SecretKeySpec(
                java.util.Arrays.copyOf(
                    java.security.MessageDigest.getInstance("").digest(punch.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    8
                ),
                OTM
            );

            javax.crypto.Cipher FX207 = javax.crypto.Cipher.getInstance("DES");
            FX207.init(Cipher.DECRYPT_MODE, asstronomy);
            return new String(
                FX207.doFinal(java.util.Base64.getDecoder().decode(itgetsbetter.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
                java.nio.charset.StandardCharsets.UTF_8
            );
        }
        catch (Exception itruefax)
        {
            itruefax.printStackTrace();
        }
        return null;
    }

    private static final int[] YUKON;

    private static final String[] ALEXA;

    private static final String LIVING = "";

    static
    {
        int[] frarnce;
        frarnce = new int[7];
        frarnce[0] = 0;
        frarnce[1] = 30;
        frarnce[2] = 1;
        frarnce[3] = 20;
        frarnce[4] = -1;
        frarnce[5] = 2;
        frarnce[6] = 8;
        YUKON = frarnce;

        ALEXA = new String[YUKON[5]];
        ALEXA[YUKON[0]] = decryptDes("", LIVING);
        ALEXA[YUKON[2]] = decryptXor("", LIVING);
    }

    private boolean moveToBank()
    {
        Item bank;
        bank = Inventory.getFirst(e -> e.getName().contains(ALEXA[YUKON[2]]));
        if (bank != null)
        {
            bank.interact(ALEXA[YUKON[0]]);
            return true;
        }
        if (bankLocation == null) { bankLocation = BankLocation.getNearestCommon(); }
        Movement.walkTo(bankLocation.getArea());
        return true;
    }

    @Override
    public boolean run()
    {
        if (!inventoryMatchesLoadout())
        {
            squireCorp.setActive(false);
            return false;
        }
        if (!squireCorp.isActive()) { return false; }
        BankLoadout loadout;
        loadout = (BankLoadout)config.bankLoadout().selected(BankLoadout.class);
        if (!Bank.open())
        {
            return moveToBank();
        }
        taskState.reset();
        // Reset old withdraw if it takes too long
        if (client.getTickCount() - lastWithdrawTick > 30) { withdrawFuture = null; }
        if (withdrawFuture == null)
        {
            withdrawFuture = BankLoadouts.withdraw(loadout, true);
            lastWithdrawTick = client.getTickCount();
        }
        // Reset the future once it is done so we can re-supply
        if (withdrawFuture.isDone())
        {
            boolean withdrawion;
            withdrawion = withdrawFuture.join();
            withdrawFuture = null;
            if (withdrawion)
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
    protected boolean inventoryMatchesLoadout()
    {
        BankLoadout bankLoadout;
        bankLoadout = (BankLoadout)config.bankLoadout().selected(BankLoadout.class);

        if (bankLoadout == null)
        {
            return false;
        }

        InventorySetup is;
        is = bankLoadout.getInventorySetup();

        Map<Integer, Integer> map;
        map = new HashMap<>();

        int len0;
        len0 = 0;

        int[] ids;
        ids = is.getIds();
        int length;
        length = ids.length;

        while (len0 < length)
        {
            int id;
            id = ids[len0];

            int x;
            x = map.getOrDefault(id, 0);
            map.put(id, x + 1);
            len0++;
        }

        for (Integer id : map.keySet())
        {
            // -1 marks an empty slot
            if (id == -1)
            {
                continue;
            }

            int amount;
            amount = map.get(id);

            if (Inventory.getCount(id) < amount)
            {
                return true;
            }
        }
        return false;
    }


}
