/*
 * One-shot gate that runs a stored Runnable at most once; cancel takes the same path as complete,
 * and only the first call returns true.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.refresh;

public final class RefreshCompletionGate {
    private Runnable completion;
    private boolean completed;

    public RefreshCompletionGate(Runnable completion) {
        this.completion = completion;
    }

    public boolean complete() {
        if (completed) {
            return false;
        }
        // Set first, so a call made from inside the callback returns false.
        completed = true;
        Runnable current = completion;
        completion = null;
        if (current != null) {
            current.run();
        }
        return true;
    }

    public boolean cancel() {
        return complete();
    }

    public boolean isCompleted() {
        return completed;
    }
}
