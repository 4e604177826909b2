package com.ixvodor.wewinprinter_api;

/**
 * One block of dot data cut from a bitmap: its place in the bitmap (left, top, in pixels), its size
 * and its bytes (compressed or not, as the maker chose).
 */
public class ixvodorPrinterByteArrayHelper {
    private byte[] byteArray = new byte[0];
    private int left = 0;
    private int top = 0;
    private int width = 0;
    private int height = 0;

    public byte[] getByteArray() {
        return byteArray;
    }

    public void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
