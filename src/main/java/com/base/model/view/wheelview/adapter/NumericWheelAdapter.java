/*
 * Computes each item as minValue + index, so no list is stored. If maxValue is below minValue, it
 * is raised to minValue, which leaves exactly one item. For example, (5, 3) yields only 5.
 */
package com.base.model.view.wheelview.adapter;

/**
 * The whole numbers minValue..maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = Math.max(minValue, maxValue);
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            // Out-of-range indices return null, and the wheel turns null into empty text.
            return null;
        }
        return minValue + index;
    }

    @Override
    public int indexOf(Integer item) {
        if (item == null || item < minValue || item > maxValue) {
            return -1;
        }
        return item - minValue;
    }
}
