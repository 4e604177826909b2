/*
 * Works out, in module units, where the digit text of UPC-A, UPC-E, EAN-13 and EAN-8 barcodes goes
 * and which bars count as guards. Kind gives each symbology's module count. groups() splits the
 * digit string into groups, each with an anchor module, an alignment and an inner slot range.
 * groupText cuts each group's digits out of the barcode, and requiredBarWidth turns the pixel
 * width each slot needs back into a minimum bar width. The guard helpers map a pixel or a pixel
 * run to a module index by its share of the bar width, then test that index against fixed guard
 * positions.
 */
package com.ixvodor.views_editor_layout.utils;

public final class UpcEanHrtLayout {

    /**
     * Used by outerDigitGap: the gap is 12% of one module width, but never less than 2 px.
     */
    public static final float DIGIT_GAP_RATIO = 0.12f;
    /**
     * Used by guardDescent to size how far guard bars reach, counted in module widths.
     */
    public static final int GUARD_DESCENT_MODULES = 5;

    public enum Kind {
        /**
         * Module counts follow the symbologies' layouts. hasOuterDigits is false only for EAN_8,
         * the one kind whose groups() has no single-digit outer group.
         */
        UPC_A(95, true),
        UPC_E(51, true),
        EAN_13(95, true),
        EAN_8(67, false);

        public final int moduleCount;
        public final boolean hasOuterDigits;

        Kind(int moduleCount, boolean hasOuterDigits) {
            this.moduleCount = moduleCount;
            this.hasOuterDigits = hasOuterDigits;
        }
    }

    public enum Align {
        LEFT,
        CENTER,
        RIGHT
    }

    public static final class Group {
        public final int start;
        public final int length;
        /**
         * Module position the group's text is aligned to, according to align. For EAN_13 the left
         * group's 24.0 is the midpoint of its slot 3..45.
         */
        public final float moduleAnchor;
        public final Align align;
        // 槽位模块区间 [slotStart, slotEnd)，两者相等表示没有内部槽位。
        public final int slotStart;
        public final int slotEnd;

        public Group(int start, int length, float moduleAnchor, Align align,
                     int slotStart, int slotEnd) {
            this.start = start;
            this.length = length;
            this.moduleAnchor = moduleAnchor;
            this.align = align;
            this.slotStart = slotStart;
            this.slotEnd = slotEnd;
        }

        /**
         * Clamps to zero, so a group whose slotEnd is before slotStart still reports no slot.
         */
        public int slotModules() {
            return Math.max(0, slotEnd - slotStart);
        }

        /** 是否拥有内部槽位。 */
        public boolean isInnerSlot() {
            return slotModules() > 0;
        }
    }

    private UpcEanHrtLayout() {
    }

    /**
     * Takes the larger of the rounded-up scaled module height and the text height plus the gap.
     * For example gap 2, text 20 and scaled height 19.3 give max(20, 22) = 22.
     */
    static int hrtHeight(int moduleGap, int textHeight, float scaledModuleHeight) {
        return Math.max((int) Math.ceil(scaledModuleHeight), textHeight + moduleGap);
    }

    /**
     * With a module width of 10 the ratio gives 1.2, so the floor of 2 applies. A width of 30
     * gives 3.6.
     */
    static float outerDigitGap(float moduleWidth) {
        return Math.max(2f, moduleWidth * DIGIT_GAP_RATIO);
    }

    /**
     * Adds 1 px to the text width plus the gap, then rounds up. A text width of 14.2 with a 2 px
     * gap gives ceil(17.2) = 18.
     */
    static int outerDigitMargin(float numberTextWidth, float moduleWidth) {
        return (int) Math.ceil(numberTextWidth + outerDigitGap(moduleWidth) + 1f);
    }

    /** 模块 index 是否位于护栏上。 */
    public static boolean isGuardModule(Kind kind, int moduleIndex) {
        // A null kind or an index outside 0..moduleCount-1 returns false before the switch. The
        // listed indices are the dark modules of the start guard (101), the centre guard (01010)
        // and the end guard.
        if (kind == null || moduleIndex < 0 || moduleIndex >= kind.moduleCount) return false;
        switch (kind) {
            case EAN_13:
                return moduleIndex == 0 || moduleIndex == 2
                        || moduleIndex == 46 || moduleIndex == 48
                        || moduleIndex == 92 || moduleIndex == 94;
            case EAN_8:
                return moduleIndex == 0 || moduleIndex == 2
                        || moduleIndex == 32 || moduleIndex == 34
                        || moduleIndex == 64 || moduleIndex == 66;
            // For UPC-A, modules 0–10 and 85–94 also take in the first and last digit's bars, so
            // whole runs at both ends count as guard modules.
            case UPC_A:
                return moduleIndex <= 10
                        || moduleIndex == 46 || moduleIndex == 48
                        || moduleIndex >= 85;
            // UPC-E has no centre guard: modules 46, 48 and 50 are the dark modules of its
            // six-module end guard.
            case UPC_E:
                return moduleIndex == 0 || moduleIndex == 2 || moduleIndex == 46
                        || moduleIndex == 48 || moduleIndex == 50;
            default:
                return false;
        }
    }

    static boolean isGuardRun(Kind kind, int runLeft, int runRight, int barLeft,
                              int barWidth, int moduleCount) {
        if (barWidth <= 0 || moduleCount <= 0 || runLeft < barLeft
                || runRight > barLeft + barWidth || runLeft >= runRight) return false;
        // The run's midpoint picks the module, which keeps a run that spills a pixel into a
        // neighbour from being misclassified. With barLeft 100, barWidth 190, 95 modules and run
        // 104–106, the centre is 105, and 5*95/190 = 2.5 truncates to module 2, a guard in EAN_13.
        float centerX = (runLeft + runRight) / 2f;
        int moduleIndex = (int) (((centerX - barLeft) * moduleCount) / barWidth);
        return isGuardModule(kind, moduleIndex);
    }

