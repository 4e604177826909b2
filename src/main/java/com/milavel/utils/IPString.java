/*
 * Parses a dotted IPv4 string into four bytes, returning null unless it splits into exactly four
 * parts of one to three digits, each in 0..255.
 */
package com.milavel.utils;

public class IPString {


    public static byte[] IsIPValid(String ipAdress)
    {
        byte[] ipBytes = new byte[4];
        int count = 0;
        int intIP;
        // The appended dot lets the last octet be closed by the same branch as the others.
        ipAdress = (new StringBuilder(String.valueOf(ipAdress))).append(".").toString();
        int nextPos = 0;
        int i = 0;
        do
        {
            if(i >= ipAdress.length())
                break;
            if('.' == ipAdress.charAt(i))
            {
                if(i - nextPos > 3 || i - nextPos <= 0 || count == 4)
                    return null;
                try
                {
                    intIP = Integer.parseInt(ipAdress.substring(nextPos, i));
                    if(intIP < 0 || intIP > 255)
                        return null;
                    // Values above 127 wrap to negative bytes, e.g. 200 is stored as -56.
                    ipBytes[count++] = (byte) intIP;
                    nextPos = i + 1;
                }
                 catch(NumberFormatException e)
                {
                    return null;
                }
            }
            i++;
        } while(true);
        return count == 4 ? ipBytes : null;

    }
}
