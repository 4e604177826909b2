package com.ixvodor.views_editor_layout.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The undo/redo history of the editor: a list of snapshots and the index of the one shown.
 * Saving after an undo drops the snapshots that could have been redone.
 */
public class OperateStepsManager {
    /**
     * Snapshots beyond this count are dropped from the oldest end.
     */
    public static final int MAX_STEP_COUNT = 50;

    private final List<ViewStepsHashMap<String, Object>> mOperateSteps = new ArrayList<>();
    private int mOperateStepNum = -1;

    public OperateStepsManager() {
    }

    public synchronized int getOperateStepCount() {
        return mOperateSteps.size();
    }

    public synchronized int getOperateStepNum() {
        return mOperateStepNum;
    }

    /**
     * Moves to another snapshot; the number is kept within the saved steps (-1 when none).
     */
    public synchronized void setOperateStepNum(int operateStepNum) {
        mOperateStepNum = Math.max(Math.min(operateStepNum, mOperateSteps.size() - 1), mOperateSteps.isEmpty() ? -1 : 0);
    }

    /**
     * The snapshot at the current number, or null when there is none.
     */
    public synchronized ViewStepsHashMap<String, Object> currOperateStep() {
        if (mOperateStepNum < 0 || mOperateStepNum >= mOperateSteps.size()) {
            return null;
        }
        return mOperateSteps.get(mOperateStepNum);
    }

    /**
     * Appends a snapshot after the current one and makes it current.
     */
    public synchronized void saveOperateStep(ViewStepsHashMap<String, Object> operateStep) {
        if (operateStep == null) {
            return;
        }
        while (mOperateSteps.size() > mOperateStepNum + 1) {
            mOperateSteps.remove(mOperateSteps.size() - 1);
        }
        mOperateSteps.add(operateStep);
        while (mOperateSteps.size() > MAX_STEP_COUNT) {
            mOperateSteps.remove(0);
        }
        mOperateStepNum = mOperateSteps.size() - 1;
    }

    /**
     * Removes one snapshot; the current number keeps pointing at the same snapshot where it can.
     */
    public synchronized void doRemoveStep(int index) {
        if (index < 0 || index >= mOperateSteps.size()) {
            return;
        }
        mOperateSteps.remove(index);
        if (index <= mOperateStepNum) {
            mOperateStepNum--;
        }
        if (mOperateStepNum < 0 && !mOperateSteps.isEmpty()) {
            mOperateStepNum = 0;
        }
    }

    public synchronized void doRemoveAllStep() {
        mOperateSteps.clear();
        mOperateStepNum = -1;
    }
}
