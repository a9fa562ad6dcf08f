package app.corp.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerTask
	extends Task
{
	private static int[] intConstants;
	private static String[] stringConstants;
	
	public boolean run()
	{
		if (isNull(NPCs.getNearest(new String[] { stringConstants[intConstants[1]] }))) {
			Prayers.disableAll();
			return intConstants[1] != 0;
		}
		final List<Prayer> list = new ArrayList<Prayer>(List.of(Prayer.PROTECT_FROM_MAGIC));
		list.addAll(Prayers.getMeleePrayer());
		if (isNonZero(Prayers.flick(list) ? 1 : 0)) {
			this.sleep(intConstants[0]);
		}
		return intConstants[0] != 0;
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
	
	private static void initStringConstants() {
		stringConstants = new String[intConstants[0]];
		PrayerTask.stringConstants[intConstants[1]] = decodeString("", "");
	}
	
	private static void initIntConstants() {
		(intConstants = new int[2])[0] = " ".length();
		PrayerTask.intConstants[1] = (" ".length() & ~" ".length());
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	static {
		initIntConstants();
		initStringConstants();
	}
	
	// Base64-decodes encoded and XORs each char with the repeating key
	private static String decodeString(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = PrayerTask.intConstants[1];
		final char[] textChars = encoded.toCharArray();
		final int length = textChars.length;
		int i = PrayerTask.intConstants[1];
		while (isLessThan(i, length)) {
			sb.append((char)(textChars[i] ^ keyChars[keyIndex++ % keyChars.length]));
			++i;
		}
		return String.valueOf(sb);
	}
}
