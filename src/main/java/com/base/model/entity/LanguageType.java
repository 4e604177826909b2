package com.base.model.entity;

/**
 * @Description: 语言
 */
public class LanguageType {
    /**
     * Plain int codes 1 to 10 (8 unused), not an enum, so any int compiles where these are expected.
     */
    public static final int CHINA = 1;//中文
    public static final int TAIWAN = 2;//台湾
    public static final int ENGLISH = 3;//英文
    public static final int FRANCE = 4;//法语
    public static final int ITALIANO = 5;//意大利语
    public static final int GERMAN = 6; // 德语
    public static final int SPANISH = 7;  // 西班牙语
    public static final int JAPANESE = 9; // 日本
    public static final int KORE = 10; // 韩



}