    static boolean isGuardPixel(Kind kind, int pixelX, int barLeft, int barWidth,
                                int moduleCount) {
        if (barWidth <= 0 || moduleCount <= 0 || pixelX < barLeft
                || pixelX >= barLeft + barWidth) return false;
        // The +0.5 samples the pixel's centre. With barLeft 100, barWidth 190 and 95 modules,
        // pixel 100 maps to 0.5*95/190 = 0.25, which gives module 0.
        float centerX = pixelX - barLeft + 0.5f;
        int moduleIndex = (int) ((centerX * moduleCount) / barWidth);
        return isGuardModule(kind, moduleIndex);
    }

    /** 返回 kind 的字符组划分；未列出类型返回空数组。 */
    public static Group[] groups(Kind kind) {
        // Switching on a null kind throws NullPointerException, so callers must pass a non-null
        // kind. Each call builds a new array, so callers may keep or change it.
        switch (kind) {
            case EAN_13:
                // 字符组：首位  |  左组(6)  |  右组(6)，左右两组各有一个槽位。
                return new Group[]{
                        new Group(0, 1, 0f, Align.RIGHT, 0, 0),
                        new Group(1, 6, 24.0f, Align.CENTER, 3, 45),
                        new Group(7, 6, 71.0f, Align.CENTER, 50, 92)
                };
            case EAN_8:
                // 字符组：左组(4)  |  右组(4)，每组一个槽位。
                return new Group[]{
                        new Group(0, 4, 17.0f, Align.CENTER, 3, 31),
                        new Group(4, 4, 50.0f, Align.CENTER, 36, 64)
                };
            case UPC_A:
                // 字符组：首位  |  左组(5)  |  右组(5)  |  校验，左右两组各有一个槽位。
                return new Group[]{
                        new Group(0, 1, 0.0f, Align.RIGHT, 0, 0),
                        new Group(1, 5, 27.5f, Align.CENTER, 11, 45),
                        new Group(6, 5, 67.5f, Align.CENTER, 50, 85),
                        new Group(11, 1, 95.0f, Align.LEFT, 0, 0)
                };
            case UPC_E:
                // 字符组：首位  |  中间组(6)  |  校验，只有中间组有槽位。
                return new Group[]{
                        new Group(0, 1, 0.0f, Align.RIGHT, 0, 0),
                        new Group(1, 6, 24.0f, Align.CENTER, 3, 45),
                        new Group(7, 1, 51.0f, Align.LEFT, 0, 0)
                };
            default:
                return new Group[]{};
        }
    }

    /** 按 start/length 从条码中取出对应字符组的文本；越界/为空返回空串。 */
    public static String groupText(String barcode, Group group) {
        // Both ends are clamped to the string length, so a short barcode gives a partial group or
        // an empty string. With a 10-character barcode, EAN_13's right group (start 7, length 6)
        // yields characters 7..9, while a 5-character barcode yields "".
        if (barcode == null || group == null) return "";
        int start = Math.min(group.start, barcode.length());
        int end = Math.min(group.start + group.length, barcode.length());
        return start >= end ? "" : barcode.substring(start, end);
    }

    /**
     * 按各组槽位所需宽度（px）反推最小条宽（px）。
     *
     * <p>没有槽位的组不参与计算；每组所需宽度除以其可用槽位模块数得到模块宽度，
     * 取其中最大者乘以总模块数即为最小条宽。</p>
     *
     * <p>slotPx 与 groups(kind) 按 index 一一对应。</p>
     */
    public static float requiredBarWidth(Kind kind, float[] slotPx) {
        // Worked case for EAN_8: each slot spans 28 modules, of which 26 are usable. slotPx {52,
        // 78} gives 2 and 3 px per module, and the larger value gives 3 * 67 = 201 px.
        if (kind == null || slotPx == null) return 0f;
        Group[] groups = groups(kind);
        float referenceBarWidth = 0f;
        // Extra slotPx entries are ignored, and groups with no matching entry are skipped.
        for (int i = 0; i < groups.length && i < slotPx.length; i++) {
            int slot = usableSlotModules(groups[i]);
            // Single-digit groups have no slot, and non-positive widths carry no demand, so
            // neither can raise the result.
            if (slot <= 0 || slotPx[i] <= 0f) {
                continue;
            }
            float fitted = slotPx[i] / slot;
            referenceBarWidth = Math.max(referenceBarWidth, fitted);
        }
        // Returns 0 when no group produced a requirement.
        if (referenceBarWidth <= 0f) {
            return 0f;
        }
        return referenceBarWidth * kind.moduleCount;
    }

    // 槽位容量只计可承载数字的模块：超过 2 个模块时扣除槽位两端各 1 个模块。
    private static int usableSlotModules(Group group) {
        int slot = group.slotModules();
        if (slot <= 2) {
            return slot;
        }
        return slot - 2;
    }

    /** 护栏下延长度（px），按 GUARD_DESCENT_MODULES 个模块计算。 */
    public static float guardDescent(int barcodeHeight, int moduleCount) {
        // Scales barcodeHeight by 5/moduleCount: a height of 190 with 95 modules gives 10 px.
        // Non-positive input gives 0.
        if (barcodeHeight <= 0 || moduleCount <= 0) return 0f;
        return (barcodeHeight * GUARD_DESCENT_MODULES) / (float) moduleCount;
    }
}
