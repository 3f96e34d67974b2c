/*
 * Provides the big-endian 16-bit and 32-bit writers and the 16-bit byte-sum checksum used by the
 * wildcard binary.
 */
package css.metadata.common_br.wildcard.model;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writing of big-endian values and the checksum of the wildcard binary block.
 */
public final class WildcardUtility
{
	private WildcardUtility()
	{
	}

	/**
	 * Writes the low 16 bits of a value as 2 bytes, big-endian.
	 */
	public static void serializeWord(final OutputStream stream, int value) throws IOException
	{
		// High byte first: 0x0123 writes 01, then 23.
		stream.write((value >> 8) & 0xFF);
		stream.write(value & 0xFF);
	}

	/**
	 * Writes a value as 4 bytes, big-endian.
	 */
	public static void serializeInteger(final OutputStream stream, int value) throws IOException
	{
		serializeWord(stream, value >>> 16);
		serializeWord(stream, value);
	}

	/**
	 * Returns the sum of the unsigned bytes, kept to 16 bits.
	 */
	public static int checksum(byte[] bytes)
	{
		int sum = 0;
		for (byte b : bytes)
		{
			// Masking makes each byte unsigned, so 0xFF adds 255 rather than -1. The final mask
			// wraps the sum modulo 65536, and an empty array gives 0.
			sum += b & 0xFF;
		}
		return sum & 0xFFFF;
	}
}
