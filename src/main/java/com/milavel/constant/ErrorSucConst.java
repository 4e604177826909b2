/*
 * String constants for Bluetooth, write, file path and bitmap outcomes. Some messages end in a
 * space or ", " so callers can append details such as an exception message or a length.
 */
package com.milavel.constant;

public class ErrorSucConst {

    public static final String Error_BT_connection = "error: check the bluetooth connection";
    public static final String Error_Invalid_Bt_Name_Or_None_In_AvailableList = "error: check the bluetooth name or put the valid btName in availableList";

    public static final String Error_BT_available = "error: check the mobile's bluetooth is on. ";

    public static final String Error_BT_write_from_exception = "error: write failed, ";

    public static final String Error_BT_write_disconnected = "error: write failed, bluetooth disconnected";

    public static final String Error_File_Path_Invalid = "error: check the file path";

    public static final String Error_BP_Is_Null = "error：check the bimap";

    /**
     * The trailing space lets a length be appended directly, for example "write suc, the data of
     * length is 128".
     */
    public static final String Suc_BT_write_from = "write suc, the data of length is ";

}
