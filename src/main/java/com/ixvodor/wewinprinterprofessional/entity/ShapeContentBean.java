package com.ixvodor.wewinprinterprofessional.entity;

/**
 * One shape choice of the shape panel: the shape type and the drawable that shows it.
 */
public class ShapeContentBean {

    private final int type;
    private final int redId;

    public ShapeContentBean(int type, int redId) {
        this.type = type;
        this.redId = redId;
    }

    public int getType() {
        return type;
    }

    public int getRedId() {
        return redId;
    }
}
