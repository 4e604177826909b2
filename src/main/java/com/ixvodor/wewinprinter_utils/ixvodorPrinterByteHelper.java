package com.ixvodor.wewinprinter_utils;

import java.util.Locale;

/**
 * Byte and hex helpers of the printer SDK.
 */
public class ixvodorPrinterByteHelper {

    /**
     * Prints the bytes as space-separated upper-case hex pairs on one line of System.out.
     */
    public static void printHex(byte[] data) {
        if (data == null) {
            System.out.println("null");
            return;
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            sb.append(String.format(Locale.US, "%02X ", b & 0xFF));
        }
        System.out.println(sb.toString().trim());
    }

    /**
     * Hex text to bytes, two digits per byte, first pair first. An odd digit count is read as if
     * it had a leading 0, so "123" gives 0x01 0x23. Characters that are not hex digits count as 0.
     */
    public static byte[] HexString2Bytes(String hex) {
        if (hex == null) return new byte[0];
        String text = hex.replace(" ", "");
        if (text.length() % 2 != 0) text = "0" + text;
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(text.charAt(i * 2), 16);
            int low = Character.digit(text.charAt(i * 2 + 1), 16);
            out[i] = (byte) (((high < 0 ? 0 : high) << 4) | (low < 0 ? 0 : low));
        }
        return out;
    }

    /**
     * Upper-case hex of the value, padded to an even number of digits so that HexString2Bytes
     * gives whole bytes, most significant first: 0x75 gives "75", 0x123 gives "0123".
     */
    public static String Integer2HexString(int value) {
        String hex = Integer.toHexString(value).toUpperCase(Locale.US);
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }
}
