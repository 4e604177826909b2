/*
 * Holds the data for one popup option: its display name or name resource, an arbitrary value, up
 * to four side drawables and state flags such as enabled, checkable, checked and dismiss-on-click.
 * Every constructor first runs the no-argument one for defaults, then fills in what it was given,
 * either directly or copied from a MenuItem. The validate method pushes this state into an item
 * container, looking up child views by the ids view_split, item_text and item_image, so the
 * inflated layout must contain them. The checked flag changes only while the option is checkable,
 * and toggle goes through the same guard.
 */
package com.ixvodor.popup_menu_view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Describe:选项
 *
 */
public class OptionMenu {
    //布局id
    private int id;
    //资源id
    private int menuNameRes;
    //选项名
    private String menuName;
    //参数值
    private Object menuValue;
    //是否显示分割线
    private boolean showLeftSplit;
    //图标
    private Drawable drawableLeft, drawableTop, drawableRight, drawableBottom;
    //选项是否可用
    private boolean enable;
    //是否显示
    private boolean visible;
    //选项是否可选中
    private boolean checkable;
    //选项是否被选中
    private boolean checked;
    //是否只显示文字
    private boolean isOnlyShowText;
    //是否只显示图标
    private boolean isOnlyShowIcon;
    //选项选中后是否默认dismissItemView
    private boolean isDismissViewByClick;

    /**
     * Defaults are enabled, visible, checkable, unchecked and dismiss-on-click; text-only and
     * icon-only start false, and menuNameRes starts at 0.
     */
    public OptionMenu() {
        enable = true;
        visible = true;
        checked = false;
        checkable = true;
        isDismissViewByClick = true;
    }

    /**
     * Calls this() for the defaults, so isDismissViewByClick is true; menuNameRes stays 0. getTitle
     * must not return null.
     */
    public OptionMenu(MenuItem menuItem) {
        this();
        id = menuItem.getItemId();
        menuName = menuItem.getTitle().toString();
        enable = menuItem.isEnabled();
        visible = menuItem.isVisible();
        checked = menuItem.isChecked();
        checkable = menuItem.isCheckable();
        // The item's order chooses which side receives the icon: 0 is left, 1 top, 2 right, 3
        // bottom. Any other order, such as 5, leaves all four drawables null.
        switch (menuItem.getOrder()) {
            case 0:
                drawableLeft = menuItem.getIcon();
                break;
            case 1:
                drawableTop = menuItem.getIcon();
                break;
            case 2:
                drawableRight = menuItem.getIcon();
                break;
            case 3:
                drawableBottom = menuItem.getIcon();
                break;
        }
    }

    /**
     * Only the resource id is stored here; menuName stays null.
     */
    public OptionMenu(int menuNameRes) {
        this();
        this.menuNameRes = menuNameRes;
    }

    public OptionMenu(String menuName) {
        this();
        this.menuName = menuName;
    }

    public OptionMenu(String menuName, Object menuValue) {
        this();
        this.menuName = menuName;
        this.menuValue = menuValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private boolean isVisible() {
        return visible;
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // A non-checkable option ignores the call, so toggle also leaves the checked state
        // unchanged in that case.
        if (!checkable) {
            return;
        }
        this.checked = checked;
    }

    public void toggle() {
        setChecked(!checked);
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isDismissViewByClick() {
        return isDismissViewByClick;
    }

    public void setDismissViewByClick(boolean dismissViewByClick) {
        isDismissViewByClick = dismissViewByClick;
    }

    public int getMenuNameRes() {
        return menuNameRes;
    }

    public void setMenuNameRes(int menuNameRes) {
        this.menuNameRes = menuNameRes;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public Object getMenuValue() {
        return menuValue;
    }

    public void setMenuValue(Object menuValue) {
        this.menuValue = menuValue;
    }

    public Drawable getDrawableLeft() {
        return drawableLeft;
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
    }

    public Drawable getDrawableTop() {
        return drawableTop;
    }

    public void setDrawableTop(Drawable drawableTop) {
        this.drawableTop = drawableTop;
    }

    public Drawable getDrawableRight() {
        return drawableRight;
    }

    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
    }

    public Drawable getDrawableBottom() {
        return drawableBottom;
    }

    public void setDrawableBottom(Drawable drawableBottom) {
        this.drawableBottom = drawableBottom;
    }

    public boolean isOnlyShowText() {
        return isOnlyShowText;
    }

    public void setOnlyShowText(boolean onlyShowText) {
        isOnlyShowText = onlyShowText;
    }

    public boolean isShowLeftSplit() {
        return showLeftSplit;
    }

    public void setShowLeftSplit(boolean showLeftSplit) {
        this.showLeftSplit = showLeftSplit;
    }


    /**
     * Applies this option to an item container. Text-only wins over icon-only; icon-only mode
     * needs drawableTop set, since it is tinted directly.
     */
    public void validate(RelativeLayout rlBasicContainer) {
        rlBasicContainer.setEnabled(enable);
        // INVISIBLE hides the split line but keeps its space, so items with and without a split
        // still line up.
        rlBasicContainer.findViewById(R.id.view_split).setVisibility(showLeftSplit ? View.VISIBLE : View.INVISIBLE);
        if (isOnlyShowText) {
            TextView tvItem = rlBasicContainer.findViewById(R.id.item_text);
            // Text-only mode shows 14sp white text and centres it by adding a rule to the text
            // view's existing layout params object.
            tvItem.setTextSize(14);
            tvItem.setText(menuName);
            tvItem.setTextColor(Color.WHITE);
            tvItem.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvItem.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            if (isOnlyShowIcon) {
                // drawableTop is replaced by its mutated copy, so a later call to validate tints
                // and reuses that same copy.
                OptionItemView itemView = rlBasicContainer.findViewById(R.id.item_image);
                // mutate: a tint on the shared state would turn every use of the icon white
                drawableTop = drawableTop.mutate();
                DrawableCompat.setTint(drawableTop, Color.WHITE);
                itemView.setImageDrawable(drawableTop);
                itemView.setVisibility(View.VISIBLE);

            } else {
                //topDrawable
                OptionItemView itemView = rlBasicContainer.findViewById(R.id.item_image);
                // When no top icon is set, the image view's visibility is not changed, and only
                // the text is shown as visible.
                if (drawableTop != null) {
                    drawableTop = drawableTop.mutate();
                    itemView.setImageDrawable(drawableTop);
                    DrawableCompat.setTint(drawableTop, Color.WHITE);
                    itemView.setVisibility(View.VISIBLE);
                }
                //menuName
                TextView tvOption = rlBasicContainer.findViewById(R.id.item_text);
                tvOption.setText(menuName);
                tvOption.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnlyShowIcon(boolean onlyShowIcon) {
        isOnlyShowIcon = onlyShowIcon;
    }
}
