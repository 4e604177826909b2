/*
 * Keeps a linear undo and redo history of string snapshots around a current value. push records a
 * new current value and discards the redo history. undo and redo move the current value between
 * the two stacks and return it, and return it unchanged when there is nothing to move. reset
 * empties both histories.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import java.util.ArrayDeque;
import java.util.Deque;

public final class CableUndoRedoManager {
    private final Deque<String> undo = new ArrayDeque<>();
    private final Deque<String> redo = new ArrayDeque<>();
    private String current;

    public CableUndoRedoManager(String initial) {
        current = initial;
    }

    public void push(String snapshot) {
        // A snapshot equal to the current one is ignored, so no empty undo steps are recorded;
        // snapshot must be non-null.
        if (snapshot.equals(current)) return;
        undo.push(current);
        current = snapshot;
        redo.clear();
    }

    public String undo() {
        if (undo.isEmpty()) return current;
        redo.push(current);
        current = undo.pop();
        return current;
    }

    public String redo() {
        if (redo.isEmpty()) return current;
        undo.push(current);
        current = redo.pop();
        return current;
    }

    public boolean canUndo() {
        return !undo.isEmpty();
    }

    public boolean canRedo() {
        return !redo.isEmpty();
    }

    public String current() {
        return current;
    }

    /**
     * Clears both stacks so that undo cannot step back past the new baseline.
     */
    public void reset(String snapshot) {
        undo.clear();
        redo.clear();
        current = snapshot;
    }
}
