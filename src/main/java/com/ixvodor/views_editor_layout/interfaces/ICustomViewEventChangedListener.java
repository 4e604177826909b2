/*
 * Declares the callbacks a listener implements to hear of events on a CustomView, such as clicks,
 * long presses, drags, failed drags, moves, handle moves and focus loss; every method takes the
 * affected view as its first argument.
 */
package com.ixvodor.views_editor_layout.interfaces;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public interface ICustomViewEventChangedListener {
    void onCodeMapSizeMultipleChangedEvent(CustomView targetView, int multiple);
    void onSingleClickEvent(CustomView targetView);
    void onDoubleClickEvent(CustomView targetView);
    void onLongPressEvent(CustomView targetView);
    void onDraggingEvent(CustomView targetView);
    void onDragFailedEvent(CustomView targetView);
    void onLocationChangedEvent(CustomView targetView);
    void onCheckDataSourceViewEvent(CustomView targetView);
    void onBarCodeFontSizeMaxEvent(CustomView targetView);
    void onViewHandleMovedEvent(CustomView targetView, int handle);
    void onViewLoseFocusEvent(CustomView targetView);
}
