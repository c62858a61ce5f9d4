package com.belletor.im;

import java.util.zip.CRC32;

/**
 * Check code of the long-connection messages.
 * <p>
 * The sender serializes the BaseMessage with checkNum (field 50, sfixed32) set to 1, takes
 * {@link #calCheckCode(byte[])} of those bytes and stores the result in checkNum. The receiver
 * serializes the message it got, puts 1 back into checkNum and computes the code again with
 * {@link #calCheckCodeNoZero(byte[], int)}; the message is intact when the result equals the
 * checkNum it carries.
 */
public class StringCheck {

    /**
     * checkNum is field 50 with wire type 5 (50 << 3 | 5 = 405), written as the varint 0x95 0x03
     * and followed by the 4 value bytes, least significant first.
     */
    private static final byte CHECK_NUM_TAG_0 = (byte) 0x95;
    private static final byte CHECK_NUM_TAG_1 = (byte) 0x03;
    private static final int CHECK_NUM_FIELD_LENGTH = 6;

    /**
     * CRC-32 of the bytes as a signed int, so it fills the sfixed32 field. A CRC of 0 is given as
     * 1: proto3 does not write a field holding 0, and a message must always carry its code.
     */
    public static int calCheckCode(byte[] data) {
        CRC32 crc = new CRC32();
        if (data != null) {
            crc.update(data, 0, data.length);
        }
        int code = (int) crc.getValue();
        return code == 0 ? 1 : code;
    }

    /**
     * Recomputes the code of a serialized message whose checkNum field holds {@code checkNum}:
     * that field is set back to 1 in a copy of the bytes before {@link #calCheckCode(byte[])}.
     * A message without the field (checkNum 0) is checked as it is, and since a code is never 0
     * the result cannot match. When the field cannot be found, 0 is returned, which does not match
     * the non-zero checkNum either.
     */
    public static int calCheckCodeNoZero(byte[] data, int checkNum) {
        if (data == null) {
            return checkNum == 0 ? 1 : 0;
        }
        if (checkNum == 0) {
            return calCheckCode(data);
        }
        // checkNum has the highest field number, so it is serialized last. The search starts at
        // the end, which also skips any look-alike bytes inside the data field.
        for (int i = data.length - CHECK_NUM_FIELD_LENGTH; i >= 0; i--) {
            if (data[i] == CHECK_NUM_TAG_0 && data[i + 1] == CHECK_NUM_TAG_1
                    && readIntLittleEndian(data, i + 2) == checkNum) {
                byte[] copy = data.clone();
                writeIntLittleEndian(copy, i + 2, 1);
                return calCheckCode(copy);
            }
        }
        return 0;
    }

    private static int readIntLittleEndian(byte[] data, int offset) {
        return (data[offset] & 0xFF)
                | (data[offset + 1] & 0xFF) << 8
                | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }

    private static void writeIntLittleEndian(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >>> 8);
        data[offset + 2] = (byte) (value >>> 16);
        data[offset + 3] = (byte) (value >>> 24);
    }
}
