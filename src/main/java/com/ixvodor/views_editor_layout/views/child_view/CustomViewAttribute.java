/*
 * Holds the editing and layout state of one editor child view as a serializable bean: starting
 * size, rotation, view type, center point, scale, content offsets and a set of display and binding
 * flags. The size, rotation, scale, type, outline, data-source and water setters first compare the
 * old value with the new one, always store the new value, and notify the registered listener only
 * when the value actually differed. The size, rotation and scale setters also take an isCallBack
 * flag that can suppress that notification while still storing the value. Every other setter
 * stores its value without any check or callback. Because the listener field is transient, a
 * deserialized instance notifies nobody until setIViewAttributeChangedListener is called again.
 */
package com.ixvodor.views_editor_layout.views.child_view;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;

import java.io.Serializable;

/**
 * 该类定义自定义控件属性
 */
public class CustomViewAttribute implements Serializable {
    /**
     * Transient, so it is dropped on serialization; while it is null every setter still stores its
     * value but no callback is made.
     */
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener; //view attribute changed listener
    private int ViewStartWidth = 1;     //View起始宽
    private int ViewStartHeight = 1;    //View起始高
    private float ViewDegree = 0;   //View旋转度数

    private EditorEnum.CustomViewType mCustomViewType = EditorEnum.CustomViewType.Text;  //自定义控件类型
    /**
     * The getter returns this same array and the setter keeps the caller's array reference, so
     * writing into an element changes this attribute directly and never reaches the listener.
     */
    private float[] ViewCenterPoint = new float[]{0, 0};   //View中心坐标
    /**
     * A change here is reported through OnSizeChanged, the same event as a width or height change.
     */
    private float ViewScaleMultiple = 1; //View缩放倍数（默认为1）

    private float ViewContentLeft = 0; //View内容左侧偏移量
    private float ViewContentTop = 0; //View内容顶部偏移量

    //编辑状态
    private boolean isShowLine = true;  //是否显示自定义View边线（默认显示）
    private boolean isLocked = false; //自定义View是否锁定
    /**
     * Cleared by setShowLine(false) before the focus callback runs.
     */
    private boolean isEditing = false;  //自定义View是否为正在编辑状态
    private boolean isPrinting = false; //自定义View是否是打印状态

    //点击了批量移动按钮
    private boolean hasMovedHandleButton = false;

    //输入内容大于标签大小
    private boolean isOverLabelSize = false;

    //样式包
    private String stylePackage = "main";

    //控制角点显示
    private boolean isShowRightTopButton = false;
    private boolean isShowRightCenterButton = false;
    private boolean isShowRightBottomButton = false;
    private boolean isShowBottomCenterButton = false;

    //用于标记是否为数据源View
    private boolean isDataSourceView = false;
    //用于标记一物一码
    private boolean isWaterView = false;

    //国际版功能
    private boolean isInternationalEdition = false;

    //镜像id
    private String mirrorId = "";

    //镜像是否选中
    private boolean isMirrorSelected = false;

    //是否绑定了Excel列
    private boolean isMatchExcel = false;

    //绑定的Excel列，-1表示未绑定
    private int excelTextColumn = -1;

    public CustomViewAttribute() {
    }

