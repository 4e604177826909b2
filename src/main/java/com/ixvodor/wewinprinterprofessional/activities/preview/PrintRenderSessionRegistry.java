/*
 * A process-wide map from random UUID ids to render sessions, so a session object can be found
 * again from a plain id string carried in an Intent. release removes a session and cleans it up.
 * take removes it without releasing it, which leaves cleanup to the caller.
 */
package com.ixvodor.wewinprinterprofessional.activities.preview;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps render sessions by id so the preview Activity can look them up from its Intent.
 */
public final class PrintRenderSessionRegistry {
    private static final ConcurrentHashMap<String, PrintRenderSession> SESSIONS = new ConcurrentHashMap<>();

    private PrintRenderSessionRegistry() {
    }

    public static String register(PrintRenderSession session) {
        String id = UUID.randomUUID().toString();
        SESSIONS.put(id, session);
        return id;
    }

    public static PrintRenderSession get(String id) {
        if (id == null) {
            return null;
        }
        return SESSIONS.get(id);
    }

    public static void release(String id) {
        if (id == null) {
            return;
        }
        PrintRenderSession session = SESSIONS.remove(id);
        if (session != null) {
            session.release();
        }
    }

    public static PrintRenderSession take(String id) {
        if (id == null) {
            return null;
        }
        return SESSIONS.remove(id);
    }

    /**
     * Releases the stored sessions first, then empties the map.
     */
    public static void clearForTest() {
        for (PrintRenderSession session : SESSIONS.values()) {
            session.release();
        }
        SESSIONS.clear();
    }
}
