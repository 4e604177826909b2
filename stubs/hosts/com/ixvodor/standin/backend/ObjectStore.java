/*
 * Part of the backend stand-in: the object storage the app uploads to. It issues the STS
 * credentials of the getSts calls (OSSBean: keys, token, expiry, endpoint = this server, bucket, public
 * domain) and answers the OSS SDK's PutObject requests on "/<bucket>/<key>" (path style, as the SDK sends
 * them to an IP endpoint), checking the V1 signature made with the issued secret. Stored objects are served
 * back on the same path (the public domain handed out) and under any host's path by their key.
 */
package com.ixvodor.standin.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Issues one-hour temporary credentials (key id, secret, token) kept in the shared BackendState,
 * and answers object requests on a bucket key. A PUT is stored only if its OSS V1 Authorization
 * names a known, unexpired key id, carries that key's x-oss-security-token, and holds an HMAC-SHA1
 * signature over the request headers and "/bucket/key". A Content-MD5 is checked only when one is
 * sent. The body is then saved under an ETag made from its MD5. GET and HEAD serve stored bytes
 * without any credential check, and each refusal is an XML error body. Expired credentials are
 * pruned only when new ones are issued.
 */
final class ObjectStore {
    static final String BUCKET = "label-app";
    private static final long STS_TTL_MS = 60 * 60 * 1000L;

    private final BackendState state;

    ObjectStore(BackendState state) {
        this.state = state;
    }

    /**
     * STS credentials for one hour. The expiry is UTC in the form the app parses ("yyyy-MM-dd'T'HH:mm:ss").
     */
    JsonObject issueSts(String base) {
        BackendState.Sts sts = new BackendState.Sts();
        String keyId = "STS." + state.randomHex(10);
        sts.secret = state.randomHex(16);
        sts.token = state.randomHex(32);
        sts.expires = System.currentTimeMillis() + STS_TTL_MS;
        state.data.sts.values().removeIf(s -> s.expires < System.currentTimeMillis());
        state.data.sts.put(keyId, sts);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject bean = new JsonObject();
        bean.addProperty("accessKeyId", keyId);
        bean.addProperty("accessKeySecret", sts.secret);
        bean.addProperty("securityToken", sts.token);
        bean.addProperty("expiration", utc.format(new Date(sts.expires)));
        bean.addProperty("endpoint", base);
        bean.addProperty("bucketName", BUCKET);
        bean.addProperty("domainName", publicPrefix(base));
        return bean;
    }

    static String publicPrefix(String base) {
        return base + "/" + BUCKET + "/";
    }

    /**
     * The object key of a URL this store handed out (".../label-app/<key>"), or null.
     */
    String keyOf(String url) {
        if (url == null) {
            return null;
        }
        int i = url.indexOf("/" + BUCKET + "/");
        String key = i < 0 ? null : url.substring(i + BUCKET.length() + 2);
        return key != null && state.data.objects.containsKey(key) ? key : null;
    }

    void handle(BackendStandIn.Call call, List<String> keyParts) throws IOException {
        String key = String.join("/", keyParts);
        if (key.isEmpty()) {
            error(call, 400, "InvalidObjectName", "no object key");
        } else if ("PUT".equals(call.method)) {
            put(call, key);
        } else if ("GET".equals(call.method) || "HEAD".equals(call.method)) {
            if (!serve(call, key)) {
                error(call, 404, "NoSuchKey", "The specified key does not exist.");
            }
        } else {
            // DELETE is among the verbs refused here with 405, unlike OSS, which serves
            // DeleteObject on the same path.
            error(call, 405, "MethodNotAllowed", call.method + " is not served");
        }
    }

    boolean serve(BackendStandIn.Call call, String key) throws IOException {
        byte[] bytes = state.objectBytes(key);
        if (bytes == null) {
            return false;
        }
        JsonObject meta = state.data.objects.get(key);
        call.exchange.getResponseHeaders().set("ETag", meta.get("etag").getAsString());
        call.bytes(200, meta.get("contentType").getAsString(), bytes);
        return true;
    }

    private void put(BackendStandIn.Call call, String key) throws IOException {
        String auth = call.header("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) {
            error(call, 403, "AccessDenied", "anonymous uploads are refused");
            return;
        }
        String keyId = auth.substring(4, auth.lastIndexOf(':'));
        BackendState.Sts sts = state.data.sts.get(keyId);
        if (sts == null || sts.expires < System.currentTimeMillis()) {
            error(call, 403, "InvalidAccessKeyId", "unknown or expired access key " + keyId);
            return;
        }
        if (!sts.token.equals(call.header("x-oss-security-token"))) {
            error(call, 403, "InvalidSecurityToken", "the security token does not belong to " + keyId);
            return;
        }
        String expected = sign(sts.secret, stringToSign(call, key));
        if (!expected.equals(auth.substring(auth.lastIndexOf(':') + 1))) {
            error(call, 403, "SignatureDoesNotMatch", "string to sign: " + stringToSign(call, key).replace("\n", "\\n"));
            return;
        }
        String md5 = call.header("Content-MD5");
        String actualMd5 = Base64.getEncoder().encodeToString(digest("MD5", call.body));
        if (md5 != null && !md5.equals(actualMd5)) {
            error(call, 400, "InvalidDigest", "Content-MD5 does not match the body");
            return;
        }
        String etag = "\"" + hex(digest("MD5", call.body)) + "\"";
        state.putObject(key, call.header("Content-Type"), etag, call.body);
        BackendStandIn.log("stored object " + key + " (" + call.body.length + " bytes)");
        // the JDK server writes these names as "Etag" and "X-oss-request-id", which the SDK's header
        // lookup misses: PutObjectResult.getETag() and getRequestId() stay null
        call.exchange.getResponseHeaders().set("ETag", etag);
        call.exchange.getResponseHeaders().set("x-oss-request-id", state.randomHex(12).toUpperCase(Locale.ROOT));
        call.bytes(200, null, new byte[0]);
    }

    /**
     * OSS V1: VERB, Content-MD5, Content-Type, Date, the x-oss- headers (lower case, sorted) and
     * "/bucket/key".
     */
    private static String stringToSign(BackendStandIn.Call call, String key) {
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : call.exchange.getRequestHeaders().entrySet()) {
            String name = h.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, h.getValue().get(0).trim());
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(call.method).append('\n')
                .append(nz(call.header("Content-MD5"))).append('\n')
                .append(nz(call.header("Content-Type"))).append('\n')
                .append(nz(call.header("Date"))).append('\n');
        for (Map.Entry<String, String> h : ossHeaders.entrySet()) {
            sb.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        return sb.append('/').append(BUCKET).append('/').append(key).toString();
    }

    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    private void error(BackendStandIn.Call call, int status, String code, String message) throws IOException {
        BackendStandIn.log("OSS " + call.method + " " + call.path + " refused: " + code);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message.replace("&", "&amp;").replace("<", "&lt;") + "</Message><RequestId>" + state.randomHex(12)
                + "</RequestId><HostId>" + call.header("Host") + "</HostId></Error>";
        call.exchange.getResponseHeaders().set("x-oss-request-id", state.randomHex(12));
        call.bytes(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
