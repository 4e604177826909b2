/*
 * Holds the application Context set by init and uses it to read text assets. init must run before
 * getContext, which otherwise throws NullPointerException. It must also run before readAssetsFile,
 * which reads the field directly.
 */
package com.base.model.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public final class Utils {

    private static Context context;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(final Context context) {
        // Keeps the application context instead of the passed one, so this static field does not
        // hold on to an Activity.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("should be initialized in application");
    }

    public static String readAssetsFile(String fileName) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                StringBuilder content = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are rejoined with \n whatever the file's line endings, and the final
                    // trim drops the last newline and any outer whitespace. An IOException is
                    // logged and gives null.
                    content.append(line).append("\n");
                }
                return content.toString().trim();
            }
        } catch (IOException e) {
            Timber.e(e, "读取assets文件失败: %s", fileName);
            return null;
        }
    }
}
