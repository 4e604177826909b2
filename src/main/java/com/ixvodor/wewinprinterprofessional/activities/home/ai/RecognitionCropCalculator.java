/*
 * Pure geometry for a crop box drawn over an image shown inside a view. It keeps the box inside
 * the image's on-screen rectangle, moves one edge to a touch point, rescales the box when that
 * rectangle changes, and maps the box back to pixel coordinates of the source bitmap, undoing a
 * rotation of 90, 180 or 270 degrees. Each Rect overload converts to the immutable CropRect, calls
 * the CropRect version and converts the result back, so the logic runs only on CropRect values and
 * never writes to its inputs. clampOverlayRect restores the invariant that the box lies inside the
 * display rectangle and is at least the minimum size.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.graphics.Rect;

public final class RecognitionCropCalculator {

    /**
     * Which part of the crop box a touch drags: resizeByHandle moves one edge for LEFT, TOP, RIGHT
     * and BOTTOM, and for MOVE and NONE it only re-clamps.
     */
    public enum Handle {
        NONE,
        MOVE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

    private RecognitionCropCalculator() {
    }

    public static Rect clampOverlayRect(Rect overlayRect, Rect imageDisplayRect, int minSizePx) {
        return clampOverlayRect(CropRect.fromRect(overlayRect), CropRect.fromRect(imageDisplayRect), minSizePx).toRect();
    }

    public static Rect remapOverlayRect(Rect overlayRect, Rect oldImageDisplayRect, Rect newImageDisplayRect, int minSizePx) {
        return remapOverlayRect(
                CropRect.fromRect(overlayRect),
                CropRect.fromRect(oldImageDisplayRect),
                CropRect.fromRect(newImageDisplayRect),
                minSizePx
        ).toRect();
    }

    /**
     * Keeps the box over the same part of the image when the display rectangle changes, by scaling
     * each edge's offset from the old origin and adding the new origin. Example: old rectangle
     * 0..100 wide, new 50..250, overlay left 20 gives scaleX 2 and a new left of 50 + 40 = 90.
     */
    public static CropRect remapOverlayRect(
            CropRect overlayRect,
            CropRect oldImageDisplayRect,
            CropRect newImageDisplayRect,
            int minSizePx
    ) {
        // With any empty rectangle the scale would divide by a zero width or height, so the
        // overlay is returned unchanged.
        if (overlayRect.isEmpty() || oldImageDisplayRect.isEmpty() || newImageDisplayRect.isEmpty()) {
            return overlayRect;
        }

        // An equal rectangle means a scale of 1, so only re-clamping is needed.
        if (oldImageDisplayRect.equals(newImageDisplayRect)) {
            return clampOverlayRect(overlayRect, newImageDisplayRect, minSizePx);
        }

        float scaleX = newImageDisplayRect.width() / (float) oldImageDisplayRect.width();
        float scaleY = newImageDisplayRect.height() / (float) oldImageDisplayRect.height();

        int left = newImageDisplayRect.left + Math.round((overlayRect.left - oldImageDisplayRect.left) * scaleX);
        int top = newImageDisplayRect.top + Math.round((overlayRect.top - oldImageDisplayRect.top) * scaleY);
        int right = newImageDisplayRect.left + Math.round((overlayRect.right - oldImageDisplayRect.left) * scaleX);
        int bottom = newImageDisplayRect.top + Math.round((overlayRect.bottom - oldImageDisplayRect.top) * scaleY);

        return clampOverlayRect(new CropRect(left, top, right, bottom), newImageDisplayRect, minSizePx);
    }

    public static Rect toSourceRect(Rect overlayRect, Rect imageDisplayRect, int sourceWidth, int sourceHeight) {
        return toSourceRect(
                CropRect.fromRect(overlayRect),
                CropRect.fromRect(imageDisplayRect),
                sourceWidth,
                sourceHeight
        ).toRect();
    }

    public static Rect toSourceRect(
            Rect overlayRect,
            Rect imageDisplayRect,
            int sourceWidth,
            int sourceHeight,
            int rotationDegrees
    ) {
        return toSourceRect(
                CropRect.fromRect(overlayRect),
                CropRect.fromRect(imageDisplayRect),
                sourceWidth,
                sourceHeight,
                rotationDegrees
        ).toRect();
    }

    /**
     * The minimum side is the larger of the base size (at least 1) and the larger handle
     * dimension, plus the spacing on both sides. Example: base 40, handles 24 by 60, spacing 8
     * gives max(40, 60) + 16 = 76.
     */
    public static int resolveMinCropSize(
            int baseMinSizePx,
            int handleWidthPx,
            int handleHeightPx,
            int handleSpacingPx
    ) {
        return Math.max(Math.max(baseMinSizePx, 1), Math.max(Math.max(handleWidthPx, handleHeightPx), 0))
                + Math.max(handleSpacingPx, 0) * 2;
    }

    /**
     * Shrinks the display rectangle so handles drawn on the box edges stay inside it. Left and
     * right move in by half the vertical handle thickness plus the spacing, and top and bottom by
     * half the horizontal handle thickness plus the spacing.
     */
    public static CropRect resolveInteractiveBounds(
            CropRect imageDisplayRect,
            int horizontalHandleThicknessPx,
            int verticalHandleThicknessPx,
            int handleSpacingPx
    ) {
        if (imageDisplayRect.isEmpty()) {
            return imageDisplayRect;
        }

        int horizontalInset = Math.max(0, verticalHandleThicknessPx / 2) + Math.max(handleSpacingPx, 0);
        int verticalInset = Math.max(0, horizontalHandleThicknessPx / 2) + Math.max(handleSpacingPx, 0);

        // Each inset edge is capped at the opposite edge so the result never inverts; a rectangle
        // narrower than twice the inset collapses to zero width instead of going negative.
        int left = Math.min(imageDisplayRect.left + horizontalInset, imageDisplayRect.right);
        int top = Math.min(imageDisplayRect.top + verticalInset, imageDisplayRect.bottom);
        int right = Math.max(imageDisplayRect.right - horizontalInset, left);
        int bottom = Math.max(imageDisplayRect.bottom - verticalInset, top);
        return new CropRect(left, top, right, bottom);
    }

    /**
     * Fixes the size first, then slides the box. Width and height are raised to the minimum and
     * cut to the display size, then the top-left corner is pushed inside and pulled back so the
     * far edge does not pass the right or bottom. A box that overlaps an edge is moved, not
     * shrunk.
     */
    public static CropRect clampOverlayRect(CropRect overlayRect, CropRect imageDisplayRect, int minSizePx) {
        if (imageDisplayRect.isEmpty()) {
            return overlayRect;
        }

        // The minimum is capped at the display size, so a minimum larger than the image cannot
        // make the box overflow it.
        int minWidth = Math.min(Math.max(minSizePx, 1), imageDisplayRect.width());
        int minHeight = Math.min(Math.max(minSizePx, 1), imageDisplayRect.height());

        int targetWidth = Math.min(Math.max(overlayRect.width(), minWidth), imageDisplayRect.width());
        int targetHeight = Math.min(Math.max(overlayRect.height(), minHeight), imageDisplayRect.height());

        int maxLeft = imageDisplayRect.right - targetWidth;
        int maxTop = imageDisplayRect.bottom - targetHeight;

        // Example: display 0..100 and a box 80..130 (width 50) give maxLeft 50, so left becomes 50
        // and the box is 50..100.
        int left = Math.min(Math.max(overlayRect.left, imageDisplayRect.left), maxLeft);
        int top = Math.min(Math.max(overlayRect.top, imageDisplayRect.top), maxTop);

        return new CropRect(left, top, left + targetWidth, top + targetHeight);
    }

    /**
     * Moves only the edge named by the handle to the touch coordinate. That edge is bounded by the
     * display rectangle on one side and by the opposite edge less the minimum size on the other.
     * The other three edges are kept, and the result is not re-clamped.
     */
    public static CropRect resizeByHandle(
            CropRect overlayRect,
            CropRect imageDisplayRect,
            Handle handle,
            int touchX,
            int touchY,
            int minSizePx
    ) {
        if (imageDisplayRect.isEmpty()) {
            return overlayRect;
        }

        int minWidth = Math.min(Math.max(minSizePx, 1), imageDisplayRect.width());
        int minHeight = Math.min(Math.max(minSizePx, 1), imageDisplayRect.height());
        int left = overlayRect.left;
        int top = overlayRect.top;
        int right = overlayRect.right;
        int bottom = overlayRect.bottom;

        switch (handle) {
            case LEFT:
                // Example: display left 0, right edge 300, minWidth 76; a touch at -20 gives left
                // 0 and a touch at 250 gives left 224.
                left = clamp(touchX, imageDisplayRect.left, right - minWidth);
                break;
            case RIGHT:
                right = clamp(touchX, left + minWidth, imageDisplayRect.right);
                break;
            case TOP:
                top = clamp(touchY, imageDisplayRect.top, bottom - minHeight);
                break;
            case BOTTOM:
                bottom = clamp(touchY, top + minHeight, imageDisplayRect.bottom);
                break;
            case MOVE:
            // These handles change no edge and only re-clamp the current box to the display
            // rectangle and the minimum size.
            case NONE:
            default:
                return clampOverlayRect(overlayRect, imageDisplayRect, minSizePx);
        }

        return new CropRect(left, top, right, bottom);
    }

    public static CropRect toSourceRect(
            CropRect overlayRect,
            CropRect imageDisplayRect,
            int sourceWidth,
            int sourceHeight
    ) {
        // Same mapping with no rotation.
        return toSourceRect(overlayRect, imageDisplayRect, sourceWidth, sourceHeight, 0);
    }

    /**
     * Maps crop coordinates from the currently displayed oriented bitmap back to the original
     * source bitmap coordinate system.
     */
    public static CropRect toSourceRect(
            CropRect overlayRect,
            CropRect imageDisplayRect,
            int sourceWidth,
            int sourceHeight,
            int rotationDegrees
    ) {
        // Without a display area or a source size the scale is undefined, so an all-zero rectangle
        // is returned.
        if (imageDisplayRect.isEmpty() || sourceWidth <= 0 || sourceHeight <= 0) {
            return new CropRect(0, 0, 0, 0);
        }

        int normalizedRotation = RecognitionImageOrientationHelper.normalizeRotation(rotationDegrees);
        // The scale is taken against the size of the bitmap as oriented by the rotation, not
        // against its stored width and height.
        int orientedWidth = RecognitionImageOrientationHelper.resolveOrientedWidth(sourceWidth, sourceHeight, normalizedRotation);
        int orientedHeight = RecognitionImageOrientationHelper.resolveOrientedHeight(sourceWidth, sourceHeight, normalizedRotation);

        float scaleX = orientedWidth / (float) imageDisplayRect.width();
        float scaleY = orientedHeight / (float) imageDisplayRect.height();

        // Offsets from the display origin are scaled to oriented pixels. Example: a display
        // 100..300 wide showing a bitmap 1000 pixels wide gives scaleX 5, so an overlay left of
        // 150 maps to 250.
        int orientedLeft = Math.round((overlayRect.left - imageDisplayRect.left) * scaleX);
        int orientedTop = Math.round((overlayRect.top - imageDisplayRect.top) * scaleY);
        int orientedRight = Math.round((overlayRect.right - imageDisplayRect.left) * scaleX);
        int orientedBottom = Math.round((overlayRect.bottom - imageDisplayRect.top) * scaleY);

        // Edges are clamped into the oriented bitmap, and right and bottom are kept at or past
        // left and top, so the box is not inverted before it is rotated back.
        orientedLeft = clamp(orientedLeft, 0, orientedWidth);
        orientedTop = clamp(orientedTop, 0, orientedHeight);
        orientedRight = clamp(orientedRight, orientedLeft, orientedWidth);
        orientedBottom = clamp(orientedBottom, orientedTop, orientedHeight);

        int sourceLeft = orientedLeft;
        int sourceTop = orientedTop;
        int sourceRight = orientedRight;
        int sourceBottom = orientedBottom;

        // Undoes the rotation by swapping axes and mirroring from the source edges. Example at 90
        // with a source 400 wide and 300 tall: oriented (10, 20, 110, 70) becomes left 20, top 300
        // - 110 = 190, right 70, bottom 300 - 10 = 290. Any other value leaves the coordinates as
        // they are.
        switch (normalizedRotation) {
            case 90:
                sourceLeft = orientedTop;
                sourceTop = sourceHeight - orientedRight;
                sourceRight = orientedBottom;
                sourceBottom = sourceHeight - orientedLeft;
                break;
            case 180:
                sourceLeft = sourceWidth - orientedRight;
                sourceTop = sourceHeight - orientedBottom;
                sourceRight = sourceWidth - orientedLeft;
                sourceBottom = sourceHeight - orientedTop;
                break;
            case 270:
                sourceLeft = sourceWidth - orientedBottom;
                sourceTop = orientedLeft;
                sourceRight = sourceWidth - orientedTop;
                sourceBottom = orientedRight;
                break;
            case 0:
            default:
                break;
        }

        // A final clamp keeps the result within the source bitmap, with width and height not below
        // zero.
        sourceLeft = clamp(sourceLeft, 0, sourceWidth);
        sourceTop = clamp(sourceTop, 0, sourceHeight);
        sourceRight = clamp(sourceRight, sourceLeft, sourceWidth);
        sourceBottom = clamp(sourceBottom, sourceTop, sourceHeight);
        return new CropRect(sourceLeft, sourceTop, sourceRight, sourceBottom);
    }

    /**
     * When min exceeds max the result is max, because the lower bound is applied first.
     */
    private static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Immutable rectangle with value equality, so the equality check in remapOverlayRect compares
     * coordinates. Width and height never go below zero, and isEmpty is true when either one is
     * zero.
     */
    public static final class CropRect {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public CropRect(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        static CropRect fromRect(Rect rect) {
            return new CropRect(rect.left, rect.top, rect.right, rect.bottom);
        }

        Rect toRect() {
            return new Rect(left, top, right, bottom);
        }

        int width() {
            return Math.max(0, right - left);
        }

        int height() {
            return Math.max(0, bottom - top);
        }

        boolean isEmpty() {
            return width() <= 0 || height() <= 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CropRect)) {
                return false;
            }
            CropRect other = (CropRect) obj;
            return left == other.left
                    && top == other.top
                    && right == other.right
                    && bottom == other.bottom;
        }

        @Override
        public int hashCode() {
            int result = left;
            result = 31 * result + top;
            result = 31 * result + right;
            result = 31 * result + bottom;
            return result;
        }

        @Override
        public String toString() {
            return "CropRect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
        }
    }
}
