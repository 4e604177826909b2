/*
 * Converts editor templates to and from JSON through one shared Gson instance.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import com.google.gson.Gson;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

public final class CableTemplateSerializer {
    private static final Gson GSON = new Gson();

    private CableTemplateSerializer() {
    }

    public static String toJson(TemplateDetailBean template) {
        return GSON.toJson(template);
    }

    public static TemplateDetailBean fromJson(String json) {
        TemplateDetailBean template = GSON.fromJson(json, TemplateDetailBean.class);
        // When Gson yields null, as it does for null or empty JSON, a default template is returned
        // so callers never receive null.
        return template == null ? CableEditorState.createDefaultTemplate() : template;
    }
}
