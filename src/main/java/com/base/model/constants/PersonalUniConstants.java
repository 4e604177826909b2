/*
 * Fixed int codes for two product units, numbered 1 and 2.
 */
package com.base.model.constants;

/**
 * 产品单位常量数据类
 */
public class PersonalUniConstants {
    public final static int PERSONAL_UNI_IN =1;
    public final static int PERSONAL_UNI_MM =2;

}
