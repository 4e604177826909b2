/*
 * Part of the backend stand-in: what it remembers. Users and their login codes and tokens, saved
 * templates, print history, Excel files, uploaded objects, feedback, print and AI logs, recognition jobs,
 * scan-login sessions, captchas and STS credentials. Kept in memory, and written to state.json and objects/
 * in the folder given, from which a later run starts again.
 */
package com.ixvodor.standin.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class BackendState {
    static final String TOKEN_HEADER = "X-Access-Token";
    /** Code HttpAuthInterceptor treats as "token invalid". */
    static final int TOKEN_INVALID = 20101;
    private static final long CODE_TTL_MS = 10 * 60 * 1000L;

    private final Path dir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> objectBytes = new ConcurrentHashMap<>();
    Data data;

    static final class User {
        int userId;
        String email;
        String phone;
        String nickname;
        String avatar = "";
        int sex;
        String birth;
        String area;
        String phoneModel;
        List<String> thirdIds = new ArrayList<>();
        long privacyRevokedAt;
    }

    static final class Code {
        String code;
        long expires;
    }

    static final class Sts {
        String secret;
        String token;
        long expires;
    }

    static final class Scan {
        String state;
        int userId;
        long expires;
        String webToken;
    }

    static final class Data {
        int nextId = 1000;
        List<User> users = new ArrayList<>();
        Map<String, Integer> tokens = new HashMap<>();
        Map<String, Code> codes = new HashMap<>();
        Map<String, String> captchas = new HashMap<>();
        Map<String, Sts> sts = new HashMap<>();
        Map<String, Scan> scans = new HashMap<>();
        /** key: object key, value: {contentType, etag, size, time} */
        Map<String, JsonObject> objects = new HashMap<>();
        List<JsonObject> templates = new ArrayList<>();
        List<JsonObject> legacyTemplates = new ArrayList<>();
        List<JsonObject> history = new ArrayList<>();
        List<JsonObject> excel = new ArrayList<>();
        List<JsonObject> feedback = new ArrayList<>();
        List<JsonObject> printLogs = new ArrayList<>();
        List<JsonObject> aiLogs = new ArrayList<>();
        List<JsonObject> recognitions = new ArrayList<>();
        List<JsonObject> surveys = new ArrayList<>();
        Map<String, Integer> counters = new HashMap<>();
    }

    BackendState(Path dir) throws IOException {
        this.dir = dir;
        data = new Data();
        if (dir != null) {
            Files.createDirectories(dir.resolve("objects"));
            Path file = dir.resolve("state.json");
            if (Files.exists(file)) {
                data = BackendStandIn.GSON.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Data.class);
            }
        }
    }

    void save() throws IOException {
        if (dir == null) {
            return;
        }
        Path tmp = dir.resolve("state.json.tmp");
        Files.write(tmp, BackendStandIn.GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp, dir.resolve("state.json"), StandardCopyOption.REPLACE_EXISTING);
    }

    int nextId() {
        return ++data.nextId;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // ---- login codes and tokens

    /**
     * Issues a 4-digit code for an e-mail address or phone number and "delivers" it to the log.
     */
    String issueCode(String account) {
        Code code = new Code();
        code.code = randomDigits(4);
        code.expires = System.currentTimeMillis() + CODE_TTL_MS;
        data.codes.put(account.toLowerCase(Locale.ROOT), code);
        BackendStandIn.log("login code for " + account + ": " + code.code);
        return code.code;
    }

    /**
     * A code is good once, within its lifetime, for the account it was sent to.
     */
    boolean takeCode(String account, String code) {
        Code sent = data.codes.get(account.toLowerCase(Locale.ROOT));
        if (sent == null || sent.expires < System.currentTimeMillis() || !sent.code.equals(code == null ? "" : code.trim())) {
            return false;
        }
        data.codes.remove(account.toLowerCase(Locale.ROOT));
        return true;
    }

    String lastCode(String account) {
        Code sent = data.codes.get(account.toLowerCase(Locale.ROOT));
        return sent == null ? null : sent.code;
    }

    /**
     * The user of this e-mail address or phone number; a first login registers it.
     */
    User userFor(String account) {
        boolean email = account.contains("@");
        for (User u : data.users) {
            if (account.equalsIgnoreCase(email ? u.email : u.phone)) {
                return u;
            }
        }
        User u = new User();
        u.userId = nextId();
        if (email) {
            u.email = account.toLowerCase(Locale.ROOT);
            u.nickname = account.substring(0, account.indexOf('@'));
        } else {
            u.phone = account;
            u.nickname = "user" + account.substring(Math.max(0, account.length() - 4));
        }
        data.users.add(u);
        BackendStandIn.log("registered user " + u.userId + " for " + account);
        return u;
    }

    User userById(int userId) {
        for (User u : data.users) {
            if (u.userId == userId) {
                return u;
            }
        }
        return null;
    }

    String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        data.tokens.put(token, user.userId);
        return token;
    }

    User user(BackendStandIn.Call call) {
        String token = call.header(TOKEN_HEADER);
        Integer id = token == null ? null : data.tokens.get(token);
        return id == null ? null : userById(id);
    }

    User requireUser(BackendStandIn.Call call) {
        User user = user(call);
        if (user == null) {
            throw new BackendStandIn.ApiError(TOKEN_INVALID, "token invalid, please log in again");
        }
        return user;
    }

    void logout(BackendStandIn.Call call) {
        String token = call.header(TOKEN_HEADER);
        if (token != null) {
            data.tokens.remove(token);
        }
    }

    /**
     * Deletes the account with everything it owns.
     */
    void deleteUser(User user) {
        data.users.remove(user);
        data.tokens.values().removeIf(id -> id == user.userId);
        for (List<JsonObject> list : List.of(data.templates, data.legacyTemplates, data.history, data.excel, data.recognitions)) {
            list.removeIf(o -> owner(o) == user.userId);
        }
        BackendStandIn.log("deleted user " + user.userId);
    }

    static int owner(JsonObject o) {
        return o.has("userId") ? o.get("userId").getAsInt() : 0;
    }

    static JsonObject find(List<JsonObject> list, String idField, String id, User owner) {
        for (JsonObject o : list) {
            if (o.has(idField) && o.get(idField).getAsString().equals(id) && (owner == null || owner(o) == owner.userId)) {
                return o;
            }
        }
        return null;
    }

    static int removeAll(List<JsonObject> list, String idField, List<String> ids, User owner) {
        int removed = 0;
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if (owner(o) == owner.userId && o.has(idField) && ids.contains(o.get(idField).getAsString())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    // ---- uploaded objects

    void putObject(String key, String contentType, String etag, byte[] bytes) throws IOException {
        JsonObject meta = new JsonObject();
        meta.addProperty("contentType", contentType == null ? "application/octet-stream" : contentType);
        meta.addProperty("etag", etag);
        meta.addProperty("size", bytes.length);
        meta.addProperty("time", now());
        data.objects.put(key, meta);
        objectBytes.put(key, bytes);
        if (dir != null) {
            Path file = objectFile(key);
            Files.createDirectories(file.getParent());
            Files.write(file, bytes);
        }
    }

    byte[] objectBytes(String key) throws IOException {
        if (!data.objects.containsKey(key)) {
            return null;
        }
        byte[] bytes = objectBytes.get(key);
        if (bytes == null && dir != null && Files.exists(objectFile(key))) {
            bytes = Files.readAllBytes(objectFile(key));
        }
        return bytes;
    }

    private Path objectFile(String key) {
        Path file = dir.resolve("objects").resolve(key).normalize();
        if (!file.startsWith(dir.resolve("objects"))) {
            throw new BackendStandIn.ApiError(400, "bad object key");
        }
        return file;
    }
}
