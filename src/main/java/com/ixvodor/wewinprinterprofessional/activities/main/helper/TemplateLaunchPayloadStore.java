/*
 * Hands a template JSON to another screen by writing it to a file under the app's files directory
 * and putting only a UUID token in the Intent. put first normalizes embedded images through
 * TemplateImageNormalizer. It then writes a .tmp file, syncs it and renames it to .json before
 * setting the token. If any step fails, put removes what it created and sets an error flag
 * instead. read turns the token back into the file contents, falling back to an inline
 * EXTRA_HISTORY_JSON extra, and discard deletes the file. Files older than one day are purged each
 * time put writes a new payload.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Stores one template launch payload in app-private storage and passes only a secure token through Intent extras.
 */
public final class TemplateLaunchPayloadStore {

    public static final String EXTRA_TOKEN = "EXTRA_TEMPLATE_PAYLOAD_TOKEN";
    /**
     * Set to true by put when preparing the payload fails, so the receiver can tell a failed
     * launch apart from one with no payload.
     */
    public static final String EXTRA_LOAD_ERROR = "EXTRA_TEMPLATE_PAYLOAD_ERROR";

    private static final String TAG = "TemplateLaunchPayload";
    /**
     * 24 hours in milliseconds (24*60*60*1000 = 86,400,000). cleanup deletes files last modified
     * before now minus this.
     */
    private static final long MAX_AGE_MS = 24L * 60L * 60L * 1000L;
    /**
     * 64 MiB (67,108,864 bytes). This limit applies to the raw and normalized UTF-8 sizes in put
     * and to the file length in read.
     */
    private static final int MAX_PAYLOAD_BYTES = 64 * 1024 * 1024;

    private TemplateLaunchPayloadStore() {
    }

    /**
     * Counts the error flag as a payload too, so a failed put still marks the Intent as a template
     * launch.
     */
    public static boolean hasPayload(Intent intent) {
        return intent != null
                && (intent.hasExtra(EXTRA_TOKEN)
                || intent.hasExtra("EXTRA_HISTORY_JSON")
                || intent.getBooleanExtra(EXTRA_LOAD_ERROR, false));
    }

    public static boolean put(Context context, Intent intent, String templateJson) {
        // All three extras are cleared first, so a reused Intent never carries a stale token or
        // error next to the new result.
        intent.removeExtra("EXTRA_HISTORY_JSON");
        intent.removeExtra(EXTRA_TOKEN);
        intent.removeExtra(EXTRA_LOAD_ERROR);
        // Collects the image files that normalization creates, so they can be deleted if a later
        // step fails.
        ArrayList<File> createdImages = new ArrayList<>();
        File temp = null;
        try {
            // Measured in UTF-8 bytes rather than characters, matching the bytes actually written.
            int sourceBytes = templateJson.getBytes(StandardCharsets.UTF_8).length;
            if (sourceBytes > MAX_PAYLOAD_BYTES) {
                throw new IOException("Template source exceeds local size limit");
            }
            String normalizedJson = TemplateImageNormalizer.normalize(
                    context, templateJson, createdImages);
            byte[] data = normalizedJson.getBytes(StandardCharsets.UTF_8);
            if (data.length > MAX_PAYLOAD_BYTES) {
                throw new IOException("Template payload exceeds local size limit");
            }
            File directory = directory(context);
            // cleanup runs before the new file exists, so the payload being written is never
            // caught by the age purge.
            cleanup(directory);
            String token = UUID.randomUUID().toString();
            temp = new File(directory, token + ".tmp");
            File target = new File(directory, token + ".json");
            // The bytes go to .tmp and are synced before the rename. Because read only opens .json
            // files, a token's file becomes visible only after it is fully written.
            try (FileOutputStream output = new FileOutputStream(temp)) {
                output.write(data);
                output.getFD().sync();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot finalize template launch payload");
            }
            intent.putExtra(EXTRA_TOKEN, token);
            Log.i(TAG, "entrySource=" + intent.getStringExtra("EXTRA_EDITOR_ENTRY_SOURCE")
                    + " sourceBytes=" + sourceBytes
                    + " normalizedBytes=" + data.length);
            return true;
        } catch (Exception exception) {
            if (temp != null) {
                //noinspection ResultOfMethodCallIgnored
                temp.delete();
            }
            TemplateImageNormalizer.discardCreatedImages(createdImages);
            Log.e(TAG, "Failed to prepare template launch payload", exception);
            intent.putExtra(EXTRA_LOAD_ERROR, true);
            return false;
        }
    }

    /**
     * An empty or absent token falls back to the inline extra, which may itself be null. An
     * invalid token, or a file that is missing, empty or over the limit, returns null instead of
     * throwing.
     */
    public static String read(Context context, Intent intent) {
        String token = intent.getStringExtra(EXTRA_TOKEN);
        if (TextUtils.isEmpty(token)) {
            return intent.getStringExtra("EXTRA_HISTORY_JSON");
        }
        // The token is checked before it becomes part of a file name, so only canonical UUID text
        // can appear in the path.
        if (!isValidToken(token)) {
            return null;
        }
        try {
            File file = new File(directory(context), token + ".json");
            if (!file.isFile() || file.length() <= 0 || file.length() > MAX_PAYLOAD_BYTES) {
                return null;
            }
            return readFile(file);
        } catch (IOException | RuntimeException exception) {
            Log.e(TAG, "Cannot read template launch payload", exception);
            return null;
        }
    }

    private static String readFile(File file) throws IOException {
        try (FileInputStream input = new FileInputStream(file);
             ByteArrayOutputStream output = new ByteArrayOutputStream((int) file.length())) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            // Decodes as UTF-8 to match the encoding used in put.
            return output.toString(StandardCharsets.UTF_8.name());
        }
    }

    /**
     * Deletes only the .json file and ignores the result. A missing or invalid token does nothing.
     */
    public static void discard(Context context, Intent intent) {
        String token = intent.getStringExtra(EXTRA_TOKEN);
        if (!isValidToken(token)) {
            return;
        }
        try {
            //noinspection ResultOfMethodCallIgnored
            new File(directory(context), token + ".json").delete();
        } catch (RuntimeException exception) {
            Log.w(TAG, "Cannot discard template launch payload", exception);
        }
    }

    private static boolean isValidToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        try {
            // The round-trip comparison, which ignores case, rejects strings that UUID.fromString
            // accepts but that are not in canonical 36-character form.
            return token.length() == 36 && token.equalsIgnoreCase(UUID.fromString(token).toString());
        } catch (IllegalArgumentException exception) {
            return false;
        }
    }
    private static File directory(Context context) {
        File directory = new File(context.getFilesDir(), "template_launch_payloads");
        // A failure to create the directory throws IllegalStateException. put catches it as
        // Exception and read catches it as RuntimeException.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IllegalStateException("Cannot create template launch directory");
        }
        return directory;
    }

    private static void cleanup(File directory) {
        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error; the purge is then skipped rather than failing
        // the write.
        if (files == null) {
            return;
        }
        long deadline = System.currentTimeMillis() - MAX_AGE_MS;
        for (File file : files) {
            if (file.lastModified() < deadline) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }
}
