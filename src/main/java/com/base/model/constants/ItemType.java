/*
 * Integer codes for the actions an item can offer, from edit through close, each paired with a
 * predicate that returns true only when a given code equals its constant. The codes run 0 to 13
 * with no gaps, and a value outside that range matches no predicate.
 */
package com.base.model.constants;

public class ItemType {

    //0 编辑 1 删除,2 对齐, 3 旋转, 4 复制 5 镜像 6 锁定 7 编组 8 清除 9 解锁 10更多 11 BarCode 12 QRCode 13 CLOSE
    public static final int EDIT = 0;
    public static final int DELETE = 1;
    public static final int ALIGN = 2;
    public static final int ROTATE = 3;
    public static final int COPY = 4;
    public static final int MIRROR = 5;
    public static final int LOCK = 6;
    public static final int MULTI = 7;
    public static final int CLEAR = 8;
    public static final int UNLOCK = 9;
    public static final int MORE = 10;
    public static final int BARCODE = 11;
    public static final int QRCODE = 12;
    public static final int CLOSE = 13;

    /**
     * Each predicate is a plain equality test, so hasClear(8) is true and hasClear(9) is false.
     */
    public static boolean hasClear(int type) {
        return CLEAR == type;
    }

    public static boolean hasDelete(int type) {
        return DELETE == type;
    }

    public static boolean hasRotate(int type) {
        return ROTATE == type;
    }

    public static boolean hasCopy(int type) {
        return COPY == type;
    }

    public static boolean hasMirror(int type) {
        return MIRROR == type;
    }

    public static boolean hasLock(int type) {
        return LOCK == type;
    }

    public static boolean hasMulti(int type) {
        return MULTI == type;
    }

    public static boolean hasAlign(int type) {
        return ALIGN == type;
    }

    public static boolean hasUnLock(int type) {
        return UNLOCK == type;
    }
    /**
     * The operands are reversed here, which changes nothing for an int comparison.
     */
    public static boolean hasEdit(int type) {
        return type == EDIT;
    }

    public static boolean hasMore(int type) {
        return MORE == type;
    }

    public static boolean hasBarCode(int type) {
        return BARCODE == type;
    }

    public static boolean hasQrCode(int type) {
        return QRCODE == type;
    }

    /**
     * CLOSE is the highest code, 13, so the next free code is 14.
     */
    public static boolean hasClose(int type) {
        return CLOSE == type;
    }


}
