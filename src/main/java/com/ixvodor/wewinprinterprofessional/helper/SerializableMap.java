package com.ixvodor.wewinprinterprofessional.helper;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a device description map through an Intent extra or a Bundle. The map and its values
 * must be serializable themselves.
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
