/*
 * Provides an MD5-based OAID digest with a one-entry memo, plus AES/CBC/PKCS5 encryption in which
 * one 16-character string supplies both key and IV and the ciphertext travels as URL-safe,
 * unwrapped Base64. Bad input and any exception give null rather than throwing.
 */
package com.tapsdk.tapad;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 以 16 位 key 同时作为 AES 密钥与 IV 的加解密工具，以及带缓存的 OAID 摘要
 */
public final class AdCrypto {

	/**
	 * Holds the last OAID and its digest as one two-slot array; the whole array is replaced at
	 * once, so a reader never pairs one OAID with another's digest.
	 */
	public static volatile String[] cache;

	private static final String SALT = "SALT_PLACEHOLDER";

	public static String hashOaid(String oaid) {
		if (oaid == null) return null;
		String[] c = cache;
		if (c != null && oaid.equals(c[0])) return c[1];
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update((oaid + SALT).getBytes(StandardCharsets.UTF_8));
			byte[] digest = md.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) sb.append(String.format("%02x", b & 0xFF));
			// MD5 gives 16 bytes, which is 32 hex digits; only the first 16 digits, the first 8
			// bytes, are kept.
			String hashed = sb.substring(0, 16);
			cache = new String[]{oaid, hashed};
			return hashed;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reverses encrypt(); malformed Base64, a bad padding check or any other cipher error is
	 * caught and gives null.
	 */
	@Nullable
	public static String decrypt(@Nullable String input, @Nullable String mediaUserId) {
		if (input == null || input.isEmpty()) {
			return null;
		}
		// Length is counted in chars, so if the UTF-8 bytes are not 16 the 16-byte CBC IV is
		// rejected at init and null is returned.
		if (mediaUserId == null || mediaUserId.length() != 16) {
			return null;
		}
		try {
			final byte[] rawKey = mediaUserId.getBytes(StandardCharsets.UTF_8);
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
			IvParameterSpec iv = new IvParameterSpec(rawKey);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			byte[] original = cipher.doFinal(Base64.decode(input, Base64.URL_SAFE | Base64.NO_WRAP));
			return new String(original, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Empty input gives null, not an empty ciphertext; because the key also fixes the IV, the same
	 * input and key always produce the same output.
	 */
	@Nullable
	public static String encrypt(@Nullable String input, @Nullable String mediaUserId) {
		if (input == null || input.isEmpty()) {
			return null;
		}
		if (mediaUserId == null || mediaUserId.length() != 16) {
			return null;
		}
		try {
			final byte[] data = input.getBytes(StandardCharsets.UTF_8);
			final byte[] rawKey = mediaUserId.getBytes(StandardCharsets.UTF_8);
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
			IvParameterSpec iv = new IvParameterSpec(rawKey);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			byte[] encrypted = cipher.doFinal(data);
			return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
