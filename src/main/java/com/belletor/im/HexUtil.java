/*
 * Static helpers that convert between byte arrays and uppercase hex text and build a one-byte XOR
 * check value over hex input.
 */
package com.belletor.im;

public class HexUtil {
    
    private static final int MASK_0F = 0x0F;
    private static final int MASK_F0 = 0xF0;
    private static final String CHARS = "0123456789ABCDEF";

    /**
     * Each byte becomes two uppercase digits, so {0x0A, -1} gives "0AFF"; null gives "".
     */
    public static String bytesToHexString(byte[] bytes) {

        if (bytes == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(bytes.length);

        for( int i= 0; i < bytes.length; i++){
            String sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2){
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }

        return sb.toString();
    }

    // 将所有字节依次异或得到一个字节的校验值，并打印中间结果
    public static String generateCRC(String hex) {
        byte[] buffer = hexStringToByte(hex);
        for (int i = 0;i<buffer.length;i++){
            System.out.println("---"+buffer[i]);
        }
        byte[] bet=new  byte[1];//存放异或结果的数组
        int num;//结果所在的下标
        // num is always 0, so bet[0] holds the running XOR: "0102" gives 0x01 ^ 0x02, returned as
        // "03". Empty input leaves it 0 and returns "00".
        for (int i = 0; i < buffer.length; i++) {
            num=0;
            if(i==0){
                bet[num]=buffer[i];
            }else{
                bet[num]= (byte) (bet[num]^buffer[i]);
            }
        }

        for(int i=0;i<bet.length;i++) {
            System.out.println(bet[i]);
            System.out.println(bytesToHexString(bet));
        }

        return bytesToHexString(bet);
    }

    /**
     * Takes two characters per byte, in either case since the input is uppercased; a trailing odd
     * character is ignored.
     */
    public static byte[] hexStringToByte(String hex) {
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toUpperCase().toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    /**
     * Returns the digit's index in CHARS, 0 to 15 for a hex digit.
     */
    private static byte toByte(char c) {
        byte b = (byte) CHARS.indexOf(c);
        return b;
    }
}
