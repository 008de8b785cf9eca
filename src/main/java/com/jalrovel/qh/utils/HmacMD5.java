/*
 * Signs a string with HMAC-MD5 using a string key and returns the 16-byte digest as one line of
 * Base64, or null when the platform cannot build or initialise the MAC.
 */
package com.jalrovel.qh.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-MD5加密算法</br> 基于MD5算法实现的一种散列消息验证码算法<br/>
 * 该算法的签名和验证要求同时拥有相同的密钥
 */
public class HmacMD5
{
	/**
	 * mac算法名称
	 */
	private static final String KEY_MAC = "HmacMD5";

	/**
	 * HMAC加密算法
	 * 
	 * @param data
	 *            要加密的数据
	 * @param key
	 *            秘钥
	 * @return Base64编码的签名，失败时为null
	 */
	public static String encryptHMAC(String data, String key)
	{
		// Key and data are both turned into bytes with the platform default charset, so the
		// signing and verifying sides must share it.
		SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), KEY_MAC);
		byte[] bytes = null;
		try {
			Mac mac = Mac.getInstance(secretKey.getAlgorithm());
			mac.init(secretKey);
			bytes = mac.doFinal(data.getBytes());
		} catch (NoSuchAlgorithmException e) {
			Log.e("HmacMD5", e.toString());
		} catch (InvalidKeyException e) {
			Log.e("HmacMD5", e.toString());
		}

		String s = null;
		// A 16-byte digest encodes to 24 Base64 characters, and NO_WRAP keeps out any trailing
		// newline.
		if (bytes != null && bytes.length > 0) {
			s = android.util.Base64.encodeToString(bytes,
					android.util.Base64.NO_WRAP);
		}

		return s;
	}
	
}
