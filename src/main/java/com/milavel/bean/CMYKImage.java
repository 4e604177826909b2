/*
 * Holds one image as four ink planes with its size; the constructor keeps the passed arrays and
 * each getter returns that same array, so writes through any reference change this image.
 */
package com.milavel.bean;

/**
 * The four ink channels of an image, 0 to 1 per pixel, indexed [x][y].
 */
public class CMYKImage {
    private final float[][] c;
    private final float[][] m;
    private final float[][] y;
    private final float[][] k;
    private final int width;
    private final int height;

    /**
     * Width and height are stored as given, not read from the arrays.
     */
    public CMYKImage(float[][] c, float[][] m, float[][] y, float[][] k, int width, int height) {
        this.c = c;
        this.m = m;
        this.y = y;
        this.k = k;
        this.width = width;
        this.height = height;
    }

    public float[][] getC() {
        return c;
    }

    public float[][] getM() {
        return m;
    }

    public float[][] getY() {
        return y;
    }

    public float[][] getK() {
        return k;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
