package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.val;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;

public abstract class ZulrahRegionTask extends Task
{
	private final Client client;

	@Inject
	protected SquireZulrah zulrahPlugin;

	protected final SquireZulrahConfig config;

	protected ZulrahRegionTask(Client client, SquireZulrahConfig config)
	{
		this.client = client;
		this.config = config;
	}

	public abstract boolean execute();

	public boolean run()
	{
		if (!isInValidRegion()) return false;
		if (isNonNull(NPCs.getNearest(strings[0]))) return false;
		return execute();
	}

	private boolean isInValidRegion()
	{
		if (!client.isInInstancedRegion())
		{
			zulrahPlugin.setLootReceived(false);
			return false;
		}

		// valid when any loaded map region is one of the two expected region ids
		val regionId = constants[2];
		val secondRegionId = constants[3];
		for (var region : client.getMapRegions())
		{
			if (region == regionId ||
					region == secondRegionId)
			{
				return true;
			}
		}
		return false;
	}
	static {
		initConstants();
		initStrings();
	}

	private static void initStrings() {
		strings = new String[constants[1]];
		strings[constants[0]] = decryptDes("", "");
	}

	private static boolean isNonNull(Object object) {
		return object != null;
	}

	private static String decryptDes(String input, String key){
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key1 = sha.digest(key.getBytes(StandardCharsets.UTF_8));
			key1 = Arrays.copyOf(key1, constants[4]);
			SecretKeySpec secretKey = new SecretKeySpec(key1, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[5], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String[] strings;

	private static int[] constants;
	private static void initConstants() {
		constants = new int[6];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 9008;
		constants[3] = 9007;
		constants[4] = 8;
		constants[5] = Cipher.DECRYPT_MODE;
	}
}
