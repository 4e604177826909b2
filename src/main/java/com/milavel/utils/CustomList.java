package com.milavel.utils;

import java.util.LinkedList;

/**
 * Keeps the latest values only: adding to a full list drops the oldest.
 */
public class CustomList extends LinkedList<Integer> {
    private final int maxSize;

    public CustomList(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized void add(int value) {
        if (size() >= maxSize) {
            removeFirst();
        }
        addLast(value);
    }
}
