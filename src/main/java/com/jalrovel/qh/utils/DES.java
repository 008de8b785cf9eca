/*
 * Encrypts and decrypts strings with DES/CBC/PKCS5Padding, carrying ciphertext as Base64 without
 * line breaks. Both methods build the key from the string's bytes in the default charset and share
 * one fixed IV. decryptDES therefore reverses encryptDES only with the same key string. Failures
 * are logged and returned as null rather than thrown.
 */
package com.jalrovel.qh.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public class DES {
	private static String TAG = DES.class.getSimpleName();
	
	/**
	 * Both directions must use these same 8 bytes, or decryption output differs from the original.
	 */
	private static byte[] iv = { 0x75, 0x70, 0x63, 0x68, 0x69, 0x6E, 0x61, 0x31 };
	
	public static String decryptDES(String originalData, String key) {
		String resultData = null;
		
		try {
			// Malformed Base64 throws IllegalArgumentException, caught below, so it also yields
			// null.
			byte[] data = Base64.decode(originalData, Base64.NO_WRAP);

			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			
			// A key the provider rejects raises InvalidKeyException, caught below.
			SecretKeySpec desKey = new SecretKeySpec(key.getBytes(), "DES");
			
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, desKey, ivSpec);
			byte[] result = cipher.doFinal(data);
			if(result != null) {
				resultData = new String(result);
			}
			
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, e.toString());
		} catch (NoSuchPaddingException e) {
			Log.e(TAG, e.toString());
		} catch (InvalidKeyException e) {
			Log.e(TAG, e.toString());
		} catch (InvalidAlgorithmParameterException e) {
			Log.e(TAG, e.toString());
		} catch (IllegalBlockSizeException e) {
			Log.e(TAG, e.toString());
		} catch (BadPaddingException e) {
			Log.e(TAG, e.toString());
		} catch (IllegalArgumentException e) {
			Log.e(TAG, e.toString());
		} 
		return resultData;
	}

	public static String encryptDES(String data, String key) {
		String resultStr = null;

		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		
		// Built outside the try, so a null key throws NullPointerException to the caller.
		SecretKeySpec desKey = new SecretKeySpec(key.getBytes(), "DES");
		
		byte[] result = null;
		
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, desKey, ivSpec);
			// Padding rounds up to the next multiple of 8, always adding at least one byte: 5
			// bytes become 8 (12 Base64 characters), 8 become 16 (24 characters).
			result = cipher.doFinal(data.getBytes());
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, e.toString());
		} catch (NoSuchPaddingException e) {
			Log.e(TAG, e.toString());
		} catch (InvalidKeyException e) {
			Log.e(TAG, e.toString());
		} catch (IllegalBlockSizeException e) {
			Log.e(TAG, e.toString());
		} catch (BadPaddingException e) {
			Log.e(TAG, e.toString());
		} catch (InvalidAlgorithmParameterException e) {
			Log.e(TAG, e.toString());
		}
		if(result != null && result.length > 0) {
			resultStr = Base64.encodeToString(result, Base64.NO_WRAP);
		}
		return resultStr;
	}
}
