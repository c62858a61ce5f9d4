/*
 * Decodes a binary frame whose first byte is a flag byte: characters 3 to 7 of its bit string from
 * ByteParser.toBitString each switch on one optional section. The sections are read in fixed
 * order: a key/value list, a 16-byte location block, a record list, an 18-byte state block and an
 * entry list. decode keeps a running offset in counter and moves it past each section. The list
 * readers report their length through the static consumedLength, so decode must read it right
 * after each call.
 */
package com.baidu.trace.codec;

public final class ProtocolDecoder {
	
	// Number of bytes taken by the last section that was read
	private static int consumedLength;

	/**
	 * Each record is a 6-byte fixed string, a 1-byte value, a 1-byte length, that many bytes of
	 * text and a 1-byte score, so 9 bytes plus its text. A count of 2 with texts of 3 and 5 bytes
	 * gives 1 + 12 + 14 = 27.
	 */
	private static String readRecords(byte[] data, int pos) {
		int start = pos;
		StringBuilder sb = new StringBuilder();
		int count = ByteParser.readUnsigned(copyBytes(data, 1, pos));
		pos++;
		sb.append(count);
		sb.append("\n");

		for (int i = 0; i < count; i++) {
			String plateNum = ByteParser.readFixedString(copyBytes(data, 6, pos));
			pos += 6;

			int color = ByteParser.readUnsigned(copyBytes(data, 1, pos));
			pos += 1;

			int length = ByteParser.readUnsigned(copyBytes(data, 1, pos));
			pos += 1;
			String vehicleType = ByteParser.readString(copyBytes(data, length,
					pos));
			pos += length;

			int score = ByteParser.readUnsigned(copyBytes(data, 1, pos));
			pos += 1;

			sb.append(plateNum);
			sb.append(" ");
			sb.append(color);
			sb.append(" ");
			sb.append(length);
			sb.append(" ");
			sb.append(vehicleType);
			sb.append(" ");
			sb.append(score);
			sb.append("\n");
		}
		
		// Measured from the section start, count byte included, so decode can add it straight to
		// its offset.
		consumedLength = pos - start;
		return sb.toString();
	}
	
