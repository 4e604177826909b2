/*
 * Part of the backend stand-in: the older platform API of stack C (api/service/*, RetrofitHelper).
 * Login and platform paths answer BaseResponse envelopes {code, message, result}; the "/aes" paths carry AES
 * text as RequestEncryptInterceptor expects it (a request body sent encrypted gets an encrypted result;
 * getLatestVersion/aes and changePhone/aes always answer encrypted). The label catalogue host
 * (JingApiService) answers JingBaseResponse envelopes.
 */
package com.ixvodor.standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class PlatformApi {
    static final String PREFIX = "makeid_platform_api";
    static final Set<String> HOSTS = Set.of("intl.service.example", "platform.service.example", "labels.service.example");
    private static final String LABELS_HOST = "labels.service.example";

    private final BackendState state;
    private final Catalogue catalogue;
    private final ObjectStore objects;
    private final Templates templates;

    PlatformApi(BackendState state, Catalogue catalogue, ObjectStore objects) {
        this.state = state;
        this.catalogue = catalogue;
        this.objects = objects;
        this.templates = new Templates(state, catalogue);
    }

    /**
     * host: the host segment, or null for the absolute "/makeid_platform_api/..." paths; rest: the path
     * after it.
     */
    void handle(BackendStandIn.Call call, String host, List<String> rest) throws IOException {
        String path = String.join("/", rest);
        if (LABELS_HOST.equals(host)) {
            JsonObject answer;
            try {
                answer = EoApi.envelope(200, "success", labels(call, call.method + " " + path));
            } catch (BackendStandIn.ApiError e) {
                answer = EoApi.envelope(e.code, e.getMessage(), null);
            }
            call.json(answer);
            return;
        }
        // "makeid_platform_api/makeid-app/makeidapp/api/..." or "[eo-api/]api/..."
        int api = rest.indexOf("api");
        String route = call.method + " " + (api < 0 ? path : String.join("/", rest.subList(api, rest.size())));
        JsonObject answer = new JsonObject();
        try {
            Object result = dispatch(call, route);
            boolean encrypt = route.endsWith("/getLatestVersion/aes") || route.endsWith("/changePhone/aes")
                    || route.endsWith("/aes") && call.bodyEncrypted();
            JsonElement tree = result == null ? JsonNull.INSTANCE : result instanceof JsonElement ? (JsonElement) result : BackendStandIn.GSON.toJsonTree(result);
            answer.addProperty("code", 200);
            answer.addProperty("message", "success");
            answer.addProperty("success", true);
            if (encrypt && !tree.isJsonNull()) {
                answer.addProperty("result", Aes.encrypt(BackendStandIn.GSON.toJson(tree)));
            } else {
                answer.add("result", tree);
            }
        } catch (BackendStandIn.ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("message", e.getMessage());
            answer.addProperty("success", false);
        }
        call.json(answer);
    }

    private Object dispatch(BackendStandIn.Call call, String route) {
        switch (route) {
            case "POST api/login/sendCodeEmail":
            case "POST api/login/sendSms": {
                String account = account(call.json());
                if (account.isEmpty()) {
                    throw new BackendStandIn.ApiError(400, "mobile or e-mail is required");
                }
                state.issueCode(account);
                return null;
            }
            case "POST api/login/login/email": {
                JsonObject body = call.json();
                String account = account(body);
                String code = Catalogue.str(body, "code").isEmpty() ? Catalogue.str(body, "captcha") : Catalogue.str(body, "code");
                if (!state.takeCode(account, code)) {
                    throw new BackendStandIn.ApiError(400, "the verification code is wrong or has expired");
                }
                JsonObject o = new JsonObject();
                o.addProperty("token", state.issueToken(state.userFor(account)));
                return o;
            }
            case "POST api/login/checkOldPhone": {
                BackendState.User user = state.requireUser(call);
                JsonObject body = call.json();
                String mobile = Catalogue.str(body, "mobile");
                if (user.phone == null || !user.phone.equals(mobile)) {
                    throw new BackendStandIn.ApiError(400, "this is not the account's phone number");
                }
                if (!state.takeCode(mobile, Catalogue.str(body, "captcha"))) {
                    throw new BackendStandIn.ApiError(400, "the verification code is wrong or has expired");
                }
                return null;
            }
            case "POST api/login/checkPhoneUnique":
                return phoneOwner(account(call.json())) == null;
            case "POST api/login/changePhone/aes": {
                BackendState.User user = state.requireUser(call);
                JsonObject body = call.json();
                String newMobile = Catalogue.str(body, "newMobile");
                String oldMobile = Catalogue.str(body, "oldMobile");
                if (user.phone != null && !user.phone.equals(oldMobile)) {
                    throw new BackendStandIn.ApiError(400, "the old phone number does not match");
                }
                BackendState.User owner = phoneOwner(newMobile);
                if (owner != null && owner != user) {
                    throw new BackendStandIn.ApiError(400, "the new phone number belongs to another account");
                }
                if (!state.takeCode(newMobile, Catalogue.str(body, "captcha"))) {
                    throw new BackendStandIn.ApiError(400, "the verification code is wrong or has expired");
                }
                user.phone = newMobile;
                return loginUser(user);
            }
            case "POST api/userInfo/editInfo/aes": {
                BackendState.User user = state.requireUser(call);
                JsonObject body = call.json();
                if (body.has("username") && !Catalogue.str(body, "username").trim().isEmpty()) {
                    user.nickname = Catalogue.str(body, "username");
                }
                if (body.has("avatar") && !body.get("avatar").isJsonNull()) {
                    user.avatar = Catalogue.str(body, "avatar");
                }
                if (body.has("sex") && !body.get("sex").isJsonNull()) {
                    user.sex = body.get("sex").getAsInt();
                }
                if (body.has("birth") && !body.get("birth").isJsonNull()) {
                    user.birth = Catalogue.str(body, "birth");
                }
                if (body.has("area") && !body.get("area").isJsonNull()) {
                    user.area = Catalogue.str(body, "area");
                }
                return loginUser(user);
            }
            case "POST api/userInfo/recordPhone":
                state.requireUser(call).phoneModel = Catalogue.str(call.json(), "phoneModel");
                return null;
            case "POST api/userInfo/logoff":
                state.deleteUser(state.requireUser(call));
                return null;
            case "POST api/login/logout":
                state.logout(call);
                return null;
            case "GET api/common/getSts":
                return objects.issueSts(call.base());
            case "GET api/version/getLatestVersion/aes": {
                JsonObject v = catalogue.data.getAsJsonObject("version");
                JsonObject o = new JsonObject();
                o.addProperty("versionNum", Catalogue.str(v, "versionNum"));
                o.addProperty("note", Catalogue.text(v.get("note"), null));
                o.addProperty("forceFlag", v.get("forceFlag").getAsInt());
                return o;
            }
            case "GET api/template": {
                BackendState.User user = state.requireUser(call);
                JsonArray out = new JsonArray();
                for (JsonObject t : state.data.legacyTemplates) {
                    if (BackendState.owner(t) == user.userId) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", Catalogue.str(t, "id"));
                        o.addProperty("templateName", Catalogue.str(t, "templateName"));
                        o.addProperty("json", BackendStandIn.GSON.toJson(t));
                        out.add(o);
                    }
                }
                return out;
            }
            case "POST api/template/aes": {
                BackendState.User user = state.requireUser(call);
                JsonObject t = call.json();
                if (Catalogue.str(t, "templateName").trim().isEmpty()) {
                    throw new BackendStandIn.ApiError(400, "templateName is required");
                }
                t.addProperty("id", state.nextId());
                t.addProperty("userId", user.userId);
                t.addProperty("createTime", BackendState.now());
                state.data.legacyTemplates.add(t);
                JsonObject o = new JsonObject();
                o.addProperty("id", t.get("id").getAsInt());
                return o;
            }
            case "POST api/printData":
            case "POST api/template/shareTemplate":
            case "POST api/template/printTemplate": {
                state.requireUser(call);
                JsonObject body = call.json();
                String key = route.substring(route.indexOf("api/") + 4) + ":" + Catalogue.str(body, "templateId");
                int add = body.has("total") ? body.get("total").getAsInt() : 1;
                state.data.counters.merge(key, add, Integer::sum);
                return state.data.counters.get(key);
            }
            default:
                throw new BackendStandIn.ApiError(404, "no such endpoint: " + route);
        }
    }

    private static String account(JsonObject body) {
        for (String field : new String[]{"mobile", "phone", "emailAddress", "email"}) {
            if (!Catalogue.str(body, field).trim().isEmpty()) {
                return Catalogue.str(body, field).trim();
            }
        }
        return "";
    }

    private BackendState.User phoneOwner(String phone) {
        for (BackendState.User u : state.data.users) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /**
     * The account as LoginUserBean reads it.
     */
    private static JsonObject loginUser(BackendState.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.userId);
        o.addProperty("username", user.nickname);
        o.addProperty("phone", user.phone);
        o.addProperty("sex", user.sex);
        o.addProperty("birth", user.birth);
        o.addProperty("area", user.area);
        o.addProperty("avatar", user.avatar);
        return o;
    }

    // ---- the legacy label and template catalogue (JingApiService)

    private Object labels(BackendStandIn.Call call, String route) {
        String base = call.base();
        switch (route) {
            case "GET api/label/list": {
                JsonArray out = new JsonArray();
                for (JsonObject l : catalogue.list("labels")) {
                    if (Catalogue.isScene(l, "0")) {
                        JsonObject o = new JsonObject();
                        o.addProperty("labelId", Catalogue.str(l, "labelId"));
                        o.addProperty("labelName", Catalogue.str(l, "labelName"));
                        out.add(o);
                    }
                }
                return out;
            }
            case "GET api/template/listType": {
                JsonArray out = new JsonArray();
                int order = 0;
                for (JsonObject t : catalogue.list("templateTypes")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("typeId", Catalogue.str(t, "typeId"));
                    JsonArray languages = new JsonArray();
                    for (String lang : t.getAsJsonObject("typeName").keySet()) {
                        languages.add(Integer.parseInt(lang));
                    }
                    o.add("languageType", languages);
                    o.addProperty("typeName", Catalogue.text(t.get("typeName"), "1"));
                    o.addProperty("typeNameTC", Catalogue.text(t.get("typeName"), "2"));
                    o.addProperty("typeNameEN", Catalogue.text(t.get("typeName"), "3"));
                    o.addProperty("typeNameFR", Catalogue.text(t.get("typeName"), "4"));
                    o.addProperty("typeNameIT", Catalogue.text(t.get("typeName"), "5"));
                    o.addProperty("typeNameDE", Catalogue.text(t.get("typeName"), "6"));
                    o.addProperty("typeNameES", Catalogue.text(t.get("typeName"), "7"));
                    o.addProperty("typeNameJA", Catalogue.text(t.get("typeName"), "8"));
                    o.addProperty("status", "0");
                    o.addProperty("orderNum", String.valueOf(++order));
                    out.add(o);
                }
                return out;
            }
            case "POST api/template/listTemplate": {
                JsonObject filter = call.json();
                String lang = Catalogue.str(filter, "languageType");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : catalogue.list("templates")) {
                    if (Catalogue.str(filter, "typeId").isEmpty() || Catalogue.str(filter, "typeId").equals(Catalogue.str(t, "typeId"))) {
                        rows.add(legacyTemplate(t, lang, base));
                    }
                }
                int pageNum = filter.has("pageNum") ? filter.get("pageNum").getAsInt() : 1;
                int pageSize = filter.has("pageSize") ? filter.get("pageSize").getAsInt() : 20;
                return Templates.page(rows, pageNum, pageSize);
            }
            case "POST api/template/getTemplateById": {
                JsonObject t = Catalogue.byField(catalogue.list("templates"), "templateId", call.q("templateId"));
                if (t == null) {
                    throw new BackendStandIn.ApiError(404, "no template " + call.q("templateId"));
                }
                return legacyTemplate(t, call.q("languageType"), base);
            }
            default:
                throw new BackendStandIn.ApiError(404, "no such endpoint: " + route);
        }
    }

    private JsonObject legacyTemplate(JsonObject t, String lang, String base) {
        JsonObject item = templates.cloudItem(t, lang, base);
        JsonObject o = new JsonObject();
        o.addProperty("templateId", Catalogue.str(t, "templateId"));
        o.addProperty("languageType", lang);
        o.addProperty("templateName", item.get("templateName").getAsString());
        o.addProperty("typeIds", Catalogue.str(t, "typeId"));
        o.addProperty("imageUrl", item.get("imageUrl").getAsString());
        o.addProperty("labelIds", Catalogue.str(t, "labelId"));
        o.addProperty("orderNum", Catalogue.str(t, "templateId"));
        o.addProperty("json", BackendStandIn.GSON.toJson(catalogue.layout(t, base)));
        o.addProperty("status", "0");
        o.addProperty("creatorName", "catalogue");
        o.addProperty("createTime", "");
        return o;
    }
}
