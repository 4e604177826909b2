/*
 * Part of the backend stand-in: the "eo-api" the app's Retrofit stacks A (http/HttpService) and B
 * (AppMainRequestService) call, and the hosts of ApiEnvironment (captcha). Answers are JingBaseResponse
 * envelopes {code, msg, data} with code 200 for success and 20101 for a missing or unknown token.
 */
package com.ixvodor.standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class EoApi {
    static final Set<String> HOSTS = Set.of("intl-b.example", "api-intl.example", "api.example", "uat.example", "test.example");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{6,15}");
    private static final long SCAN_TTL_MS = 2 * 60 * 1000L;
    private static final Object ANSWERED = new Object();

    private final BackendState state;
    private final Catalogue catalogue;
    private final ObjectStore objects;
    private final Templates templates;

    EoApi(BackendState state, Catalogue catalogue, ObjectStore objects) {
        this.state = state;
        this.catalogue = catalogue;
        this.objects = objects;
        this.templates = new Templates(state, catalogue);
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : BackendStandIn.GSON.toJsonTree(data));
        return o;
    }

    /**
     * rest: the path after the host and the base segment ("eo-api"), e.g. [api, login, login, email].
     */
    void handle(BackendStandIn.Call call, List<String> rest) throws IOException {
        String route = call.method + " " + String.join("/", rest);
        JsonObject answer;
        try {
            Object data = dispatch(call, route);
            if (data == ANSWERED) {
                return;
            }
            answer = envelope(200, "success", data);
        } catch (BackendStandIn.ApiError e) {
            answer = envelope(e.code, e.getMessage(), null);
        }
        if (route.equals("POST api/login/sendCodePhone")) {
            // declared as BaseResponse<String>, which reads "result"
            answer.add("result", answer.get("data"));
        }
        call.json(answer);
    }

    private Object dispatch(BackendStandIn.Call call, String route) throws IOException {
        String base = call.base();
        String lang = call.q("languageType");
        switch (route) {
            // ---- account
            case "POST api/login/sendCodeEmail": {
                JsonObject body = call.json();
                String email = Catalogue.str(body, "emailAddress").isEmpty() ? Catalogue.str(body, "email") : Catalogue.str(body, "emailAddress");
                if (!EMAIL.matcher(email.trim()).matches()) {
                    throw new BackendStandIn.ApiError(400, "not an e-mail address: " + email);
                }
                state.issueCode(email.trim());
                return null;
            }
            case "POST api/login/login/email": {
                JsonObject body = call.json();
                String email = Catalogue.str(body, "email").trim();
                if (!state.takeCode(email, Catalogue.str(body, "code"))) {
                    throw new BackendStandIn.ApiError(400, "the verification code is wrong or has expired");
                }
                return loginResult(state.userFor(email));
            }
            case "GET api/login/captcha.jpg":
                captcha(call);
                return ANSWERED;
            case "POST api/login/sendCodePhone": {
                JsonObject body = call.json();
                String expected = state.data.captchas.remove(Catalogue.str(body, "uuid"));
                if (expected == null || !expected.equalsIgnoreCase(Catalogue.str(body, "code").trim())) {
                    throw new BackendStandIn.ApiError(400, "the picture code is wrong");
                }
                String phone = Catalogue.str(body, "phone").trim();
                if (!PHONE.matcher(phone).matches()) {
                    throw new BackendStandIn.ApiError(400, "not a phone number: " + phone);
                }
                state.issueCode(phone);
                return "sent";
            }
            case "POST api/login/login/third": {
                JsonObject body = call.json();
                String account = Catalogue.str(body, "account").trim();
                if (!state.takeCode(account, Catalogue.str(body, "code"))) {
                    throw new BackendStandIn.ApiError(400, "the verification code is wrong or has expired");
                }
                BackendState.User user = state.userFor(account);
                String thirdId = Catalogue.str(body, "thirdLoginType") + ":" + Catalogue.str(body, "logotype");
                if (!Catalogue.str(body, "logotype").isEmpty() && !user.thirdIds.contains(thirdId)) {
                    user.thirdIds.add(thirdId);
                }
                return loginResult(user);
            }
            case "GET api/user/info":
                return userInfo(state.requireUser(call));
            case "POST api/logoff/off":
                state.deleteUser(state.requireUser(call));
                return null;
            case "POST api/privacy/revoke": {
                BackendState.User user = state.requireUser(call);
                user.privacyRevokedAt = System.currentTimeMillis();
                state.logout(call);
                return null;
            }
            case "GET api/login/scan/qrCode":
                return scanCreate();
            case "POST api/login/scan/scan":
            case "POST api/login/scan/login":
            case "POST api/login/scan/cancel":
                return scanStep(call, route.substring(route.lastIndexOf('/') + 1));

            // ---- app, help and links
            case "GET api/index/config/getSts":
                return objects.issueSts(base);
            case "GET api/index/config/link": {
                JsonObject links = new JsonObject();
                for (Map.Entry<String, JsonElement> e : catalogue.data.getAsJsonObject("configLinks").entrySet()) {
                    links.addProperty(e.getKey(), base + "/" + e.getValue().getAsString() + (lang.isEmpty() ? "" : "?languageType=" + lang));
                }
                return links;
            }
            case "GET api/version": {
                JsonObject v = catalogue.data.getAsJsonObject("version");
                JsonObject o = new JsonObject();
                o.addProperty("versionNum", Catalogue.str(v, "versionNum"));
                o.addProperty("note", Catalogue.text(v.get("note"), lang));
                o.addProperty("forceFlag", v.get("forceFlag").getAsInt());
                return o;
            }
            case "GET api/agreement/query": {
                JsonObject a = Catalogue.byField(catalogue.list("agreements"), "agreementType", call.q("agreementType"));
                if (a == null) {
                    throw new BackendStandIn.ApiError(404, "no agreement of type " + call.q("agreementType"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("content", Catalogue.text(a.get("content"), lang));
                return o;
            }
            case "GET api/issue/listIssue": {
                JsonArray out = new JsonArray();
                for (JsonObject i : catalogue.list("issues")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("issueId", i.get("issueId").getAsInt());
                    o.addProperty("issue", Catalogue.text(i.get("issue"), lang));
                    out.add(o);
                }
                return out;
            }
            case "GET api/issue/getIssueInfo": {
                JsonObject i = Catalogue.byField(catalogue.list("issues"), "issueId", call.q("issueId"));
                if (i == null) {
                    throw new BackendStandIn.ApiError(404, "no issue " + call.q("issueId"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("issueId", i.get("issueId").getAsInt());
                o.addProperty("solution", Catalogue.text(i.get("solution"), lang));
                return o;
            }
            case "GET api/firmware/version":
                return firmware(call);

            // ---- stickers and fonts
            case "GET api/sticker/listStickerTypeWithUser": {
                JsonArray out = new JsonArray();
                for (JsonObject t : catalogue.list("stickerTypes")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", t.get("id").getAsInt());
                    o.addProperty("typeId", t.get("typeId").getAsInt());
                    o.addProperty("typeName", Catalogue.text(t.get("typeName"), lang));
                    o.addProperty("typeIcon", Catalogue.fileUrl(base, Catalogue.str(t, "icon")));
                    out.add(o);
                }
                return out;
            }
            case "GET api/sticker/listSticker": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject s : catalogue.list("stickers")) {
                    if (call.q("typeId").isEmpty() || call.q("typeId").equals(Catalogue.str(s, "typeId"))) {
                        rows.add(Catalogue.sticker(s, base));
                    }
                }
                return Templates.page(rows, call.qInt("pageNum", 1), call.qInt("pageSize", 20));
            }
            case "GET api/font/listFontType": {
                JsonArray out = new JsonArray();
                for (JsonObject t : catalogue.list("fontTypes")) {
                    out.add(t);
                }
                return out;
            }
            case "GET api/font/listFont": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject f : catalogue.list("fonts")) {
                    if (call.q("typeId").isEmpty() || call.q("typeId").equals(Catalogue.str(f, "typeId"))) {
                        rows.add(catalogue.fontEntity(f, base));
                    }
                }
                return Templates.page(rows, call.qInt("pageNum", 1), call.qInt("pageSize", 20));
            }
            case "POST api/font/listFontById": {
                JsonObject body = call.json();
                JsonArray out = new JsonArray();
                if (body.has("fontIds") && body.get("fontIds").isJsonArray()) {
                    for (JsonElement id : body.getAsJsonArray("fontIds")) {
                        JsonObject f = Catalogue.byField(catalogue.list("fonts"), "fontId", id.getAsString());
                        if (f != null) {
                            out.add(catalogue.fontEntity(f, base));
                        }
                    }
                }
                return out;
            }

            // ---- printers and labels (stack B)
            case "GET api/machineType/listMachineType": {
                JsonArray out = new JsonArray();
                for (JsonObject m : catalogue.list("machineTypes")) {
                    out.add(m);
                }
                return out;
            }
            case "GET api/label/listLabelType": {
                JsonArray out = new JsonArray();
                for (JsonObject t : catalogue.list("labelTypes")) {
                    // labelType: 1 continuous, 2 gap (the filter screens ask for one kind)
                    boolean kind = call.q("labelType").isEmpty() || call.q("labelType").equals(Catalogue.str(t, "labelType"));
                    if (kind && Catalogue.str(t, "sceneType").isEmpty()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("typeId", Catalogue.str(t, "typeId"));
                        o.addProperty("labelType", Catalogue.str(t, "labelType"));
                        o.addProperty("labelSize", Catalogue.str(t, "labelSize"));
                        o.addProperty("width", t.get("width").getAsFloat());
                        o.addProperty("height", t.get("height").getAsFloat());
                        out.add(o);
                    }
                }
                return out;
            }
            case "GET api/label/listLabel":
            case "GET api/label/listSceneLabel": {
                String scene = route.endsWith("listSceneLabel") ? call.q("sceneType") : "0";
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject l : catalogue.list("labels")) {
                    boolean type = call.q("typeId").isEmpty() || call.q("typeId").equals(Catalogue.str(l, "typeId"));
                    boolean kind = call.q("labelType").isEmpty() || "0".equals(call.q("labelType")) || call.q("labelType").equals(Catalogue.str(l, "labelType"));
                    if (type && kind && Catalogue.isScene(l, scene)) {
                        rows.add(Catalogue.labelInfo(l, base));
                    }
                }
                return Templates.page(rows, call.qInt("pageNum", 1), call.qInt("pageSize", 20));
            }
            case "GET api/label/listSearch":
            case "GET api/label/searchSceneLabel": {
                String scene = route.endsWith("searchSceneLabel") ? call.q("sceneType") : "0";
                JsonArray out = new JsonArray();
                for (JsonObject l : catalogue.list("labels")) {
                    if (Catalogue.isScene(l, scene) && Catalogue.contains(Catalogue.str(l, "labelName"), call.q("labelName"))) {
                        out.add(Catalogue.labelInfo(l, base));
                    }
                }
                return out;
            }
            case "GET api/label/getPreciseLabel": {
                for (JsonObject l : catalogue.list("labels")) {
                    if (Catalogue.str(l, "labelName").equalsIgnoreCase(call.q("labelName"))) {
                        return Catalogue.labelInfo(l, base);
                    }
                }
                return null;
            }

            // ---- templates
            case "GET api/template/listType": {
                JsonArray out = new JsonArray();
                for (JsonObject t : catalogue.list("templateTypes")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("typeId", Integer.parseInt(Catalogue.str(t, "typeId")));
                    o.addProperty("typeName", Catalogue.text(t.get("typeName"), lang));
                    out.add(o);
                }
                return out;
            }
            case "POST api/template/listTemplate": {
                JsonObject filter = call.json();
                return Templates.page(templates.cloud(filter, Catalogue.str(filter, "languageType"), base),
                        intOf(filter, "pageNum"), intOf(filter, "pageSize"));
            }
            case "GET api/template/getTemplateById":
                return templates.cloudEntity(call.q("templateId"), lang, base);
            case "GET api/template/search": {
                JsonObject o = new JsonObject();
                BackendState.User user = state.user(call);
                JsonArray saved = new JsonArray();
                if (user != null) {
                    templates.saved(user, null, call.q("searchKeys"), base).forEach(saved::add);
                }
                JsonArray cloud = new JsonArray();
                templates.searchCloud(call.q("searchKeys"), lang, base).forEach(cloud::add);
                o.add("saved", saved);
                o.add("cloud", cloud);
                return o;
            }
            case "POST api/savedTemplate/add": {
                JsonObject o = new JsonObject();
                o.addProperty("templateId", templates.save(state.requireUser(call), call.json(), null));
                return o;
            }
            case "POST api/savedTemplate/update": {
                BackendState.User user = state.requireUser(call);
                JsonObject body = call.json();
                JsonObject o = new JsonObject();
                o.addProperty("templateId", templates.save(user, body, Catalogue.str(body, "templateId")));
                return o;
            }
            case "POST api/savedTemplate/listTemplate": {
                JsonObject filter = call.json();
                return Templates.page(templates.saved(state.requireUser(call), filter, null, base), intOf(filter, "pageNum"), intOf(filter, "pageSize"));
            }
            case "GET api/savedTemplate/getTemplateById":
                return templates.savedEntity(state.requireUser(call), call.q("templateId"), base);
            case "POST api/savedTemplate/delete": {
                BackendState.User user = state.requireUser(call);
                BackendState.removeAll(state.data.templates, "templateId", ids(call.json(), "idList"), user);
                return null;
            }

            // ---- print history and logs
            case "POST api/printHistory/save": {
                BackendState.User user = state.requireUser(call);
                JsonObject record = call.json();
                if (Catalogue.str(record, "json").isEmpty()) {
                    throw new BackendStandIn.ApiError(400, "json is required");
                }
                record.addProperty("id", state.nextId());
                record.addProperty("userId", user.userId);
                record.addProperty("createTime", BackendState.now());
                state.data.history.add(0, record);
                return null;
            }
            case "GET api/printHistory/list": {
                BackendState.User user = state.requireUser(call);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject h : state.data.history) {
                    // a record kept with a label type is listed under that type only
                    boolean ofType = call.q("labelType").isEmpty() || Catalogue.str(h, "labelType").isEmpty()
                            || call.q("labelType").equals(Catalogue.str(h, "labelType"));
                    if (BackendState.owner(h) == user.userId && ofType) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", h.get("id").getAsInt());
                        for (String f : new String[]{"labelName", "labelSize", "createTime", "viewUrl"}) {
                            o.addProperty(f, Catalogue.str(h, f));
                        }
                        o.addProperty("excelFileFlag", Catalogue.str(h, "excelFileId").isEmpty() ? 0 : 1);
                        rows.add(o);
                    }
                }
                return Templates.page(rows, call.qInt("pageNum", 1), call.qInt("pageSize", 20));
            }
            case "GET api/printHistory/queryInfo": {
                BackendState.User user = state.requireUser(call);
                JsonObject h = BackendState.find(state.data.history, "id", call.q("id"), user);
                if (h == null) {
                    throw new BackendStandIn.ApiError(404, "no print record " + call.q("id"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("json", Catalogue.str(h, "json"));
                JsonObject excel = BackendState.find(state.data.excel, "fileId", Catalogue.str(h, "excelFileId"), user);
                o.add("excelFile", excel == null ? JsonNull.INSTANCE : excel);
                return o;
            }
            case "POST api/printHistory/deleteHistory": {
                BackendState.User user = state.requireUser(call);
                BackendState.removeAll(state.data.history, "id", ids(call.json(), "historyIdList"), user);
                return null;
            }
            case "POST api/printLog":
                return log(call, state.data.printLogs, "printCount");
            case "POST api/feedback/addFeedback":
                return log(call, state.data.feedback, "feedbackContent");
            case "POST api/aiLog":
                return log(call, state.data.aiLogs, "userUploadImageUrl");

            // ---- Excel files
            case "GET api/excel/list": {
                BackendState.User user = state.requireUser(call);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject e : state.data.excel) {
                    if (BackendState.owner(e) == user.userId) {
                        rows.add(e);
                    }
                }
                return Templates.page(rows, call.qInt("pageNum", 1), call.qInt("pageSize", 20));
            }
            case "POST api/excel/add":
                return addExcel(state.requireUser(call), call.json());
            case "POST api/excel/delete": {
                BackendState.User user = state.requireUser(call);
                BackendState.removeAll(state.data.excel, "fileId", ids(call.json(), "idList"), user);
                return null;
            }

            // ---- AI recognition
            case "GET api/template/recognition/usage": {
                BackendState.User user = state.requireUser(call);
                JsonObject o = new JsonObject();
                o.addProperty("totalLimit", catalogue.data.get("recognitionDailyLimit").getAsInt());
                o.addProperty("usedCount", usedToday(user));
                return o;
            }
            case "POST api/template/recognition/submit":
                return recognize(call, state.requireUser(call));
            case "GET api/template/recognition/job": {
                JsonObject job = job(call);
                JsonObject o = new JsonObject();
                o.addProperty("jobId", Catalogue.str(job, "jobId"));
                o.addProperty("status", Catalogue.str(job, "status"));
                return o;
            }
            case "GET api/template/recognition/result": {
                JsonObject job = job(call);
                if (!"succeeded".equals(Catalogue.str(job, "status"))) {
                    throw new BackendStandIn.ApiError(400, "job " + Catalogue.str(job, "jobId") + " is " + Catalogue.str(job, "status"));
                }
                return job.get("result");
            }
            default:
                throw new BackendStandIn.ApiError(404, "no such endpoint: " + route);
        }
    }

    private static int intOf(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    private static List<String> ids(JsonObject body, String name) {
        List<String> out = new ArrayList<>();
        if (body.has(name) && body.get(name).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(name)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static JsonObject userInfo(BackendState.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.userId);
        o.addProperty("nickname", user.nickname);
        o.addProperty("avatar", user.avatar);
        return o;
    }

    /**
     * UserInfoBean {token, userInfo} as JSON, AES-encrypted, as LoginActivity decrypts it.
     */
    private String loginResult(BackendState.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("token", state.issueToken(user));
        o.add("userInfo", userInfo(user));
        BackendStandIn.log("user " + user.userId + " logged in");
        return Aes.encrypt(BackendStandIn.GSON.toJson(o));
    }

    /**
     * Stores a feedback, print-log or AI-log body (AES or plain JSON) with who sent it and when.
     */
    private Object log(BackendStandIn.Call call, List<JsonObject> into, String required) {
        JsonObject entry = call.json();
        if (Catalogue.str(entry, required).trim().isEmpty()) {
            throw new BackendStandIn.ApiError(400, required + " is required");
        }
        BackendState.User user = state.user(call);
        entry.addProperty("id", state.nextId());
        entry.addProperty("userId", user == null ? 0 : user.userId);
        entry.addProperty("createTime", BackendState.now());
        into.add(entry);
        BackendStandIn.log("stored " + call.path.substring(call.path.lastIndexOf('/') + 1) + " " + entry.get("id"));
        return entry.get("id").getAsString();
    }

    /**
     * Registers an uploaded Excel file. replaceFlag 1 replaces the user's file of the same name, 0 keeps
     * both and numbers the new name.
     */
    private JsonObject addExcel(BackendState.User user, JsonObject body) {
        String original = Catalogue.str(body, "fileOriginalName").trim();
        if (original.isEmpty() || objects.keyOf(Catalogue.str(body, "fileUrl")) == null) {
            throw new BackendStandIn.ApiError(400, "the file was not uploaded");
        }
        List<String> names = new ArrayList<>();
        for (JsonObject e : state.data.excel) {
            if (BackendState.owner(e) == user.userId) {
                if (intOf(body, "replaceFlag") == 1 && Catalogue.str(e, "fileOriginalName").equals(original)) {
                    state.data.excel.remove(e);
                    break;
                }
                names.add(Catalogue.str(e, "fileName"));
            }
        }
        String name = original;
        int dot = original.lastIndexOf('.');
        for (int n = 1; names.contains(name); n++) {
            name = dot < 0 ? original + "(" + n + ")" : original.substring(0, dot) + "(" + n + ")" + original.substring(dot);
        }
        JsonObject file = new JsonObject();
        file.addProperty("fileId", String.valueOf(state.nextId()));
        file.addProperty("fileName", name);
        file.addProperty("fileOriginalName", original);
        file.addProperty("fileUrl", Catalogue.str(body, "fileUrl"));
        file.addProperty("createTime", BackendState.now());
        file.addProperty("userId", user.userId);
        state.data.excel.add(0, file);
        return file;
    }

    private Object firmware(BackendStandIn.Call call) {
        JsonObject newest = null;
        for (JsonObject f : catalogue.list("firmware")) {
            if (Catalogue.str(f, "machineType").equals(call.q("machineType"))
                    && compareVersions(Catalogue.str(f, "firmwareVersionNum"), call.q("firmwareVersion")) > 0
                    && (newest == null || compareVersions(Catalogue.str(f, "firmwareVersionNum"), Catalogue.str(newest, "firmwareVersionNum")) > 0)) {
                newest = f;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject o = newest.deepCopy();
        o.addProperty("sn", call.q("sn"));
        o.addProperty("desc", Catalogue.text(newest.get("desc"), call.q("languageType")));
        o.addProperty("resourceUrl", Catalogue.fileUrl(call.base(), Catalogue.str(newest, "file")));
        o.remove("file");
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---- captcha and scan login

    private void captcha(BackendStandIn.Call call) throws IOException {
        String uuid = call.q("uuid");
        if (uuid.isEmpty()) {
            call.text(400, "text/plain", "uuid is required");
            return;
        }
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(alphabet.charAt(Integer.parseInt(state.randomDigits(2)) % alphabet.length()));
        }
        state.data.captchas.put(uuid, text.toString());
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 6; i++) {
            g.drawLine(0, (i * 17) % 44, 120, (i * 29 + 11) % 44);
        }
        g.setColor(new Color(30, 60, 120));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 27, 32 + (i % 2 == 0 ? -3 : 3));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        call.bytes(200, "image/jpeg", out.toByteArray());
    }

    /**
     * A web page's login QR code: an AES-encrypted session code the app decrypts after scanning.
     */
    private String scanCreate() {
        String code = state.randomHex(12);
        BackendState.Scan scan = new BackendState.Scan();
        scan.state = "waiting";
        scan.expires = System.currentTimeMillis() + SCAN_TTL_MS;
        state.data.scans.values().removeIf(s -> s.expires < System.currentTimeMillis() - SCAN_TTL_MS);
        state.data.scans.put(code, scan);
        return Aes.encrypt(code);
    }

    /**
     * scan, then login (confirm) or cancel, by the logged-in user. 40213: the code has expired, 40214: it
     * is unknown or no longer in a state for this step.
     */
    private Object scanStep(BackendStandIn.Call call, String step) {
        BackendState.User user = state.requireUser(call);
        JsonObject body = call.json();
        String code = null;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                String plain = decryptOrNull(e.getValue().getAsString());
                if (plain != null && state.data.scans.containsKey(plain)) {
                    code = plain;
                }
            }
        }
        BackendState.Scan scan = code == null ? null : state.data.scans.get(code);
        if (scan == null) {
            throw new BackendStandIn.ApiError(40214, "unknown login code");
        }
        if (scan.expires < System.currentTimeMillis()) {
            throw new BackendStandIn.ApiError(40213, "the login code has expired");
        }
        boolean mine = scan.userId == user.userId;
        if (step.equals("scan") && scan.state.equals("waiting")) {
            scan.state = "scanned";
            scan.userId = user.userId;
        } else if (step.equals("login") && scan.state.equals("scanned") && mine) {
            scan.state = "confirmed";
            scan.webToken = state.issueToken(user);
            BackendStandIn.log("web session " + code + " logged in as user " + user.userId);
        } else if (step.equals("cancel") && (scan.state.equals("waiting") || mine && scan.state.equals("scanned"))) {
            scan.state = "cancelled";
        } else {
            throw new BackendStandIn.ApiError(40214, "the login code is " + scan.state);
        }
        return scan.state;
    }

    private static String decryptOrNull(String text) {
        try {
            return Aes.decrypt(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- AI recognition (answers from the picture's own size and orientation)

    private int usedToday(BackendState.User user) {
        String today = BackendState.now().substring(0, 10);
        int used = 0;
        for (JsonObject job : state.data.recognitions) {
            if (BackendState.owner(job) == user.userId && Catalogue.str(job, "createTime").startsWith(today)) {
                used++;
            }
        }
        return used;
    }

    private JsonObject job(BackendStandIn.Call call) {
        JsonObject job = BackendState.find(state.data.recognitions, "jobId", call.q("jobId"), state.requireUser(call));
        if (job == null) {
            throw new BackendStandIn.ApiError(404, "no recognition job " + call.q("jobId"));
        }
        return job;
    }

    /**
     * Stores the picture as an object and answers with a template of the label width asked for (mm), its
     * height following the picture's aspect, holding the picture as one image layer.
     */
    private JsonObject recognize(BackendStandIn.Call call, BackendState.User user) throws IOException {
        if (usedToday(user) >= catalogue.data.get("recognitionDailyLimit").getAsInt()) {
            throw new BackendStandIn.ApiError(40301, "the daily recognition limit is reached");
        }
        Map<String, Part> parts = multipart(call);
        Part image = parts.get("image");
        if (image == null) {
            throw new BackendStandIn.ApiError(400, "no image part");
        }
        JsonObject job = new JsonObject();
        String jobId = state.randomHex(8);
        job.addProperty("jobId", jobId);
        job.addProperty("userId", user.userId);
        job.addProperty("createTime", BackendState.now());
        state.data.recognitions.add(job);
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image.data));
        if (picture == null) {
            job.addProperty("status", "failed");
            return job;
        }
        String name = image.filename == null ? "image.jpg" : image.filename;
        String key = "recognition/" + jobId + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        state.putObject(key, image.type, "\"" + ObjectStore.hex(ObjectStore.digest("MD5", image.data)) + "\"", image.data);
        float width;
        try {
            width = Float.parseFloat(parts.containsKey("labelSize") ? parts.get("labelSize").text().trim() : "50");
        } catch (NumberFormatException e) {
            width = 50;
        }
        width = Math.max(10, Math.min(width, 120));
        float height = Math.max(5, Math.round(width * picture.getHeight() / picture.getWidth()));
        JsonObject size = new JsonObject();
        size.addProperty("labelId", "");
        size.addProperty("labelName", Math.round(width) + "*" + Math.round(height));
        size.addProperty("labelSize", Math.round(width) + "*" + Math.round(height) + "mm");
        size.addProperty("width", width);
        size.addProperty("height", height);
        size.addProperty("labelType", 2f);
        JsonObject layer = new JsonObject();
        layer.addProperty("id", 1);
        layer.addProperty("type", 0);
        layer.addProperty("data", ObjectStore.publicPrefix(call.base()) + key);
        layer.addProperty("internet", true);
        layer.addProperty("x", 0);
        layer.addProperty("y", 0);
        layer.addProperty("width", width);
        layer.addProperty("height", height);
        layer.addProperty("scale", 1);
        layer.addProperty("zIndex", 1);
        JsonArray layers = new JsonArray();
        layers.add(layer);
        JsonObject result = new JsonObject();
        result.addProperty("lang", "zh".equals(parts.containsKey("languageHint") ? parts.get("languageHint").text().trim() : "") ? 1 : 3);
        result.addProperty("editorType", 2);
        result.addProperty("width", width);
        result.addProperty("height", height);
        result.addProperty("direct", 0);
        result.addProperty("pageDirect", picture.getWidth() >= picture.getHeight() ? 0 : 1);
        result.add("size", size);
        result.add("layers", layers);
        job.add("result", result);
        job.addProperty("status", "succeeded");
        BackendStandIn.log("recognition " + jobId + ": " + picture.getWidth() + "x" + picture.getHeight() + " px -> " + width + "x" + height + " mm");
        JsonObject o = new JsonObject();
        o.addProperty("jobId", jobId);
        o.addProperty("status", "processing");
        return o;
    }

    static final class Part {
        String filename;
        String type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /**
     * multipart/form-data parts by name.
     */
    static Map<String, Part> multipart(BackendStandIn.Call call) {
        String type = call.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            throw new BackendStandIn.ApiError(400, "not a multipart body");
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // the CRLF before the boundary
            part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
            if (name != null) {
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = Pattern.compile("(?:^|;)\\s*" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
