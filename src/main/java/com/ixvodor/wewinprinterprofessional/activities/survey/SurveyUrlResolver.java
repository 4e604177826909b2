/*
 * Turns a configured survey link into a display form and a task key. The key hashes the trimmed
 * raw link with its version parameter included, so changing only the version gives a new key while
 * the displayed link stays the same.
 */
package com.ixvodor.wewinprinterprofessional.activities.survey;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 问卷展示地址为配置地址去掉“version”参数后的地址，调研任务标识为原始配置地址的SHA-256
 */
public final class SurveyUrlResolver {
    private SurveyUrlResolver() {
    }

    public static SurveyUrl resolve(String rawConfigUrl) {
        // Null, empty or blank input gives null. So does a link that is empty after stripping,
        // such as "?version=2".
        if (rawConfigUrl == null || rawConfigUrl.trim().isEmpty()) {
            return null;
        }
        String rawUrl = rawConfigUrl.trim();
        String displayUrl = removeVersionParameter(rawUrl);
        return displayUrl.isEmpty() ? null : new SurveyUrl(displayUrl, sha256(rawUrl));
    }

    private static String removeVersionParameter(String rawUrl) {
        // The fragment is split off first, so a "#..." part is never scanned for parameters; it is
        // appended back unchanged.
        int fragmentIndex = rawUrl.indexOf('#');
        String fragment = fragmentIndex >= 0 ? rawUrl.substring(fragmentIndex) : "";
        String withoutFragment = fragmentIndex >= 0 ? rawUrl.substring(0, fragmentIndex) : rawUrl;

        int queryIndex = withoutFragment.indexOf('?');
        if (queryIndex < 0) {
            // Without a query, the trimmed input is returned as is, fragment included.
            return rawUrl;
        }

        String path = withoutFragment.substring(0, queryIndex);
        String query = withoutFragment.substring(queryIndex + 1);
        List<String> parameters = new ArrayList<>();
        // A limit of -1 keeps empty pieces, so "a=1&&b=2" keeps its empty parameter and its order.
        // Names match exactly, so "Version=1" is kept, while a bare "version" with no '=' is
        // dropped.
        for (String parameter : query.split("&", -1)) {
            int equalsIndex = parameter.indexOf('=');
            String name = equalsIndex >= 0 ? parameter.substring(0, equalsIndex) : parameter;
            if (!"version".equals(name)) {
                parameters.add(parameter);
            }
        }

        // Example: "s?version=3#top" becomes "s#top", and "s?id=9&version=3" becomes "s?id=9".
        if (parameters.isEmpty()) {
            return path + fragment;
        }
        return path + "?" + String.join("&", parameters) + fragment;
    }

    private static String sha256(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte item : digest) {
                // %02x formats a negative byte as its unsigned value, so -1 prints "ff". The
                // 32-byte digest therefore yields 64 lowercase hex characters.
                builder.append(String.format("%02x", item));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this branch is not expected to
            // run.
            throw new IllegalStateException("SHA-256 is unavailable", e);
        }
    }

    public static final class SurveyUrl {
        private final String displayUrl;
        private final String taskKey;

        private SurveyUrl(String displayUrl, String taskKey) {
            this.displayUrl = displayUrl;
            this.taskKey = taskKey;
        }

        public String getDisplayUrl() {
            return displayUrl;
        }

        public String getBrowserUrl() {
            return displayUrl.startsWith("http://") || displayUrl.startsWith("https://")
                    ? displayUrl : "https://" + displayUrl;
        }

        public String getTaskKey() {
            return taskKey;
        }
    }
}
