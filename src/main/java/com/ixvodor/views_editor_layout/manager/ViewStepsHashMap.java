package com.ixvodor.views_editor_layout.manager;

import java.util.HashMap;

/**
 * One editor snapshot: the template fields and the cloned view attributes, stored by key
 * ("templateId", "image", "views", ...). Records are written to and read from XML through it.
 */
public class ViewStepsHashMap<K, V> extends HashMap<K, V> {
    private static final long serialVersionUID = 1L;

    public ViewStepsHashMap() {
        super();
    }
}
