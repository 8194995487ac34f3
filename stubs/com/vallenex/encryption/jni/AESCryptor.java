// Stand-in for the native AES cipher library: plain Java AES with a key derived from the time value.
package com.vallenex.encryption.jni;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCryptor {

    /**
     * mode 0 encrypts: the result is the time (8 bytes) followed by the AES/CBC cipher text, whose
     * key and iv are the two halves of SHA-256 over the time's decimal text. Any other mode
     * decrypts such a result, taking the time from its first 8 bytes.
     */
    public static byte[] crypt(byte[] data, long time, int mode) {
        try {
            if (mode != 0) {
                time = ByteBuffer.wrap(data, 0, 8).getLong();
                data = Arrays.copyOfRange(data, 8, data.length);
            }
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(time).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(hash, 16, 16));
            byte[] result = cipher.doFinal(data);
            if (mode != 0) {
                return result;
            }
            return ByteBuffer.allocate(8 + result.length).putLong(time).put(result).array();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
