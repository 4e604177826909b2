package com.ixvodor.wewinprinterprofessional.helper;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small checks and helpers shared by the app screens.
 */
public class CommonUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /**
     * True when the view is shown and at least part of it lies on the screen.
     */
    public static boolean isViewVisibleOnScreen(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        return view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Runs the task on a new background thread after delayMs.
     */
    public static void runInAllThread(Runnable task, int delayMs) {
        new Thread(() -> {
            if (delayMs > 0) {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    return;
                }
            }
            task.run();
        }).start();
    }

    /**
     * True when the text holds anything but printable ASCII (space to '~'), so it cannot be a
     * label code read from the printer. Empty text is valid.
     */
    public static boolean isInvalidateASCIIPrintCode(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7E) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the map into maps of at most batchSize entries, in the map's iteration order. An
     * empty or null map gives no batch.
     */
    public static List<Map<String, Object>> doSplitMap(Map<String, Object> map, int batchSize) {
        List<Map<String, Object>> batches = new ArrayList<>();
        if (map == null || map.isEmpty() || batchSize <= 0) {
            return batches;
        }
        Map<String, Object> batch = null;
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (batch == null || batch.size() >= batchSize) {
                batch = new HashMap<>();
                batches.add(batch);
            }
            Map.Entry<String, Object> entry = iterator.next();
            batch.put(entry.getKey(), entry.getValue());
        }
        return batches;
    }
}
