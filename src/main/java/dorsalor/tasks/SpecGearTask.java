/*
 * Manages special attacks. If a spec gear setup is selected and both special energy and a listener
 * varbit reach their thresholds, it checks the setup's weapon against the keys of a client enum,
 * equips the setup when needed and turns the special on. When energy or the varbit falls short, it
 * swaps back to the bank loadout's equipment instead. execute returns true only on the run that
 * toggles the special. The static block builds the integer constants before the decoded strings,
 * which are sized and indexed by them.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearTask extends DorsalorTask
{
	/**
	 * Built in the static block; the indexes, the varbit threshold, the enum ID and the energy
	 * divisor all come from it.
	 */
	private static int[] constants;
	private static String[] lookupStrings;

	@Inject
	protected SpecGearTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventListener listener, Client client)
	{
		super(dorsalor, config, listener, client);
	}

	@Override
	public boolean execute()
	{
		// A null selection, or one equal to the first decoded string, stops the task with false;
		// constants[0] is 0.
		String selectedEquip = config.specGear().getSelected();
		if (!isNotNull(selectedEquip) || isTrue(selectedEquip.equals(lookupStrings[constants[0]]) ? 1 : 0))
		{
			return constants[0] != 0;
		}

		// Not enough energy or value below threshold: go back to the bank loadout gear
		if (!isAtLeast(CombatOptions.getSpecialAttackEnergy(), getSpecEnergyCost()) || isLessThan(listener.getVarBit(), constants[1]))
		{
			// Swapping back still returns false, so the caller sees that no special was used.
			swapToBankLoadoutGear();
			return constants[0] != 0;
		}

		// The weapon ID comes from the selected setup rather than from the worn gear, because the
		// setup may not be equipped yet.
		int currentWeapon = getSelectedGear().get(EquipmentInventorySlot.WEAPON);
		// Each key of enum constants[2] is compared to that ID; a match maps to constants[3] (1),
		// which is non-zero and so gives true.
		boolean hasSpecWeapon = Arrays.stream(Static.getClient().getEnum(constants[2]).getKeys())
				.anyMatch(weapon -> (isEqual(weapon, currentWeapon) ? constants[3] : constants[0]) != 0);

		if (isZero(hasSpecWeapon ? 1 : 0))
		{
			// Warns with the second decoded string when the setup's weapon is not a key in the
			// enum.
			Log.warn(lookupStrings[constants[3]]);
			return constants[0] != 0;
		}

		// The setup is swapped in only when it is not already worn, and the toggle follows on the
		// same run.
		if (isZero(getSelectedGear().isEquipped() ? 1 : 0))
		{
			getSelectedGear().swap();
		}

		// If the special is already active, the task returns false so that it does not toggle it
		// off again.
		if (isTrue(CombatOptions.isSpecialAttackActivated() ? 1 : 0))
		{
			return constants[0] != 0;
		}
		Combat.toggleSpec();
		return constants[3] != 0;
	}

	// Special attack cost of the selected weapon, read from a client enum and scaled down
	private int getSpecEnergyCost()
	{
		// Reads the setup weapon's value from the same enum and divides it by constants[4];
		// integer division truncates, so any remainder is dropped before the energy comparison.
		int currentWeapon = getSelectedGear().get(EquipmentInventorySlot.WEAPON);

		return Static.getClient()
				.getEnum(constants[2])
				.getIntValue(currentWeapon) / constants[4];
	}

	private EquipmentSetup getSelectedGear()
	{
		return config.specGear().selected(EquipmentSetup.class);
	}

	private void swapToBankLoadoutGear()
	{
		// Uses the equipment setup stored in the selected bank loadout and swaps only when it is
		// not worn, so repeated calls do nothing once it is equipped.
		EquipmentSetup equipmentSetup = config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
		if (isZero(equipmentSetup.isEquipped() ? 1 : 0))
		{
			equipmentSetup.swap();
		}
	}

	private static boolean isLessThan(int left, int right)
	{
		return left < right;
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isEqual(int left, int right)
	{
		return left == right;
	}

	private static boolean isAtLeast(int left, int right)
	{
		return left >= right;
	}

	private static boolean isTrue(int n)
	{
		return n != 0;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	private static void initStringConstants()
	{
		// Sized constants[5] (2) and filled at constants[0] (0) and constants[3] (1), so
		// initIntConstants must run first.
		lookupStrings = new String[constants[5]];
		lookupStrings[constants[0]] = decryptAes("",
			"");
		lookupStrings[constants[3]] = decodeXor("",
			"");
	}

	private static void initIntConstants()
	{
		constants = new int[6];
		// The first AND already clears every bit (0x41 & ~0x51 is 0), and the shifts and final AND
		// keep it 0.
		constants[0] = (((0x57 ^ 0x16) & ~(0xCC ^ 0x9D)) << (0xAF ^ 0x93) >>> ' ' & (-1 + 1 - 57 + 106 ^ 130 + 42 - 175 + 160 ^ -" ".length()));
		constants[1] = 20 + 90 - -25 + 10 ^ 6 + 135 - -5 + 39;
		constants[2] = -(~0x2720 & 0x3f65) & (~0x400 & 0x1fce);
		constants[3] = " ".length();
		constants[4] = 144 + 52 - 143 + 99 ^ 121 + 119 - 203 + 109;
		constants[5] = "  ".length();
	}

	static
	{
		// Integers first, since the string setup and both decoders read the constants array.
		initIntConstants();
		initStringConstants();
	}

	private static String decryptAes(String cipherText, String password)
	{
		try
		{
			SecretKeySpec sk = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)),
				"");
			Cipher cipher = Cipher.getInstance("");
			// Mode constants[5] is 2, which is Cipher.DECRYPT_MODE; any exception prints its trace
			// and returns null.
			cipher.init(constants[5], sk);
			return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String input, String key)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] chars = key.toCharArray();
		// Both indexes start at 0, and the key wraps by modulo: a 2-char key is applied as key
		// chars 0, 1, 0, 1 to input chars 0 to 3.
		int keyIndex = constants[0];
		int length = input.length();
		int index = constants[0];
		while (isLessThan(index, length))
		{
			char ch = input.charAt(index);
			output.append((char) (ch ^ chars[keyIndex % chars.length]));
			++keyIndex;
			++index;
		}
		return String.valueOf(output);
	}
}