	public static void decode(byte[] data) {
		if (data == null || data.length <= 0) {
			return;
		}
		// Bits 3 to 7 of the first byte tell which sections follow
		String bitFlag = ByteParser.toBitString(data[0]);
		int counter;
		int pos;
		// Starts at offset 1: a one-byte count, then per entry a one-byte key length, the key, a
		// two-byte value length and the value.
		if (bitFlag.substring(3, 4).equals("1")) {
			StringBuilder sb = new StringBuilder();
			pos = 1;
			int count = ByteParser.readUnsigned(copyBytes(data, 1, pos));
			pos += 1;
			sb.append(count);
			sb.append("\n");

			for (int i = 0; i < count; i++) {
				int length = ByteParser.readUnsigned(copyBytes(data, 1, pos));
				pos += 1;
				String keyOriginal = ByteParser.readString(copyBytes(data,
						length, pos));
				pos += length;

				short valueType = ByteParser.readShort(copyBytes(data, 2, pos),
						0);
				pos += 2;
				// A negative or overlong value length ends the whole decode, so no later section
				// is read.
				if (valueType < 0 || valueType > data.length - pos) {
					return;
				}
				String valueOriginal = ByteParser.readString(copyBytes(
						data, valueType, pos));
				pos += valueType;

				sb.append(keyOriginal);
				sb.append(" ");
				sb.append(valueOriginal);
				sb.append("\n");
			}
			// One entry with a 2-byte key and 3-byte value moves pos 1, 2, 3, 5, 7, 10, giving
			// consumedLength 9 and counter 10.
			consumedLength = pos - 1;
			counter = consumedLength + 1;
		} else {
			// Without the key/value section the next one begins at offset 2, skipping byte 1.
			counter = 2;
		}

		if (bitFlag.substring(4, 5).equals("1")) {
			pos = counter;
			int locType = ByteParser.readUnsigned(copyBytes(data, 1, pos));
			pos += 1;
			short coordType = ByteParser.readShort(copyBytes(data, 2, pos), 0);
			pos += 2;
			short radius = ByteParser.readShort(copyBytes(data, 1, pos), 0);
			pos += 1;
			short direction = ByteParser.readShort(copyBytes(data, 2, pos), 0);
			pos += 2;
			short height = ByteParser.readShort(copyBytes(data, 2, pos), 0);
			pos += 2;
			// The division is done in double, so fractional degrees are kept; 72,000,000 gives 120.0.
			double longitude = ByteParser.readUnsignedInt(
					copyBytes(data, 4, pos), 4) / 600000.0;
			pos += 4;
			double latitude = ByteParser.readUnsignedInt(
					copyBytes(data, 4, pos), 4) / 600000.0;
			pos += 4;
			counter = pos;

			StringBuilder sb = new StringBuilder();
			sb.append(locType);
			sb.append(" ");
			sb.append(coordType);
			sb.append(" ");
			sb.append(radius);
			sb.append(" ");
			// Integer division: 720 gives 2 and any value under 360 gives 0.
			sb.append(direction / 360);
			sb.append(" ");
			sb.append(height);
			sb.append(" ");
			// Latitude is written before longitude, the reverse of the read order.
			sb.append(latitude);
			sb.append(" ");
			sb.append(longitude);
		}

		if (bitFlag.substring(5, 6).equals("1")) {
			readRecords(data, counter);
			counter += consumedLength;
		}

		// Two one-byte states, then eight two-byte values.
		if (bitFlag.substring(6, 7).equals("1")) {
			pos = counter;
			int wheelState = ByteParser.readUnsigned(copyBytes(data, 1, pos));
			pos += 1;
			int warnState = ByteParser.readUnsigned(copyBytes(data, 1, pos));
			pos += 1;
			int roadLevel = ByteParser.readUnsigned(copyBytes(data, 2, pos));
			pos += 2;
			int curSpeedA = ByteParser.readUnsigned(copyBytes(data, 2, pos));
			pos += 2;
			int curSpeedB = ByteParser.readUnsigned(copyBytes(data, 2, pos));
			pos += 2;
			int curSpeedV = ByteParser.readUnsigned(copyBytes(data, 2, pos));
			pos += 2;
			int maxSpeedA = ByteParser.readUnsigned(copyBytes(data, 2, pos));
			pos += 2;
			int maxSpeedB = ByteParser.readUnsigned(copyBytes(data, 2, pos));
			pos += 2;
			int maxSpeedV = ByteParser.readUnsigned(copyBytes(data, 2, pos));
			pos += 2;
			int pickValueA = ByteParser.readUnsigned(copyBytes(data, 2, pos));
			pos += 2;
			counter = pos;

			StringBuilder sb = new StringBuilder();
			sb.append(wheelState);
			sb.append(" ");
			sb.append(warnState);
			sb.append(" ");
			sb.append(roadLevel);
			sb.append(" ");
			sb.append(curSpeedA);
			sb.append(" ");
			sb.append(curSpeedB);
			sb.append(" ");
			sb.append(curSpeedV);
			sb.append(" ");
			sb.append(maxSpeedA);
			sb.append(" ");
			sb.append(maxSpeedB);
			sb.append(" ");
			sb.append(maxSpeedV);
			sb.append(" ");
			sb.append(pickValueA);
		}

		if (bitFlag.substring(7, 8).equals("1")) {
			readEntries(data, counter);
		}
	}

	/**
	 * Positions past the end of src stay 0, so a 4-byte src with count 3 and pos 3 gives {src[3],
	 * 0, 0} instead of throwing. Null or empty src, count of zero or less, or negative pos give an
	 * empty array.
	 */
	private static byte[] copyBytes(byte[] src, int count, int pos) {
		if (src == null || src.length <= 0 || count <= 0 || pos < 0) {
			return new byte[] {};
		}

		byte[] dest = new byte[count];
		for (int i = 0; i < count && pos < src.length; i++, pos++) {
			dest[i] = src[pos];
		}
		return dest;
	}

	/**
	 * Each entry is a 6-byte fixed string and a 1-byte type, so a count of 3 sets consumedLength
	 * to 1 + 21 = 22.
	 */
	private static String readEntries(byte[] data, int pos) {
		int start = pos;
		StringBuilder sb = new StringBuilder();
		int count = ByteParser.readUnsigned(copyBytes(data, 1, pos));
		pos += 1;
		sb.append(count);
		sb.append("\n");

		for (int i = 0; i < count; i++) {
			String entNum = ByteParser.readFixedString(copyBytes(data, 6, pos));
			pos += 6;

			int type = ByteParser.readUnsigned(copyBytes(data, 1, pos));
			pos += 1;

			sb.append(entNum);
			sb.append(" ");
			sb.append(type);
			sb.append("\n");
		}

		consumedLength = pos - start;
		
		return sb.toString();
	}

}
