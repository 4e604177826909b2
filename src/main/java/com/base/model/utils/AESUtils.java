package com.base.model.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static final String KEY = "AES_KEY_16_BYTES";
    // 加密方式为ECB模式，将算法名称用/分开
    private static final String AES_ALGORITHM = "AES/ECB/PKCS5Padding";

    private static Cipher getCipher(byte[] key, int mode) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
        cipher.init(mode, secretKeySpec);
        return cipher;
    }

    public static String encrypt(byte[] input, byte[] key) throws Exception {
        return new String(Base64.encode(getCipher(key, Cipher.ENCRYPT_MODE).doFinal(input), Base64.NO_WRAP));
    }

    public static String decrypt(byte[] input, byte[] key) throws Exception {
        return new String(getCipher(key, Cipher.DECRYPT_MODE).doFinal((Base64.decode(input, Base64.NO_WRAP))));
    }

    public static String encrypt(byte[] input) {
        try {
            return encrypt(input, KEY.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Arrays.toString(input);
    }

    public static String decrypt(byte[] input) {
        try {
            return decrypt(input, KEY.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Arrays.toString(input);
    }

    /**
     * Like decrypt(byte[]), but gives "" instead of the raw bytes when the input does not decrypt.
     */
    public static String decryptAndReturnEmptyStr(byte[] input) {
        try {
            return decrypt(input, KEY.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
