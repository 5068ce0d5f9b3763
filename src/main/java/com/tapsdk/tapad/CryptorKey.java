package com.tapsdk.tapad;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One part of a media key. AdIdGenerator and the reward verification split the media key in
 * two: the first 32 characters sign requests (HMAC-SHA256), the rest encrypt request bodies and
 * decrypt response bodies. Like AdCrypto, the encryption is AES/CBC/PKCS5Padding with the key
 * text's UTF-8 bytes as the AES key and their first 16 bytes as the IV, so an encrypting key must
 * be 16, 24 or 32 bytes long: a 48-character media key gives a 16-byte one (AES-128).
 */
public final class CryptorKey {
    public final long mediaId;
    private final byte[] key;

    public CryptorKey(long mediaId, String key) {
        this.mediaId = mediaId;
        this.key = key.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
    }

    /**
     * Fails with a GeneralSecurityException when the data was not encrypted with this key.
     */
    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE).doFinal(data);
    }

    /**
     * HMAC-SHA256 of the data under this key, in lower-case hex.
     */
    public String sign(byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        StringBuilder sb = new StringBuilder();
        for (byte b : mac.doFinal(data)) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(key, 16)));
        return cipher;
    }
}
