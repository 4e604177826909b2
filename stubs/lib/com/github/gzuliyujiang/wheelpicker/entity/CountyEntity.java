// Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.entity;

/**
 * A district of a city in the address picker.
 */
public class CountyEntity {

    private String name;

    public CountyEntity() {
    }

    public CountyEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The wheel shows the name. */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
