package com.milavel.utils;

public class IPString {


    public static byte[] IsIPValid(String ipAdress)
    {
        int intIP;
        ipAdress = (new StringBuilder(String.valueOf(ipAdress))).append(".").toString();
        int nextPos = 0;
        int i = 0;
        do
        {
            if(i >= ipAdress.length())
                break;
            if('.' == ipAdress.charAt(i))
            {
                if(i > 3 || i <= 0)
                    break;
                try
                {
                    intIP = Integer.parseInt(ipAdress.substring(nextPos, i));
                    if(intIP < 0 || intIP > 255)
                        return null;
                    nextPos = i + 1;
                }
                 catch(NumberFormatException e)
                {
                }
                break;
            }
            i++;
        } while(true);
        return null;

    }
}
