/*
 * Callback that reports, through one boolean flag, which kind of click occurred.
 */
package com.ixvodor.views_editor_layout.undoRedo.listener;

/**
 * 单击还是双击的监听
 */
public interface SingleOrClickListener {
    void onSingleOrClick(boolean isSingle);
}
