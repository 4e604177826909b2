/*
 * Resolves which cover path to store, show or load, preferring a file that exists on disk over an
 * http(s) URL. isRemoteUrl and isExistingLocalFile classify a path. keepStoredCover guards the
 * stored value during updates. resolveDisplayPath also looks for a cached copy in the offline
 * directory, named by coverFileName. resolveLoadPath uses that cached copy only when offline.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.offline;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 封面展示路径解析（本地优先，已有本地封面时不被远程 URL 覆盖）。 */
public final class TemplateCoverPathRule {

    private TemplateCoverPathRule() {
    }

    public static boolean isRemoteUrl(String path) {
        return path != null && !path.isEmpty()
                && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isExistingLocalFile(String path) {
        if (path == null || path.isEmpty() || isRemoteUrl(path)) {
            return false;
        }
        return new File(path).isFile();
    }

    /**
     * 已有有效本地封面时，远程 URL 或空值不得覆盖库内本地路径。
     */
    public static String keepStoredCover(String storedPath, String incomingPath) {
        if (isExistingLocalFile(incomingPath)) {
            return incomingPath;
        }
        if (isExistingLocalFile(storedPath) && (isRemoteUrl(incomingPath) || incomingPath == null || incomingPath.isEmpty())) {
            return storedPath;
        }
        return incomingPath == null ? "" : incomingPath;
    }

    /** 展示用：本地磁盘 > 远程 URL。 */
    public static String resolveDisplayPath(String storedUrl, File offlineDir) {
        if (isExistingLocalFile(storedUrl)) {
            return storedUrl;
        }
        // coverFileName is reached only for a non-null http(s) string, so it never hashes null
        // here.
        if (isRemoteUrl(storedUrl) && offlineDir != null) {
            File cached = new File(offlineDir, coverFileName(storedUrl));
            if (cached.isFile()) {
                return cached.getAbsolutePath();
            }
        }
        return storedUrl == null ? "" : storedUrl;
    }

    /** 加载用：无网优先本地；有网优先远程。 */
    public static String resolveLoadPath(String storedUrl, File offlineDir, boolean networkConnected) {
        if (isExistingLocalFile(storedUrl)) {
            return storedUrl;
        }
        if (!networkConnected) {
            return resolveDisplayPath(storedUrl, offlineDir);
        }
        // Online, the remote URL is returned even when a cached copy exists in the offline
        // directory.
        return storedUrl == null ? "" : storedUrl;
    }

    public static String coverFileName(String remoteUrl) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The name is the 32-character lowercase hex MD5 of the URL's UTF-8 bytes plus .cover;
            // if MD5 is unavailable, the hex String hashCode is used instead.
            byte[] digest = md.digest(remoteUrl.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString() + ".cover";
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(remoteUrl.hashCode()) + ".cover";
        }
    }
}
