// Stand-in for MobTech's Data helpers: AES-128 (ECB, PKCS5 padding) and CRC32.
package com.mob.tools.utils;

import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Data {

	/** Encrypts the UTF-8 bytes of content with the 16-byte key. */
	public static byte[] AES128Encode(byte[] key, String content) throws Throwable {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key16(key), "AES"));
		return cipher.doFinal(content.getBytes("UTF-8"));
	}

	/** Decrypts data with the key's UTF-8 bytes and returns the UTF-8 text. */
	public static String AES128Decode(String key, byte[] data) throws Throwable {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key16(key.getBytes("UTF-8")), "AES"));
		return new String(cipher.doFinal(data), "UTF-8");
	}

	/** CRC32 of the bytes as lower-case hex. */
	public static String CRC32(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return Long.toHexString(crc.getValue());
	}

	/** A key of exactly 16 bytes: cut, or filled with zero bytes. */
	private static byte[] key16(byte[] key) {
		byte[] k = new byte[16];
		System.arraycopy(key, 0, k, 0, Math.min(key.length, 16));
		return k;
	}
}
