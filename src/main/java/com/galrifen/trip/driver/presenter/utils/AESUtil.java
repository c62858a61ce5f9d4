/*
 * Encrypts bytes with AES under a key that the native getSign returns as hex text, and converts
 * between byte arrays and lowercase hex strings. encrypt decodes that key through hexToBytes on
 * every call, then runs a single doFinal. The static block loads the native library, which getSign
 * needs.
 */
package com.galrifen.trip.driver.presenter.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    public static native String getSign();

    public static byte[] encrypt(byte[] content) throws Exception {
        byte[] raw = hexToBytes(getSign());
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // Asking only for "AES" leaves the mode and padding to the provider's defaults.
        Cipher cipher = Cipher.getInstance("AES");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(content);
    }

    public static String bytesToHex(byte[] encrypted) {
        String result = "";
        StringBuilder builder = new StringBuilder();
        int temp;
        for (byte data : encrypted) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so the output is "ff"
            // and not a sign-extended value.
            temp = (data & 0xFF);
            if (Integer.toHexString(temp).length() == 1) {
                builder.append(0).append(Integer.toHexString(temp));
            } else {
                builder.append(Integer.toHexString(temp));
            }
        }
        result = builder.toString();
        return result;
    }

    static {
        System.loadLibrary("quantumtrip");
    }

    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() < 1) return null;
        // Each output byte takes two characters, so a trailing odd character is dropped: "abc"
        // gives one byte, 0xab.
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }
}
