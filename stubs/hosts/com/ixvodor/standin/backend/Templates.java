/*
 * Part of the backend stand-in: templates, the industry ones of the catalogue and the ones users
 * save, in the forms the app reads (ResponseTemplateData rows, ResponseSearchTemplateData items,
 * JingTemplateEntity), with the filters of RequestFilterTemplateData and paging.
 */
package com.ixvodor.standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Templates {
    /** Saved templates a user may keep; one more is refused with code 41116, as the app expects. */
    static final int SAVED_LIMIT = 100;

    private final BackendState state;
    private final Catalogue catalogue;

    Templates(BackendState state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
    }

    static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(0, (Math.max(1, pageNum) - 1) * size);
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            rows.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("rows", rows);
        return page;
    }

    private static List<String> strings(JsonObject o, String name) {
        List<String> out = new ArrayList<>();
        if (o.has(name) && o.get(name).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(name)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /**
     * labelId, labelType (1 continuous, 2 gap; "0" or empty: any) and labelTypeIdList narrow by label.
     */
    private boolean labelMatches(JsonObject filter, JsonObject label, String labelType) {
        String labelId = Catalogue.str(filter, "labelId");
        String type = Catalogue.str(filter, "labelType");
        List<String> typeIds = strings(filter, "labelTypeIdList");
        return (labelId.isEmpty() || labelId.equals(Catalogue.str(label, "labelId")))
                && (type.isEmpty() || "0".equals(type) || type.equals(labelType))
                && (typeIds.isEmpty() || typeIds.contains(Catalogue.str(label, "typeId")));
    }

    // ---- catalogue templates

    List<JsonObject> cloud(JsonObject filter, String lang, String base) {
        String typeId = Catalogue.str(filter, "typeId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : catalogue.list("templates")) {
            JsonObject label = catalogue.label(Catalogue.str(t, "labelId"));
            if ((typeId.isEmpty() || typeId.equals(Catalogue.str(t, "typeId")))
                    && Catalogue.contains(Catalogue.text(t.get("templateName"), lang), Catalogue.str(filter, "templateName"))
                    && labelMatches(filter, label, String.valueOf(label.get("labelType").getAsInt()))) {
                out.add(cloudItem(t, lang, base));
            }
        }
        return out;
    }

    List<JsonObject> searchCloud(String keys, String lang, String base) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : catalogue.list("templates")) {
            if (Catalogue.contains(Catalogue.text(t.get("templateName"), lang), keys) || Catalogue.contains(Catalogue.str(t, "keys"), keys)) {
                out.add(cloudItem(t, lang, base));
            }
        }
        return out;
    }

    JsonObject cloudItem(JsonObject t, String lang, String base) {
        JsonObject label = catalogue.label(Catalogue.str(t, "labelId"));
        JsonObject o = new JsonObject();
        o.addProperty("templateId", t.get("templateId").getAsInt());
        o.addProperty("templateName", Catalogue.text(t.get("templateName"), lang));
        o.addProperty("labelType", label.get("labelType").getAsInt());
        o.addProperty("imageUrl", Catalogue.fileUrl(base, "template/" + t.get("templateId").getAsInt() + ".png"));
        o.addProperty("width", label.get("width").getAsInt());
        o.addProperty("height", label.get("height").getAsInt());
        o.addProperty("excelFileFlag", 0);
        JsonArray labels = new JsonArray();
        labels.add(Catalogue.labelInfo(label, base));
        o.add("labelList", labels);
        return o;
    }

    JsonObject cloudEntity(String templateId, String lang, String base) {
        JsonObject t = Catalogue.byField(catalogue.list("templates"), "templateId", templateId);
        if (t == null) {
            throw new BackendStandIn.ApiError(404, "no template " + templateId);
        }
        JsonObject o = cloudItem(t, lang, base);
        o.addProperty("json", BackendStandIn.GSON.toJson(catalogue.layout(t, base)));
        o.addProperty("displaySize", Catalogue.str(catalogue.label(Catalogue.str(t, "labelId")), "labelSize"));
        return o;
    }

    // ---- saved templates

    /**
     * Stores an UploadNewTemplateData (templateId null) or applies an UploadCoverTemplateData to the
     * user's template of that id; returns the template id.
     */
    String save(BackendState.User user, JsonObject body, String templateId) {
        if (Catalogue.str(body, "templateName").trim().isEmpty()) {
            throw new BackendStandIn.ApiError(400, "templateName is required");
        }
        JsonObject stored;
        if (templateId == null) {
            // an update may change the name alone (rename); a new template needs its design
            if (Catalogue.str(body, "json").trim().isEmpty()) {
                throw new BackendStandIn.ApiError(400, "json is required");
            }
            if (state.data.templates.stream().filter(t -> BackendState.owner(t) == user.userId).count() >= SAVED_LIMIT) {
                throw new BackendStandIn.ApiError(41116, "the limit of " + SAVED_LIMIT + " saved templates is reached");
            }
            stored = new JsonObject();
            stored.addProperty("templateId", state.nextId());
            stored.addProperty("userId", user.userId);
            stored.addProperty("createTime", BackendState.now());
            state.data.templates.add(0, stored);
        } else {
            stored = BackendState.find(state.data.templates, "templateId", templateId, user);
            if (stored == null) {
                throw new BackendStandIn.ApiError(404, "no saved template " + templateId);
            }
            // the latest saved comes first in the lists
            state.data.templates.remove(stored);
            state.data.templates.add(0, stored);
        }
        for (String key : body.keySet()) {
            if (!key.equals("templateId") && !key.equals("userId") && !body.get(key).isJsonNull()) {
                stored.add(key, body.get(key));
            }
        }
        // the app sends the design as JSON or, when it duplicates or syncs a draft, as Base64 of it;
        // it reads it back as JSON
        String json = Catalogue.str(stored, "json").trim();
        if (!json.isEmpty() && !json.startsWith("{")) {
            stored.addProperty("json", new String(java.util.Base64.getDecoder().decode(json), java.nio.charset.StandardCharsets.UTF_8));
        }
        stored.addProperty("updateTime", BackendState.now());
        return stored.get("templateId").getAsString();
    }

    List<JsonObject> saved(BackendState.User user, JsonObject filter, String keys, String base) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : state.data.templates) {
            if (BackendState.owner(s) != user.userId) {
                continue;
            }
            JsonObject label = savedLabel(s, base);
            boolean match = keys == null
                    ? labelMatches(filter, label, String.valueOf(label.get("labelType").getAsInt()))
                    : Catalogue.contains(Catalogue.str(s, "templateName"), keys);
            if (match) {
                out.add(savedItem(s, base));
            }
        }
        return out;
    }

    private JsonObject savedLabel(JsonObject s, String base) {
        JsonObject known = catalogue.label(Catalogue.str(s, "labelId"));
        if (known != null) {
            return Catalogue.labelInfo(known, base);
        }
        JsonObject o = new JsonObject();
        o.addProperty("labelId", Catalogue.str(s, "labelId"));
        o.addProperty("labelName", Catalogue.str(s, "customLabelName"));
        o.addProperty("labelSize", Catalogue.str(s, "customLabelSize"));
        o.addProperty("width", s.has("labelWidth") ? s.get("labelWidth").getAsFloat() : 0f);
        o.addProperty("height", s.has("labelHeight") ? s.get("labelHeight").getAsFloat() : 0f);
        String type = Catalogue.str(s, "labelType");
        o.addProperty("labelType", type.isEmpty() ? 2f : Float.parseFloat(type));
        return o;
    }

    JsonObject savedItem(JsonObject s, String base) {
        JsonObject label = savedLabel(s, base);
        JsonObject o = new JsonObject();
        o.addProperty("templateId", s.get("templateId").getAsInt());
        o.addProperty("templateName", Catalogue.str(s, "templateName"));
        o.addProperty("labelType", label.get("labelType").getAsInt());
        o.addProperty("imageUrl", Catalogue.str(s, "imageUrl"));
        o.addProperty("width", Math.round(label.get("width").getAsFloat()));
        o.addProperty("height", Math.round(label.get("height").getAsFloat()));
        o.addProperty("excelFileFlag", s.has("excelFileFlag") ? s.get("excelFileFlag").getAsInt() : 0);
        o.addProperty("customLabelName", Catalogue.str(s, "customLabelName"));
        o.addProperty("customLabelSize", Catalogue.str(s, "customLabelSize"));
        JsonArray labels = new JsonArray();
        labels.add(label);
        o.add("labelList", labels);
        return o;
    }

    JsonObject savedEntity(BackendState.User user, String templateId, String base) {
        JsonObject s = BackendState.find(state.data.templates, "templateId", templateId, user);
        if (s == null) {
            throw new BackendStandIn.ApiError(404, "no saved template " + templateId);
        }
        JsonObject o = savedItem(s, base);
        o.addProperty("json", Catalogue.str(s, "json"));
        o.addProperty("displaySize", o.getAsJsonArray("labelList").get(0).getAsJsonObject().get("labelSize").getAsString());
        JsonObject excel = BackendState.find(state.data.excel, "fileId", Catalogue.str(s, "excelFileId"), user);
        if (excel != null) {
            o.add("excelFile", excel);
        }
        return o;
    }
}
