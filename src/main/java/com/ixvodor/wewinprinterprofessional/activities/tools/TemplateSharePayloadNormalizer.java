/*
 * Converts scanned QR text into template JSON and back. normalize accepts either raw JSON or
 * Base64 JSON and returns null unless the result parses to a template that has a size. encode
 * Base64-encodes only text that starts with "{".
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.google.gson.Gson;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class TemplateSharePayloadNormalizer {

    /**
     * A single shared Gson instance, which is safe to use from several threads.
     */
    private static final Gson GSON = new Gson();

    private TemplateSharePayloadNormalizer() {
    }

    public static String normalize(String qrContent) {
        if (qrContent == null) {
            return null;
        }
        String trimmed = qrContent.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        if (isValidTemplateJson(trimmed)) {
            return trimmed;
        }
        // The basic decoder rejects whitespace inside the text and URL-safe characters, which
        // leads to null here.
        String decodeJson = decodeBase64(trimmed);
        if (decodeJson != null && isValidTemplateJson(decodeJson)) {
            return decodeJson;
        }
        return null;
    }

    public static String encode(String templateJson) {
        if (templateJson == null) {
            return "";
        }
        String trimmed = templateJson.trim();
        // Text that does not start with "{" is returned trimmed but not encoded.
        if (trimmed.isEmpty() || !trimmed.startsWith("{")) {
            return trimmed;
        }
        return Base64.getEncoder().encodeToString(trimmed.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean isValidTemplateJson(String json) {
        try {
            TemplateDetailBean bean = GSON.fromJson(json, TemplateDetailBean.class);
            return bean != null && bean.getSize() != null;
        } catch (Exception ignored) {
            return false;
        }
    }

    private static String decodeBase64(String content) {
        try {
            byte[] decodeBytes = Base64.getDecoder().decode(content);
            // Malformed UTF-8 becomes replacement characters instead of an error, and the JSON
            // check then rejects the result.
            return new String(decodeBytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }
}