    /**
     * 设置属性改变监听器
     *
     * @param ICustomViewPropertyChangedListener 自定义属性改变监听器
     */
    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener ICustomViewPropertyChangedListener) {
        mICustomViewPropertyChangedListener = ICustomViewPropertyChangedListener;
    }

    public int getViewStartWidth() {
        return ViewStartWidth;
    }

    /**
     * Stores the width even when isCallBack is false. OnSizeChanged fires only when the value
     * differed, isCallBack is true and a listener is set. Example: width 1 set to 100 with
     * isCallBack true fires once; setting 100 again fires nothing.
     */
    public void setViewStartWidth(int viewStartWidth, boolean isCallBack) {
        boolean isChanged = ViewStartWidth != viewStartWidth;
        ViewStartWidth = viewStartWidth;
        // The assignment above runs before this return, so storing an equal value is harmless and
        // the early exit only skips the callback.
        if (!isChanged) return;
        if (isCallBack && (mICustomViewPropertyChangedListener != null)) mICustomViewPropertyChangedListener.OnSizeChanged();
    }

    public int getViewStartHeight() {
        return ViewStartHeight;
    }

    /**
     * Reports through the same OnSizeChanged event as the width, so the listener cannot tell which
     * dimension changed.
     */
    public void setViewStartHeight(int viewStartHeight, boolean isCallBack) {
        boolean isChanged = ViewStartHeight != viewStartHeight;
        ViewStartHeight = viewStartHeight;
        if (!isChanged) return;
        if (isCallBack && (mICustomViewPropertyChangedListener != null)) mICustomViewPropertyChangedListener.OnSizeChanged();
    }

    public float getViewDegree() {
        return ViewDegree;
    }

    /**
     * Uses exact float inequality, so any difference such as 45.0 to 45.0001 fires
     * OnRotationChanged when isCallBack is true.
     */
    public void setViewDegree(float viewDegree, boolean isCallBack) {
        boolean isChanged = ViewDegree != viewDegree;
        ViewDegree = viewDegree;
        if (!isChanged) return;
        if (isCallBack && (mICustomViewPropertyChangedListener != null)) mICustomViewPropertyChangedListener.OnRotationChanged();
    }

    public EditorEnum.CustomViewType getCustomViewType() {
        return mCustomViewType;
    }

    /**
     * Has no isCallBack switch, so a real type change always reaches the listener when one is set;
     * modifyCustomViewType is the silent alternative.
     */
    public void setCustomViewType(EditorEnum.CustomViewType cType) {
        boolean isChanged = mCustomViewType != cType;
        mCustomViewType = cType;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnViewTypeChanged();
    }

    /**
     * 仅修改属性值 不回调
     */
    public void modifyCustomViewType(EditorEnum.CustomViewType type) {
        // Skips the change check and the listener entirely, so OnViewTypeChanged is never fired
        // from here.
        mCustomViewType = type;
    }

    public float[] getViewCenterPoint() {
        return ViewCenterPoint;
    }

    public void setViewCenterPoint(float[] viewCenterPoint) {
        ViewCenterPoint = viewCenterPoint;
    }

    public float getViewScaleMultiple() {
        return ViewScaleMultiple;
    }

    /**
     * Scale changes are announced as size changes, the same as width and height.
     */
    public void setViewScaleMultiple(float viewScaleMultiple, boolean isCallBack) {
        boolean isChanged = ViewScaleMultiple != viewScaleMultiple;
        ViewScaleMultiple = viewScaleMultiple;
        if (!isChanged) return;
        if (isCallBack && (mICustomViewPropertyChangedListener != null)) mICustomViewPropertyChangedListener.OnSizeChanged();
    }

    public float getViewContentLeft() {
        return ViewContentLeft;
    }

    /**
     * The content offsets have no change check or callback.
     */
    public void setViewContentLeft(float viewContentLeft) {
        ViewContentLeft = viewContentLeft;
    }

    public float getViewContentTop() {
        return ViewContentTop;
    }

    public void setViewContentTop(float viewContentTop) {
        ViewContentTop = viewContentTop;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    /**
     * Order matters: the flag is stored, then editing is cleared when hiding, then the listener
     * gets the new value, so a focus-lost callback already sees isEditing false. Turning the
     * outline on leaves isEditing unchanged.
     */
    public void setShowLine(boolean showLine) {
        boolean isChanged = isShowLine != showLine;
        isShowLine = showLine;
        if (!isChanged) return;
        //关闭选中时 都需要关闭编辑状态
        if (!showLine) setEditing(false);
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnFocusChanged(isShowLine);
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * The lock, editing and printing flags are stored as given with no check or callback.
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public boolean isPrinting() {
        return isPrinting;
    }

    public void setPrinting(boolean printing) {
        isPrinting = printing;
    }

    public boolean isHasMovedHandleButton() {
        return hasMovedHandleButton;
    }

    public void setHasMovedHandleButton(boolean hasMovedHandleButton) {
        this.hasMovedHandleButton = hasMovedHandleButton;
    }

    public boolean isOverLabelSize() {
        return isOverLabelSize;
    }

    public void setOverLabelSize(boolean overLabelSize) {
        isOverLabelSize = overLabelSize;
    }

    public String getStylePackage() {
        return stylePackage;
    }

    public void setStylePackage(String stylePackage) {
        this.stylePackage = stylePackage;
    }

    public boolean isShowRightTopButton() {
        return isShowRightTopButton;
    }

    public void setShowRightTopButton(boolean showRightTopButton) {
        isShowRightTopButton = showRightTopButton;
    }

    public boolean isShowRightCenterButton() {
        return isShowRightCenterButton;
    }

    public void setShowRightCenterButton(boolean showRightCenterButton) {
        isShowRightCenterButton = showRightCenterButton;
    }

    public boolean isShowRightBottomButton() {
        return isShowRightBottomButton;
    }

    public void setShowRightBottomButton(boolean showRightBottomButton) {
        isShowRightBottomButton = showRightBottomButton;
    }

    public boolean isShowBottomCenterButton() {
        return isShowBottomCenterButton;
    }

    public void setShowBottomCenterButton(boolean showBottomCenterButton) {
        isShowBottomCenterButton = showBottomCenterButton;
    }

    public boolean isDataSourceView() {
        return isDataSourceView;
    }

    public void setDataSourceView(boolean isDataSourceView) {
        // A real change fires OnViewIsDataSourceChanged.
        boolean isChanged = this.isDataSourceView != isDataSourceView;
        this.isDataSourceView = isDataSourceView;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnViewIsDataSourceChanged();
    }

    public boolean isWaterView() {
        return isWaterView;
    }

    public void setWaterView(boolean isWaterView) {
        // Fires the same OnViewIsDataSourceChanged event as the data-source flag, so the listener
        // receives one event for either flag.
        boolean isChanged = this.isWaterView != isWaterView;
        this.isWaterView = isWaterView;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnViewIsDataSourceChanged();
    }

    public boolean isInternationalEdition() {
        return isInternationalEdition;
    }

    public void setInternationalEdition(boolean internationalEdition) {
        isInternationalEdition = internationalEdition;
    }

    public String getMirrorId() {
        return mirrorId;
    }

    public void setMirrorId(String mirrorId) {
        this.mirrorId = mirrorId;
    }

    public boolean isMirrorSelected() {
        return isMirrorSelected;
    }

    public void setMirrorSelected(boolean mirrorSelected) {
        isMirrorSelected = mirrorSelected;
    }

    public boolean isMatchExcel() {
        return isMatchExcel;
    }

    /**
     * The Excel binding setters store their value without any callback.
     */
    public void setMatchExcel(boolean matchExcel) {
        isMatchExcel = matchExcel;
    }

    public int getExcelTextColumn() {
        return excelTextColumn;
    }

    /**
     * Stored independently of isMatchExcel; nothing here keeps the column at -1 when matching is
     * turned off.
     */
    public void setExcelTextColumn(int excelTextColumn) {
        this.excelTextColumn = excelTextColumn;
    }
}
