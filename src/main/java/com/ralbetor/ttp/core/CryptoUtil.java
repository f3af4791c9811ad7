package com.ralbetor.ttp.core;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 서버와 주고받는 파라메터와 ID의 암호화: AES-128 (키는 16바이트로 맞춤), 결과는 16진수 문자열.
 */
public final class CryptoUtil
{
	private static Cipher cipher(int mode, String key) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES"));
		return cipher;
	}

	/** 암호화. 실패하면 "" */
	public static String encrypt(String key, String plain)
	{
		String result = "";
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : data) {
				hex.append(String.format("%02X", b & 0xff));
			}
			result = hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String decrypt(String key, String encrypted) throws Exception
	{
		byte[] data = new byte[encrypted.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(encrypted.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), "UTF-8");
	}

	/** 서버가 준 암호화된 상품 URL을 복호화. 실패하면 null */
	public static String decryptUrl(String key, String encrypted)
	{
		try {
			return decrypt(key, encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
