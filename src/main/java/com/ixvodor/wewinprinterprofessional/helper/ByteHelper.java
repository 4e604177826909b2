package com.ixvodor.wewinprinterprofessional.helper;

import java.nio.charset.StandardCharsets;

/**
 * Conversions between bytes, hex text and printer reply text.
 */
public class ByteHelper {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex, two digits per byte, no separators.
     */
    public static String Bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Reads hex text of either case back into bytes. Spaces are ignored; an odd last digit and
     * any character that is not a hex digit give an empty array.
     */
    public static byte[] HexString2Bytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String text = hex.replace(" ", "");
        if (text.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(text.charAt(i * 2), 16);
            int low = Character.digit(text.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    /**
     * The bytes as ASCII text with the NUL padding of fixed-size reply fields removed.
     */
    public static String Bytes2String(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, StandardCharsets.US_ASCII).replace("\u0000", "");
    }
}
