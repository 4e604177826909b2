/*
 * Packs a layout string and a template's JSON into one Gson object and unpacks it again; toJson
 * stores layout "A/A" when none is given.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import com.google.gson.Gson;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

final class CableEditorSnapshot {
    private static final Gson GSON = new Gson();

    String documentJson;
    String layout;

    private CableEditorSnapshot() {
    }

    static String toJson(String layout, TemplateDetailBean document) {
        CableEditorSnapshot snapshot = new CableEditorSnapshot();
        snapshot.layout = layout == null || layout.isEmpty() ? "A/A" : layout;
        snapshot.documentJson = CableTemplateSerializer.toJson(document);
        return GSON.toJson(snapshot);
    }

    static CableEditorSnapshot fromJson(String json) {
        CableEditorSnapshot snapshot = json == null || json.isEmpty()
                ? null : GSON.fromJson(json, CableEditorSnapshot.class);
        // Input with no documentJson is taken as a bare template document and kept whole with
        // layout "A/A". Null or empty input becomes a serialized default template.
        if (snapshot == null || snapshot.documentJson == null || snapshot.documentJson.isEmpty()) {
            snapshot = new CableEditorSnapshot();
            snapshot.layout = "A/A";
            snapshot.documentJson = json == null || json.isEmpty()
                    ? CableTemplateSerializer.toJson(CableEditorState.createDefaultTemplate()) : json;
        } else if (snapshot.layout == null || snapshot.layout.isEmpty()) {
            snapshot.layout = "A/A";
        }
        return snapshot;
    }
}
