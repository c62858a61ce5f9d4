// Stand-in for the Baidu Trace SDK's internal ByteParser (the SDK is not served by any registry): the
// byte-reading helper of the in-tree ProtocolDecoder. Numbers are big-endian; a short input array
// reads as the bytes it has (ProtocolDecoder zero-fills reads past its data), an empty one as 0.
package com.baidu.trace.codec;

import java.nio.charset.StandardCharsets;

public final class ByteParser {
    private ByteParser() {
    }

    /** Unsigned big-endian value of all bytes (1 to 4 bytes fit an int). */
    public static int readUnsigned(byte[] bytes) {
        int value = 0;
        if (bytes == null) return value;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** Unsigned big-endian value of the first length bytes (up to 8). */
    public static long readUnsignedInt(byte[] bytes, int length) {
        long value = 0;
        if (bytes == null) return value;
        int n = Math.min(length, bytes.length);
        for (int i = 0; i < n; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /** Signed big-endian short of the (up to) two bytes from offset. */
    public static short readShort(byte[] bytes, int offset) {
        int value = 0;
        if (bytes == null || offset < 0) return 0;
        int end = Math.min(offset + 2, bytes.length);
        for (int i = offset; i < end; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return (short) value;
    }

    /** The bytes as UTF-8 text. */
    public static String readString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Text of a fixed-length field: UTF-8 up to the first zero byte (the padding), trimmed. */
    public static String readFixedString(byte[] bytes) {
        if (bytes == null) return "";
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        return new String(bytes, 0, end, StandardCharsets.UTF_8).trim();
    }

    /** The eight bits of b, most significant first, as '0'/'1' characters. */
    public static String toBitString(byte b) {
        StringBuilder sb = new StringBuilder(8);
        for (int i = 7; i >= 0; i--) {
            sb.append((b >> i) & 1);
        }
        return sb.toString();
    }
}
