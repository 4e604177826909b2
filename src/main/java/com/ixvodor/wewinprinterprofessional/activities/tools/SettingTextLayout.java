/*
 * The text-editing panel of the editor, bound to one selected CustomView through refreshView and
 * RefreshTextView. Its radio-group tabs switch between the edit box, the parameters sub-panel and
 * the font sub-panel. Typing, alignment, size, font, style and vertical layout are all forwarded
 * to the SettingTextInterfaceImpl built in createSettingBaseInterface, which applies them to the
 * view. An optional OnTabChangeListener receives guide events on tab changes, on emptied text and
 * on confirm. Confirm and the font picker's close both end in HiddenLayout, which restores the
 * host bars, clears the bound view and text, and hides the keyboard.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingTextInterfaceImpl;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.ArrayList;
import java.util.List;

public class SettingTextLayout extends SettingBaseLayout implements ISettingTextParamsInterface {

    /**
     * 文字面板的引导回调：切换标签页、文字为空、全部正确、退出面板时由编辑界面显示对应的引导提示
     */
    public interface OnTabChangeListener {
        void onTabChangeGuide();

        void onNoChangeStyleFontAlign();

        void onExitNotifyAgain();

        void onTextEmpty();

        void onShowEmptyHighlight();

        void onAllRight();

        void onExit();
    }

    /**
     * 监听
     */
    private ISettingTextInterface mISettingTextInterface;
    /**
     * 步数控制器
     */
    private ViewStepsManager mViewStepsManager;
    /**
     * 文本参数操作界面
     */
    private SettingTextParamsLayout textParamsLayout;
    /**
     * 文本字体操作界面
     */
    private SettingTextFontLayout textFontLayout;
    /**
     * 文本视图
     */
    private CustomView mCustomView;

    /**
     * 输入框
     */
    private EditText mEditText;

    /**
     * button
     */
    private RadioGroup mRadioGroup;



    public void setISettingTextInterface(ISettingTextInterface iSettingTextInterface) {
        this.mISettingTextInterface = iSettingTextInterface;
    }

    /**
     * 编辑界面的引导回调，未设置时不引导
     */
    private OnTabChangeListener onTabChangeListener;

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    private View confirmView;

    @Override
    public SettingTextInterfaceImpl createSettingBaseInterface() {
        // The same instance is returned to the caller and also stored as mISettingTextInterface,
        // so every Set* method below forwards to it.
        SettingTextInterfaceImpl settingTextInterface = new SettingTextInterfaceImpl(getViewStepsManager());
        setISettingTextInterface(settingTextInterface);
        return settingTextInterface;
    }

    @Override
    public void refreshView(CustomView customView) {
        // The base refresh runs first. The text-specific refresh then copies the view's text and
        // re-shows whichever sub-panel is open alone.
        super.refreshView(customView);
        RefreshTextView(customView);
    }

    /**
     * The views the editing guide points at: the text box first, then the confirm button.
     */
    public List<View> getHighlightViews() {
        List<View> views = new ArrayList<>();
        views.add(mEditText);
        views.add(confirmView);
        return views;
    }

    /**
     * Marks the confirm button red, asking the user to confirm the text typed.
     */
    public void showRightRed() {
        // restoreTextView clears this background each time the panel hides, so the red mark lasts
        // only until the next hide.
        confirmView.setBackgroundColor(getResources().getColor(R.color.color_F04A22));
    }

    @Override
    public void keyBoardHeightChange(int keyBoardHeight, boolean show) {
        // Only the parameters sub-panel adapts to the keyboard height; the edit box and font
        // picker are not resized here.
        textParamsLayout.changeHeightByKeyboard(keyBoardHeight, show);
    }

    /**
     * 标题栏标题
     */
    private RelativeLayout text_params_bar_layout;

    /**
     * @param context 上下文
     * @param attrs   属性集
     */
    public SettingTextLayout(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        // mContext is assigned before initView because inflation uses it. The keyboard calls later
        // cast it to Activity, so this layout must be created with an Activity context.
        this.mContext = context;
        initView();
    }

    public SettingTextLayout(Context context) {
        this(context,null);
    }

    public SettingTextLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * view初始化
     *
     */
    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.setting_text, this, true);
        text_params_bar_layout = view.findViewById(R.id.text_params_bar_layout);
        confirmView = view.findViewById(R.id.confirm);
        // OnCommonClickListener is an instance-field initializer, which Java runs right after the
        // super call. It is therefore already assigned when this constructor body reaches
        // initView.
        confirmView.setOnClickListener(OnCommonClickListener);

        mEditText = view.findViewById(R.id.textEdit);
        mEditText.addTextChangedListener(new OnEditTextListener());
        // Only the English setting changes the input type and Enter action; every other language
        // keeps the layout's own settings.
        switch (BaseActivity.systemLanguageType){
            case english:
                //英文环境下使用URI输入类型
                mEditText.setInputType(mEditText.getInputType() | InputType.TYPE_TEXT_VARIATION_URI);
                //回车键不执行动作
                mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                break;
            default:
                break;
        }

        textParamsLayout = view.findViewById(R.id.textParamsLayout);
        // The parameters sub-panel calls back through ISettingTextParamsInterface. Its Set*
        // methods on this class forward to the text interface.
        textParamsLayout.setISettingTextParamsInterface(this);
        textFontLayout = view.findViewById(R.id.textFontLayout);
        textFontLayout.setOnFontClickCallback(new SettingTextFontLayout.OnFontClickCallback() {
            @Override
            public void onClick(FontEntity entity) {
                if (mISettingTextInterface != null) {
                    mISettingTextInterface.TextSetFont(mCustomView, entity);
                }

            }

            @Override
            public void onClose() {
                // Closing the font picker closes the whole text panel, not just the font tab.
                HiddenLayout();
            }
        });

        mRadioGroup = view.findViewById(R.id.text_params_radio_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checks made while the group is not on screen are ignored, so they neither switch
                // sub-panels nor fire guide callbacks.
                if (!mRadioGroup.isShown()) {
                    return;
                }
                // A cleared check gives -1 and finds no button, which ends here.
                RadioButton mRadioButton = SettingTextLayout.this.findViewById(group.getCheckedRadioButtonId());
                if (mRadioButton == null) {
                    return;
                }
                // The user changed tab: the host closes its menu and the guide moves on.
                onTabChange();
                if (onTabChangeListener != null) {
                    onTabChangeListener.onTabChangeGuide();
                }
                // The tag picks the tab: "0" is the edit box, "1" is the parameters sub-panel, and
                // any other tag opens the font picker. Each branch hides the other two so only one
                // is visible.
                if (mRadioButton.getTag().equals("0")) {
                    textParamsLayout.HiddenLayout();
                    textFontLayout.HiddenLayout();
                    mEditText.setVisibility(View.VISIBLE);
                    mEditText.requestFocus();
                    // Text equal to the hint string is fully selected so typing replaces it.
                    // Otherwise a cursor at 0 is moved to the end; for "ABC" with the selection
                    // ending at 0, the cursor goes to 3.
                    if (mEditText.getText().toString().equals(getResources().getString(R.string.tool_edit_text_hint))) {
                        mEditText.selectAll();
                    } else if (mEditText.getSelectionEnd() == 0) {
                        mEditText.setSelection(mEditText.getText().length());
                    }
                    // Only the edit tab shows the keyboard; the other two tabs hide it.
                    KeyboardManager.showSoftKeyBoard((Activity) mContext, mEditText);
                } else if (mRadioButton.getTag().equals("1")) {
                    mEditText.setVisibility(GONE);
                    textFontLayout.HiddenLayout();
                    textParamsLayout.ShowLayout(mCustomView);
                    KeyboardManager.hideSoftKeyBoard((Activity) mContext);
                } else {
                    mEditText.setVisibility(GONE);
                    textParamsLayout.HiddenLayout();
                    textFontLayout.ShowLayout(mCustomView);
                    KeyboardManager.hideSoftKeyBoard((Activity) mContext);
                }
            }
        });
    }

    /**
     * 初始化值
     */
    private void restoreTextView() {
        // The view is unbound before the box is emptied. When setText("") fires the watcher, it
        // sees a null view, so onTextEmpty is not raised and the empty text is not passed with the
        // old view.
        mCustomView = null;
        mEditText.setText("");
        confirmView.setBackground(null);
        textParamsLayout.HiddenLayout();
        textFontLayout.HiddenLayout();
    }

    /**
     * 刷新子视图属性
     *
     *
     * @param mCustomView 文本视图
     */
    public void RefreshTextView(CustomView mCustomView) {
        // A null view is ignored and the panel keeps its previous binding.
        if (mCustomView == null)
            return;
        this.mCustomView = mCustomView;

        // mCustomView is already the new view here. If this text differs from the box's old text,
        // the watcher's TextSetContent call targets this view with the same text.
        mEditText.setText(mCustomView.getCustomTextAttribute().getTextString());
        if (mEditText.getText().toString().equals(getResources().getString(R.string.tool_edit_text_hint))) {
            mEditText.selectAll();
        } else if (mEditText.getSelectionEnd() == 0) {
            mEditText.setSelection(mEditText.getText().length());
        }

        // A sub-panel is re-shown only when it is the one visible pane, so it reloads the new
        // view's values. While the edit box is showing, neither sub-panel is touched.
        if (textParamsLayout.isShown() && !mEditText.isShown() && !textFontLayout.isShown()) {
            textParamsLayout.ShowLayout(mCustomView);
        }
        if (textFontLayout.isShown() && !mEditText.isShown() && !textParamsLayout.isShown()) {
            textFontLayout.ShowLayout(mCustomView);
        }
    }

    @Override
    public void ShowLayout() {
        super.ShowLayout();
        if (mISettingLayoutInterface != null) {
            // Tools and title bar are hidden while the panel is open; HiddenLayout shows them
            // again.
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
        // RadioGroup.check fires no change when the keyboard tab is already checked. For that
        // reason the edit-box steps below are repeated here rather than left to the tab listener.
        mRadioGroup.check(R.id.keyboard);
        mEditText.setVisibility(View.VISIBLE);
        mEditText.requestFocus();
        if (mEditText.getText().toString().equals(getResources().getString(R.string.tool_edit_text_hint))) {
            mEditText.selectAll();
        } else if (mEditText.getSelectionEnd() == 0) {
            mEditText.setSelection(mEditText.getText().length());
        }
        mEditText.setHighlightColor(getResources().getColor(R.color.main_color));
        KeyboardManager.showSoftKeyBoard((Activity) mContext, mEditText);
    }

    @Override
    public void HiddenLayout() {
        super.HiddenLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
        // Clearing comes after the host bars are restored, and the keyboard is hidden last.
        restoreTextView();
        KeyboardManager.hideSoftKeyBoard((Activity) mContext);
    }

    /**
     * 设置父布局，标题栏显示/隐藏
     *
     *
     * @param isVisibility 显示/隐藏
     */
    @Override
    public void SetParentViewTitleBarVisibility(boolean isVisibility) {
        // Shows or hides only this panel's own bar.
        text_params_bar_layout.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    @Override
    public void SetTextAlign(CustomView mCustomView, Paint.Align fontAlign) {
        // This and every Set* method below does nothing while no text interface is set.
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetAlign(mCustomView, fontAlign);
        }
    }

    @Override
    public void SetTextFontSize(CustomView mCustomView, float _fontSize,String _fontSizeName) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFontSize(mCustomView, _fontSize,_fontSizeName);
        }
    }

    @Override
    public void SetTextFont(CustomView mCustomView, String _textFontPath) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFont(mCustomView, _textFontPath);
        }
    }

    @Override
    public void SetTextFont(CustomView mCustomView, FontEntity fontEntity) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFont(mCustomView, fontEntity);
        }
    }

    @Override
    public void SetTextFontStyle(CustomView mCustomView, boolean fontTextBold, boolean fontTextItalic, boolean fontTextUnderLine, boolean fontTextDeleteLine) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFontStyle(mCustomView, fontTextBold, fontTextItalic, fontTextUnderLine, fontTextDeleteLine);
        }
    }

    @Override
    public void SetTextIsShowByVertical(CustomView mCustomView, boolean isTextShowByVertical) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetIsShowByVertical(mCustomView, isTextShowByVertical);
        }
    }

    /**
     * 公共监听事件
     */
    View.OnClickListener OnCommonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // On confirm the bound view leaves editing mode. If the box is empty, the view's line
            // is also turned off and the text interface is asked to mirror that.
            if (v.getId() == R.id.confirm) {
                if (mCustomView != null) {
                    mCustomView.getCustomViewAttribute().setEditing(false);
                    if (mEditText.getText().toString().isEmpty()) {
                        mCustomView.getCustomViewAttribute().setShowLine(false);
                        mISettingTextInterface.TextSetMirrorShowLine(mCustomView);
                    }
                }
                // The guide asks for text first, otherwise it moves on to leaving the panel.
                if (onTabChangeListener != null) {
                    // The guide is chosen before HiddenLayout empties the box. Empty text leads to
                    // onShowEmptyHighlight, and any other text to onAllRight.
                    if (mEditText.getText().toString().isEmpty()) {
                        onTabChangeListener.onShowEmptyHighlight();
                    } else {
                        onTabChangeListener.onAllRight();
                    }
                }
                HiddenLayout();
            }
        }
    };

    /**
     * 输入框监听器事件
     *
     *
     */
    class OnEditTextListener implements TextWatcher {
        /**
         * Holds the text as it was just before each edit, refreshed in beforeTextChanged.
         */
        String oldString = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            location = mEditText.getSelectionStart();
            oldString = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        int location;

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String newString = s.toString();
                // Nothing is forwarded when the content is unchanged. For example, setText("AB")
                // while the box already holds "AB" sends no update.
                if (!newString.equals(oldString)) {
                    oldString = newString;
                    doResetViewCustom(newString);
                    // onTextEmpty needs a bound view, so the emptying done by restoreTextView
                    // stays silent.
                    if (newString.isEmpty() && mCustomView != null && onTabChangeListener != null) {
                        onTabChangeListener.onTextEmpty();
                    }
                }
            } catch (Exception e) {
                // Any exception from forwarding is caught and printed, so one failed update does
                // not break later typing.
                System.out.println("获取文本框对象异常，原因：" + e.getMessage());
            }
        }

        /**
         * 根据用户的输入实时改变自定义view的内容
         *
         * @param inputText 输入的文本
         */
        private void doResetViewCustom(String inputText) {
            if (mISettingTextInterface != null) {
                mISettingTextInterface.TextSetContent(mCustomView, inputText);
            }
        }
    }
}
