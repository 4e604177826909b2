/*
 * Holds images under random UUID keys until their use is complete. complete removes an entry and
 * hands it to the releaser, so a cached entry is released at most once. The three methods
 * synchronize on the cache instance.
 */
package com.ixvodor.wewinprinterprofessional.activities.preview;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public final class PrintRecordBitmapCache<T> {
    private final Map<String, T> images = new HashMap<>();
    private final Consumer<T> releaser;

    public PrintRecordBitmapCache(Consumer<T> releaser) {
        this.releaser = releaser;
    }

    public synchronized String cache(T image) {
        String key = UUID.randomUUID().toString();
        images.put(key, image);
        return key;
    }

    public synchronized T get(String key) {
        return key == null ? null : images.get(key);
    }

    public synchronized void complete(String key) {
        if (key == null) {
            return;
        }
        T removed = images.remove(key);
        if (removed != null) {
            releaser.accept(removed);
        }
    }
}
