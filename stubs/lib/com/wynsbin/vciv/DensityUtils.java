// Stand-in for VerificationCodeInputView (com.wynsbin.vciv), which the registry does not serve: only the members this app calls.
package com.wynsbin.vciv;

import android.content.Context;

public class DensityUtils {

    /** dp to whole pixels for the context's screen density, rounded to the nearest. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
