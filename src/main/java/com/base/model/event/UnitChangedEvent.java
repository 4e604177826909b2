/*
 * Immutable event that carries the newly selected measurement unit as an int code.
 */
package com.base.model.event;

/**
 * 度量单位切换事件。
 */
public class UnitChangedEvent {

    private final int unit;

    public UnitChangedEvent(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }
}
