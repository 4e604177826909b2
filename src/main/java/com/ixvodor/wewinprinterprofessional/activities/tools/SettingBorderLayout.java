/*
 * Shows a border tool panel with two modes: an add mode that creates vertical, horizontal or
 * rectangle lines, and an edit mode that shows width and line-type controls for one selected line
 * view. RefreshLineView switches to edit mode, and restoreTextView switches back to add mode. Any
 * handled button click runs its action and then calls HiddenLayout, which restores add mode. Width
 * and type changes arrive from the embedded params layout through ISettingBorderParamsInterface
 * and are passed on to the ISettingBorderInterface created in createSettingBaseInterface; if that
 * interface is null, the changes are dropped.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingBorderInterfaceImpl;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;

public class SettingBorderLayout extends SettingBaseLayout implements ISettingBorderParamsInterface {
    private ISettingBorderInterface mISettingBorderInterface;
    private RelativeLayout titleBar;
    private SettingBorderParamsLayoutNew lineParamsLayout;
    private LinearLayout borderAddLayout;
    private CustomView mCustomView;
    private boolean isCanCloseTouchOutSide = true;

    public SettingBorderLayout(Context context) {
        this(context,null);
    }

    public SettingBorderLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SettingBorderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView inflates through this.mContext, so the context must be assigned before initView
        // runs.
        this.mContext = context;
        initView();
    }

    public boolean isCanCloseTouchOutSide() {
        return isCanCloseTouchOutSide;
    }

    @Override
    public SettingBorderInterfaceImpl createSettingBaseInterface() {
        // Builds the handler on the base class's steps manager and keeps it, so that button clicks
        // and width and type changes all reach the same object that this method returns.
        SettingBorderInterfaceImpl settingBorderInterface = new SettingBorderInterfaceImpl(getViewStepsManager());
        setISettingBorderInterface(settingBorderInterface);
        return settingBorderInterface;
    }

    @Override
    public void refreshView(CustomView customView) {
        super.refreshView(customView);
        // A null view returns early inside RefreshLineView, so the panel stays in whatever mode it
        // was in.
        RefreshLineView(customView);
    }

    public void setISettingBorderInterface(ISettingBorderInterface mISettingBorderInterface) {
        this.mISettingBorderInterface = mISettingBorderInterface;
    }

    private void initView(){
        // The layout is inflated with this view as the attached parent, so rootView is this view
        // and the lookups below search its inflated children.
        View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.setting_border_new, this, true);

        RelativeLayout confirm_button = rootView.findViewById(R.id.confirm);
        confirm_button.setOnClickListener(OnBorderClickListener);
        titleBar = rootView.findViewById(R.id.titleBar);
        // The title bar is visible only in edit mode, so the panel starts in add mode with it
        // hidden.
        titleBar.setVisibility(View.GONE);
        lineParamsLayout = rootView.findViewById(R.id.lineParamsLayout);
        // Width and type changes made in the params layout call back into SetLineWidth and
        // SetLineType below.
        lineParamsLayout.setISettingBorderParamsInterface(this);

        borderAddLayout = rootView.findViewById(R.id.borderAddLayout);
        ImageButton addVerticalLineButton = rootView.findViewById(R.id.addVerticalLineButton);
        addVerticalLineButton.setOnClickListener(OnBorderClickListener);
        ImageButton addHorizontalLineButton = rootView.findViewById(R.id.addHorizontalLineButton);
        addHorizontalLineButton.setOnClickListener(OnBorderClickListener);
        ImageButton addRectangleLineButton = rootView.findViewById(R.id.addRectangleLineButton);
        addRectangleLineButton.setOnClickListener(OnBorderClickListener);
    }

    View.OnClickListener OnBorderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirm ends the editing state of the selected view; the vertical button passes true
            // to LineCreate and the horizontal button passes false.
            switch (v.getId()){
                case R.id.confirm:
                    //确认按钮，点击结束编辑状态
                    if(mCustomView != null){
                        mCustomView.getCustomViewAttribute().setEditing(false);
                    }
                    break;
                case R.id.addVerticalLineButton:
                    if(mISettingBorderInterface != null){
                        mISettingBorderInterface.LineCreate(true);
                    }
                    break;
                case R.id.addHorizontalLineButton:
                    if(mISettingBorderInterface != null){
                        mISettingBorderInterface.LineCreate(false);
                    }
                    break;
                case R.id.addRectangleLineButton:
                    if(mISettingBorderInterface != null){
                        mISettingBorderInterface.LineRectangleCreate();
                    }
                    break;
            }
            // This runs after every branch, so any click closes the panel and, through
            // restoreTextView, resets it to add mode.
            HiddenLayout();
        }
    };

    /**
     * Clears the selected view, shows the add buttons again, and lets a touch outside close the
     * panel.
     */
    private void restoreTextView(){
        mCustomView = null;
        titleBar.setVisibility(View.GONE);
        borderAddLayout.setVisibility(View.VISIBLE);
        lineParamsLayout.HiddenLayout();
        lineParamsLayout.setVisibility(View.GONE);
        isCanCloseTouchOutSide = true;
    }

    /**
     * Switches to edit mode for the given view and loads its width and type into the params
     * layout; a null view is ignored.
     */
    public void RefreshLineView(CustomView customView){
        if(customView == null){
            return;
        }

        mCustomView = customView;
        titleBar.setVisibility(View.VISIBLE);
        borderAddLayout.setVisibility(View.GONE);
        lineParamsLayout.ShowLayout(customView);
        lineParamsLayout.setVisibility(View.VISIBLE);
        // While a line is being edited, isCanCloseTouchOutSide reports false until restoreTextView
        // sets it back to true.
        isCanCloseTouchOutSide = false;
    }

    @Override
    public void ShowLayout() {
        super.ShowLayout();
        //控制底部菜单隐藏
        if(mISettingLayoutInterface != null){
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
    }

    @Override
    public void HiddenLayout() {
        super.HiddenLayout();
        //如果展示了底部菜单，控制底部菜单显示
        if(mISettingLayoutInterface != null){
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
        // Runs after the base hide so that the next ShowLayout opens in add mode with no view
        // selected.
        restoreTextView();
    }

    @Override
    public void SetLineWidth(CustomView customView, float lineWidth) {
        // With no border interface set, the width change is dropped without notice.
        if(mISettingBorderInterface != null){
            //更新线条宽度
            mISettingBorderInterface.LineSetWidth(customView, lineWidth);
        }
    }

    @Override
    public void SetLineType(CustomView customView, EditorEnum.ShowLineType mShowLineType) {
        // The view passed here is whatever the params layout holds, and that is null after its
        // HiddenLayout has run.
        if(mISettingBorderInterface != null){
            //更新样式
            mISettingBorderInterface.LineSetType(customView, mShowLineType);
        }
    }
}
