/*
 * Computes the MD5 digest of a string and renders it as 32 lowercase hexadecimal characters.
 */
package app.order.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * 计算给定字符串的 MD5，返回小写十六进制结果；算法不可用时返回 null
     */
    public static String md5Hex(String source) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(source.getBytes());
            byte[] md5 = digest.digest();
            for (int i = 0; i < md5.length; i++) {
                int val = md5[i];
                // Java bytes are signed; adding 256 maps -1 to 255, so toHexString gives "ff"
                // rather than "ffffffff".
                if (val < 0) {
                    val += 256;
                }
                // Pads so each byte is two digits, e.g. 10 becomes "0a".
                if (val < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(val));
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
