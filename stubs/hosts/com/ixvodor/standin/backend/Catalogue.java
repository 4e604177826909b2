/*
 * Part of the backend stand-in: the catalogue it serves, read from src/test/resources/standin/
 * (catalogue.json and the font and sticker files beside it), and the forms in which the app's beans read
 * its entries (JingLabelInfo, FontEntity, StickerRecentEntity, template lists and details).
 */
package com.ixvodor.standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Catalogue {
    static final String ROOT = "/standin/";
    /** First path segment of the URLs this stand-in hands out for its own files. */
    static final String FILES_HOST = "res.example";
    static final String ENGLISH = "3";

    final JsonObject data;

    Catalogue() throws IOException {
        try (InputStream in = Catalogue.class.getResourceAsStream(ROOT + "catalogue.json")) {
            if (in == null) {
                throw new IOException(ROOT + "catalogue.json is not on the class path");
            }
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    byte[] file(String path) throws IOException {
        if (path.contains("..")) {
            return null;
        }
        try (InputStream in = Catalogue.class.getResourceAsStream(ROOT + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static String fileUrl(String base, String path) {
        return base + "/" + FILES_HOST + "/" + path;
    }

    /**
     * A text in the language asked for, else English, else any.
     */
    static String text(JsonElement localized, String lang) {
        if (localized == null || localized.isJsonNull()) {
            return "";
        }
        if (localized.isJsonPrimitive()) {
            return localized.getAsString();
        }
        JsonObject o = localized.getAsJsonObject();
        if (lang != null && o.has(lang)) {
            return o.get(lang).getAsString();
        }
        if ("2".equals(lang) && o.has("1")) {
            return o.get("1").getAsString();
        }
        if (o.has(ENGLISH)) {
            return o.get(ENGLISH).getAsString();
        }
        return o.entrySet().isEmpty() ? "" : o.entrySet().iterator().next().getValue().getAsString();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean contains(String haystack, String needle) {
        return haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    static JsonObject byField(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    // ---- labels

    JsonObject label(String labelId) {
        return byField(list("labels"), "labelId", labelId);
    }

    static boolean isScene(JsonObject label, String sceneType) {
        String scene = str(label, "sceneType");
        return (scene.isEmpty() ? "0" : scene).equals(sceneType);
    }

    /**
     * A label as JingLabelInfo reads it.
     */
    static JsonObject labelInfo(JsonObject label, String base) {
        JsonObject o = new JsonObject();
        JsonArray margins = label.getAsJsonArray("margins");
        o.addProperty("id", label.get("id").getAsInt());
        o.addProperty("typeId", str(label, "typeId"));
        o.addProperty("labelId", str(label, "labelId"));
        o.addProperty("labelName", str(label, "labelName"));
        o.addProperty("width", label.get("width").getAsFloat());
        o.addProperty("height", label.get("height").getAsFloat());
        o.addProperty("labelSize", str(label, "labelSize"));
        o.addProperty("editTop", margins.get(0).getAsFloat());
        o.addProperty("editBottom", margins.get(1).getAsFloat());
        o.addProperty("editLeft", margins.get(2).getAsFloat());
        o.addProperty("editRight", margins.get(3).getAsFloat());
        o.addProperty("direction", 0);
        o.addProperty("previewUrl", fileUrl(base, "label/" + str(label, "labelId") + ".png"));
        o.addProperty("labelType", label.get("labelType").getAsFloat());
        o.addProperty("machineType", str(label, "machineType"));
        o.addProperty("printBackground", label.has("printBackground") ? label.get("printBackground").getAsInt() : 0);
        if (!str(label, "sceneType").isEmpty()) {
            o.addProperty("sceneType", str(label, "sceneType"));
        }
        return o;
    }

    // ---- fonts and stickers

    JsonObject fontEntity(JsonObject font, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", font.get("id").getAsInt());
        o.addProperty("fontId", str(font, "fontId"));
        o.addProperty("fontName", str(font, "fontName"));
        o.addProperty("typeId", str(font, "typeId"));
        o.addProperty("coverUrl", fileUrl(base, "font-cover/" + str(font, "fontId") + ".png"));
        o.addProperty("resourceUrl", fileUrl(base, str(font, "file")));
        return o;
    }

    static JsonObject sticker(JsonObject sticker, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("stickerId", str(sticker, "stickerId"));
        o.addProperty("stickerName", str(sticker, "stickerName"));
        o.addProperty("typeId", str(sticker, "typeId"));
        o.addProperty("imageUrl", fileUrl(base, str(sticker, "file")));
        return o;
    }

    // ---- industry templates

    /**
     * The template's layout (TemplateDetailBean JSON) with its label as "size", the download URL of each
     * text layer's font, the image URL of each sticker layer and the date of each date layer (type 3; epoch
     * milliseconds, as the app saves it: the time it is served) filled in.
     */
    JsonObject layout(JsonObject template, String base) {
        JsonObject layout = template.getAsJsonObject("layout").deepCopy();
        JsonObject label = label(str(template, "labelId"));
        if (label != null) {
            layout.add("size", labelInfo(label, base));
        }
        for (JsonElement e : layout.getAsJsonArray("layers")) {
            JsonObject layer = e.getAsJsonObject();
            JsonObject text = layer.getAsJsonObject("textAttribution");
            if (text != null) {
                JsonObject font = byField(list("fonts"), "fontId", str(text, "fontId"));
                text.addProperty("fontUrl", font == null ? "" : fileUrl(base, str(font, "file")));
            }
            if (layer.get("type").getAsInt() == 3) {
                layer.addProperty("data", String.valueOf(System.currentTimeMillis()));
            }
            if (layer.has("stickerId")) {
                JsonObject sticker = byField(list("stickers"), "stickerId", str(layer, "stickerId"));
                if (sticker != null) {
                    layer.addProperty("data", fileUrl(base, str(sticker, "file")));
                    layer.addProperty("stickerName", str(sticker, "stickerName"));
                    layer.addProperty("typeId", str(sticker, "typeId"));
                    layer.addProperty("internet", true);
                }
            }
        }
        return layout;
    }
}
