package com.milavel.enumdata;

/**
 * Where a picture sits vertically on its page.
 */
public enum VerticalAlignment {
    TOP
}
