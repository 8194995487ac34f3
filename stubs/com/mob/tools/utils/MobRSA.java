// Stand-in for MobTech's MobRSA: RSA encryption of a small block (PKCS#1 v1.5 type 2 padding).
package com.mob.tools.utils;

import java.math.BigInteger;
import java.security.SecureRandom;

public class MobRSA {

	private final int blockSize;

	/** @param keySize modulus size in bits */
	public MobRSA(int keySize) {
		this.blockSize = keySize / 8;
	}

	/** Pads data into one block and returns block^e mod n as blockSize bytes. */
	public byte[] encode(byte[] data, BigInteger e, BigInteger n) throws Throwable {
		if (data.length > blockSize - 11) {
			throw new IllegalArgumentException("data too long for RSA block");
		}
		byte[] block = new byte[blockSize];
		block[1] = 2;
		SecureRandom r = new SecureRandom();
		int padEnd = blockSize - data.length - 1;
		for (int i = 2; i < padEnd; i++) {
			byte b;
			do {
				b = (byte) r.nextInt(256);
			} while (b == 0);
			block[i] = b;
		}
		System.arraycopy(data, 0, block, padEnd + 1, data.length);

		byte[] c = new BigInteger(1, block).modPow(e, n).toByteArray();
		byte[] out = new byte[blockSize];
		int len = Math.min(c.length, blockSize);
		System.arraycopy(c, c.length - len, out, blockSize - len, len);
		return out;
	}
}
