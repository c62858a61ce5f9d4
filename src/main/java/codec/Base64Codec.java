package codec;

import android.util.Base64;

/**
 * Base64 of bytes (android.util.Base64, default flags), e.g. for objects kept in SharedPreferences.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.DEFAULT);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
