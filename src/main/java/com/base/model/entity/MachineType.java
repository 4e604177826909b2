/*
 * Printer model codes, held as the string constants "1" to "3".
 */
package com.base.model.entity;

/**
 * 打印机
 */
public class MachineType {

    public static final String P1 = "1";
    public static final String P20 = "2";
    public static final String P31 = "3";


}
