/*
 * Supplies the titles, icons, click handling and height for a horizontal scroll menu, serving both
 * the top menu and the closable pager menu. Callers set a title array, an icon array and an
 * optional listener. getCount sizes the menu from those arrays, and getView fills each icon and
 * title pair for one position. getView also records the pair's parent layout so getMenuItemView
 * can hand it back by index. Clicks are reported with the item's position, and getViewHeight picks
 * the height from the menu type given at construction.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvodor.horizontal_scroll_menu.adapter.BaseMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义加载menu子项
 * 顶部菜单栏和可关闭的分页菜单栏都使用这种
 */
public class MyMenuViewAdapter extends BaseMenuAdapter
{
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;   //菜单栏点击事件
    private String[] mTitle;                    //标题
    private int[] mDrawableId;                  //图标
    /**
     * Filled only by getView, indexed by item position, and read back by getMenuItemView.
     */
    private List<View> menuItemViewList;        //保存子View列表
    private MenuType menuType;                  //顶部菜单；可关闭的分页菜单

    /**
     * 构造函数
     * @param _menuType     顶部菜单；可关闭的分页菜单
     */
    public MyMenuViewAdapter(MenuType _menuType)
    {
        menuType = _menuType;
        menuItemViewList = new ArrayList<>();
    }

    /**
     * 设置点击事件
     * @param onItemClickListener 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置标题
     * @param titleList 标题列表
     */
    public void setMenuItemTitle(String[] titleList)
    {
        this.mTitle = titleList;
    }

    /**
     * 设置图标
     * @param drawableIDList 图标列表
     */
    public void setMenuItemIcon(int[] drawableIDList)
    {
        this.mDrawableId = drawableIDList;
    }

    /**
     * 获取菜单子项View
     * @param itemIndex     菜单项索引
     * @return  子项view
     */
    public View getMenuItemView(int itemIndex)
    {
        // Returns null for any index with no recorded view, including every index before getView
        // has run.
        if(itemIndex >= 0 && itemIndex < menuItemViewList.size())
        {
            return menuItemViewList.get(itemIndex);
        }
        else
        {
            return null;
        }
    }

    /**
     * 重写getCount()，要显示的item个数取标题个数和图标个数中的较大值
     *
     * @return item个数
     */
    @Override
    public int getCount()
    {
        // The count is the longer array's length, so 3 titles and 5 icons give 5 items. getView
        // then leaves the title unset for positions 3 and 4.
        if (mTitle == null && mDrawableId == null)
            return 0;
        else
            return Math.max(mTitle != null ? mTitle.length : 0, mDrawableId != null ? mDrawableId.length : 0);
    }

    /**
     * 加载xml文件布局，iv，tv的id都是根据xml赋值
     *
     * @param position 加载item的位置
     * @param iv       item的ImageView，用于设置图标
     * @param tv       item的TextView，用于设置标题
     */
    @Override
    public void getView(int position, ImageView iv, TextView tv)
    {
        // Each array is bounds-checked on its own, so either one may be shorter or null.
        if (mTitle != null && position < mTitle.length)
        {
            tv.setText(mTitle[position]);
        }
        if (mDrawableId != null && position < mDrawableId.length)
            iv.setImageResource(mDrawableId[position]);

        //加粗字体
        tv.setTypeface(null, Typeface.BOLD);

        //设置OnClick监听,注意不是给iv，tv均设置,而是给它们的父布局设置
        View view = (View) iv.getParent();
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; the position is the one captured when this item was bound.
        view.setOnClickListener(view1 ->
        {
            if(mOnItemClickListener != null)
            {
                mOnItemClickListener.OnClick(position, view1);
            }
        });

        // The parent layout, not the icon or title, is stored so getMenuItemView(i) returns the
        // whole clickable item i.
        menuItemViewList.add(position, view);
    }

    /**
     * 顶部菜单栏点击事件接口
     */
    public interface OnItemClickListener
    {
        void OnClick(int position, View view);
    }

    /**
     * 获取菜单高度
     * @return  菜单高度
     */
    @Override
    public int getViewHeight()
    {
        int menuHeight;

        // The pager menu returns 43; common and any other type return 52.
        switch (menuType)
        {
            case pager:
                menuHeight = 43;
                break;
            case common:
            default:
                menuHeight = 52;
                break;
        }

        return menuHeight;
    }

    /**
     * 菜单类型
     */
    public enum MenuType
    {
        /**
         * getValue exposes 0 for common and 1 for pager.
         */
        common(0),      //顶部菜单
        pager(1);       //分页菜单

        private final int value;

        MenuType(int _value)
        {
            this.value = _value;
        }

        public int getValue()
        {
            return value;
        }
    }
}
