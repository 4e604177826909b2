/*
 * Maps a cable layout name to how side B relates to side A: whether the two sides are linked,
 * whether B is mirrored, which also rotates it 180 degrees, and whether the mirror relation is
 * used. Four names are accepted and any other name throws IllegalArgumentException.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

public final class CableLayoutTransition {
    private final boolean linked;
    private final boolean bMirrored;
    private final boolean usesMirrorRelation;

    private CableLayoutTransition(boolean linked, boolean bMirrored, boolean usesMirrorRelation) {
        this.linked = linked;
        this.bMirrored = bMirrored;
        this.usesMirrorRelation = usesMirrorRelation;
    }

    public static CableLayoutTransition forLayout(String layoutName) {
        if ("A/A".equals(layoutName)) {
            return new CableLayoutTransition(true, false, false);
        }
        // Of the two names with escaped characters, only this one is linked and uses the mirror
        // relation.
        if ("A/\u955c\u50cfA".equals(layoutName)) {
            return new CableLayoutTransition(true, true, true);
        }
        if ("A/B".equals(layoutName)) {
            return new CableLayoutTransition(false, false, false);
        }
        if ("A/\u955c\u50cfB".equals(layoutName)) {
            return new CableLayoutTransition(false, true, false);
        }
        throw new IllegalArgumentException("Unsupported cable layout: " + layoutName);
    }

    public boolean isLinked() {
        return linked;
    }

    public boolean isBMirrored() {
        return bMirrored;
    }

    /**
     * Rotation follows the same flag as mirroring.
     */
    public boolean isBRotated() {
        return bMirrored;
    }

    public boolean usesMirrorRelation() {
        return usesMirrorRelation;
    }

    public int getBRotationAngle() {
        return bMirrored ? 180 : 0;
    }

    /**
     * On side 1 of a mirrored layout, alignments other than 1 are flipped around 1, so 0 becomes 2
     * and 2 becomes 0; other sides and unmirrored layouts pass through.
     */
    public int adjustAlignmentForSide(int side, int alignment) {
        if (side == 1 && bMirrored && alignment != 1) {
            return 2 - alignment;
        }
        return alignment;
    }
}
