/*
 * Holds a device-model name constant, decoded once at class load by XOR-ing each character of a
 * literal with a key that repeats every five positions.
 */
package fr.pcsoft.wdjava.conversion;

public class DeviceModelNames
{

	public static final String ARCHOS_101_IT = decrypt(prepareKey("@:\u0015P\u001eU"));

	private static char[] prepareKey(String src)
	{
		char[] key = src.toCharArray();
		// A one-character input gets an extra XOR with 0x57 before decrypt runs.
		if (key.length < 2)
			key[0] ^= 0x57;
		return key;
	}

	private static String decrypt(char[] src)
	{
		char key = 0x57;
		for (int m = 0, l = src.length; m < l; m++)
		{
			// The key depends on the position modulo 5; for example, index 7 gives 7 % 5 = 2 and
			// uses 0x25.
			switch (m % 5)
			{
				case 0:
					key = 0x01;
					break;
				case 1:
					key = 0x0b;
					break;
				case 2:
					key = 0x25;
					break;
				case 3:
					key = 0x61;
					break;
				default:
					key = 0x57;
					break;
			}
			src[m] ^= key;
		}

		String res = new String(src).intern();

		return res;

	}

}
