/*
 * Holds one shared string-keyed map of arbitrary objects for handing values between screens.
 * getInstance lazily builds the single instance with double-checked locking, and getData removes
 * each entry as it reads it, so a stored value can be taken once.
 */
package com.base.model.utils.data;

import java.util.HashMap;

/**
 * @Description: 用于传递页面间不定对象
 */
public class IntentDataUtils {


    private final HashMap<String, Object> mTempSaveDataMap = new HashMap<>();
    /**
     * volatile lets the double-checked locking publish a fully built instance.
     */
    private static volatile IntentDataUtils intentUtils;

    private IntentDataUtils() {

    }

    public static IntentDataUtils getInstance() {
        if (intentUtils == null) {
            synchronized (IntentDataUtils.class) {
                if (intentUtils == null) {
                    intentUtils = new IntentDataUtils();
                }
            }
        }
        return intentUtils;
    }

    public void putData(String key, Object object) {
        mTempSaveDataMap.put(key, object);
    }

    /**
     * 同一个key只能取一次，取过后自动清除此对象
     */
    public Object getData(String key) {
        // Null means either a missing key or a stored null; call hasKey first to tell them apart.
        Object result = mTempSaveDataMap.get(key);
        mTempSaveDataMap.remove(key);
        return result;
    }

    public boolean hasKey(String key) {
        return mTempSaveDataMap.containsKey(key);
    }

    public void clearDataByKey(String key) {
        if (mTempSaveDataMap.containsKey(key)) {
            mTempSaveDataMap.remove(key);
        }
    }

    public void clearData() {
        mTempSaveDataMap.clear();
    }
}
