package com.ixvodor.views_editor_layout.interfaces;

import android.graphics.PointF;

/**
 * None of these callbacks names its source view, so a listener must already know which view it
 * serves.
 */
public interface ICustomViewPropertyChangedListener {
    void OnSingleTapEvent(PointF pointF);
    void OnDoubleTapEvent(PointF pointF);
    void OnLongPressEvent();
    void OnLocationChanged();
    void OnRotationChanged();
    void OnSizeChanged();
    void OnViewTypeChanged();
    void OnViewIsDataSourceChanged();
    void OnTextAttributeChanged();
    void OnCodeAttributeChanged();
    void OnFormAttributeChanged();
    void OnFormItemAttributeChanged(int attribute, int position);
    void OnFormMultipleChoiceChanged(boolean isMultipleChoice);
    void OnImageAttributeChanged();
    void OnStickerAttributeChanged();
    void OnLineAttributeChanged();
    void OnRfidAttributeChanged();
    /**
     * Drag positions arrive as ints, while tap positions arrive as PointF.
     */
    void OnDraggingEvent(int x, int y);
    void OnDragFailedEvent();
    void OnFocusChanged(boolean hasFocus);
    void OnMoveOverEvent();
    /**
     * Raises the view above its siblings without touching its selection or attributes.
     */
    void bringToFrontOnly();
    /**
     * The RFID content view was attached to (true) or detached from (false) the editor.
     */
    void OnRfidViewStatusChanged(boolean isAttached);
}
