package fr.pcsoft.wdjava.conversion;

import java.util.zip.CRC32;

/**
 * Sommes de contrôle CRC.
 * <p>
 * Le CRC-16 est la variante CRC-16/ARC : polynôme 0x8005 pris à l'envers (0xA001), valeur de
 * départ 0, sans inversion finale ("123456789" donne 0xBB3D). Le CRC-32 est celui de ZIP et
 * d'Ethernet ("123456789" donne 0xCBF43926).
 */
public class CrcUtils
{
	public static int computeCrc16(byte[] donnees)
	{
		int crc = 0;
		for (byte octet : donnees)
		{
			crc ^= octet & 0xFF;
			for (int i = 0; i < 8; i++)
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
		}
		return crc;
	}

	public static int computeCrc32(byte[] donnees)
	{
		CRC32 crc = new CRC32();
		crc.update(donnees);
		return (int) crc.getValue();
	}
}
