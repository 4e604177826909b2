/*
 * Tells an image request whether its context still belongs to a live Activity. An Activity, or a
 * ContextWrapper whose direct base is an Activity, is checked for finishing or destroyed. Any
 * other context, such as the application context, counts as valid.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 图片加载工具
 */
public class ImageLoaderUtils {
    
    /**
     * 判断图片请求是否有效
     *
     * @param context 上下文
     * @return 如果图片请求无效（上下文所属的Activity已被销毁或即将销毁），返回false；否则返回true
     */
    public static boolean assertValidRequest(Context context) {
        // 当上下文是Activity时，检查Activity是否有效
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isDestroy(activity);
        } else if (context instanceof ContextWrapper) {
            // 当上下文是ContextWrapper时，获取基础上下文并检查是否为Activity
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped; a wrapper around another wrapper falls
            // through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // 默认情况下，认为请求有效
        return true;
    }

    /**
     * 判断Activity是否已被销毁或即将销毁
     *
     * @param activity 要检查的Activity
     * @return 如果Activity已被销毁或即将销毁，返回true；否则返回false
     */
    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        // Finishing also counts as invalid, so requests stop as soon as finish() has been called,
        // before destruction.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
