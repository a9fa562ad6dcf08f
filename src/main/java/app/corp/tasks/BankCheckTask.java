package app.corp.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Checking if we should bank")
public class BankCheckTask
	extends Task
{
	@Inject
	private SquireCorp corp;
	@Inject
	private SquireCorpConfig config;
	private static int[] intConstants;
	private static String[] stringConstants;
	
	public boolean run()
	{
		if (isNotNull(NPCs.getNearest(new String[] { stringConstants[intConstants[1]] }))) {
			this.sleep(intConstants[2]);
			return intConstants[1] != 0;
		}
		if (isNonZero(this.corp.isFighting() ? 1 : 0)) {
			return intConstants[1] != 0;
		}
		if (isNonZero(this.corp.isActive() ? 1 : 0)) {
			return intConstants[1] != 0;
		}
		if (isNonZero(Inventory.isFull() ? 1 : 0)) {
			Log.info(stringConstants[intConstants[0]]);
			this.corp.setActive(intConstants[0] != 0);
		}
		if (isNull(Inventory.getFirst(item -> this.matchesItemName(item.getName()))) && isNonZero(this.loadoutMatchesName() ? 1 : 0)) {
			this.corp.setActive(intConstants[0] != 0);
		}
		if (isNull(Inventory.getFirst(item -> item.hasAction(new String[] { stringConstants[intConstants[7]] }))) && isNonZero(this.loadoutHasAction() ? 1 : 0)) {
			Log.info(stringConstants[intConstants[3]]);
			this.corp.setActive(intConstants[0] != 0);
		}
		return intConstants[1] != 0;
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	// True when the lower-cased name contains either of the two configured markers
	private boolean matchesItemName(final String name) {
		return ((isZero(name.toLowerCase().contains(BankCheckTask.stringConstants[BankCheckTask.intConstants[5]]) ? 1 : 0) && !isNonZero(name.toLowerCase().contains(BankCheckTask.stringConstants[BankCheckTask.intConstants[6]]) ? 1 : 0)) ? BankCheckTask.intConstants[1] : BankCheckTask.intConstants[0]) != 0;
	}
	
	private static void initStringConstants() {
		stringConstants = new String[intConstants[8]];
		BankCheckTask.stringConstants[intConstants[1]] = decryptString("", "");
		BankCheckTask.stringConstants[intConstants[0]] = decryptStringBlankKey("", "");
		BankCheckTask.stringConstants[intConstants[3]] = decryptStringBlankKey("", "");
		BankCheckTask.stringConstants[intConstants[4]] = decryptStringBlankKey("", "");
		BankCheckTask.stringConstants[intConstants[5]] = decryptString("", "");
		BankCheckTask.stringConstants[intConstants[6]] = decryptStringBlankKey("", "");
		BankCheckTask.stringConstants[intConstants[7]] = decryptStringBlankKey("", "");
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	
	private static void initIntConstants() {
		(intConstants = new int[10])[0] = " ".length();
		BankCheckTask.intConstants[1] = ((0xA6 ^ 0xA1) & ~(0x89 ^ 0x8E));
		BankCheckTask.intConstants[2] = (0x5 ^ 0xF);
		BankCheckTask.intConstants[3] = "  ".length();
		BankCheckTask.intConstants[4] = "   ".length();
		BankCheckTask.intConstants[5] = (0x1 ^ 0x5);
		BankCheckTask.intConstants[6] = (0x3 ^ 0x6);
		BankCheckTask.intConstants[7] = (0x2 ^ 0x4);
		BankCheckTask.intConstants[8] = (0x3 ^ 0x4);
		BankCheckTask.intConstants[9] = (0x1 ^ 0x9);
	}
	
	static {
		initIntConstants();
		initStringConstants();
	}
	
	private boolean loadoutMatchesName() {
		return Arrays.stream(this.config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds()).mapToObj(n -> Static.getClient().getItemDefinition(n)).anyMatch(itemComposition -> this.matchesItemName(itemComposition.getName()));
	}
	
	// DES-decrypts a Base64 string; the key is the first 8 bytes of the digest of keyText
	private static String decryptString(final String encoded, final String keyText) {
		try {
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), BankCheckTask.intConstants[9]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(BankCheckTask.intConstants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	private static String decryptStringBlankKey(final String encoded, final String keyText) {
		try {
			final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(BankCheckTask.intConstants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	private boolean loadoutHasAction() {
		return Arrays.stream(this.config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds()).mapToObj(n -> Static.getClient().getItemDefinition(n)).flatMap(itemComposition -> Arrays.stream(itemComposition.getInventoryActions())).anyMatch(BankCheckTask.stringConstants[BankCheckTask.intConstants[4]]::equals);
	}
}
