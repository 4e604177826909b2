/*
 * A settings panel that applies text edits to several text views at once, with a radio group that
 * switches between three child panels: style parameters, font and global alignment.
 * RefreshTextView has to supply the views before the tabs do anything. It stores the full list
 * that every edit goes to, plus a second list sorted by z whose first entry drives what the style
 * and font panels display. Each child panel event is forwarded to the handler from
 * getSettingBaseInterface together with the whole list. For undo, attributes are snapshotted when
 * an edit begins, and the snapshot is handed over and cleared when the size, line or letter edit
 * is marked.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingMultipleTextInterfaceImpl;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutSettingMultipleTextBinding;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class SettingMultipleTextLayout extends SettingBaseLayout<ViewDataBinding, BaseViewModel,
        SettingMultipleTextInterfaceImpl> {

    private LayoutSettingMultipleTextBinding binding;

    /**
     * Every view that edits are applied to. It is replaced on each RefreshTextView call.
     */
    private List<CustomView> mCustomViewList;
    /**
     * The same selection without mirrors, sorted by z with the highest first. Only index 0, the
     * topmost view, is read, and only to fill the style and font panels.
     */
    private List<CustomView> mCustomViewNoMirror;

    /**
     * The pending undo snapshot of each view's attributes before an edit. Null means no edit has
     * begun since the last mark.
     */
    private HashMap<CustomView, CustomAllAttributeManager> oldCustomAllAttributeManager;

    public SettingMultipleTextLayout(Context context) {
        this(context, null);
    }

    public SettingMultipleTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingMultipleTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Also passes the handler to the align child, so its buttons reach the same interface as this
     * panel's.
     */
    @Override
    public void setISettingAlignInterface(ISettingAlignInterface iSettingAlignInterface) {
        super.setISettingAlignInterface(iSettingAlignInterface);
        binding.layoutTextAlign.setISettingAlignInterface(iSettingAlignInterface);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        binding = LayoutSettingMultipleTextBinding.inflate(inflater, this, true);

        setOnBaseCheckedChangeListener(binding.textParamsRadioGroup, new ISetCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Before RefreshTextView has supplied views, switching tabs changes nothing.
                if (mCustomViewNoMirror == null) {
                    return;
                }
                CustomView mCustomView = mCustomViewNoMirror.get(0);
                Timber.e("mCustomView:"+mCustomView.getCustomTextAttribute().getTextString()+"----z = "+mCustomView.getZ());
                // Each branch shows one child panel and hides the other two. The alignment branch
                // needs no ShowLayout call because it does not depend on a particular view.
                if (checkedId == R.id.style) {
                    binding.layoutTextParam.setVisibility(VISIBLE);
                    binding.layoutTextParam.ShowLayout(mCustomViewNoMirror.get(0));
                    binding.layoutTextAlign.setVisibility(GONE);
                    binding.layoutTextFont.setVisibility(GONE);
                } else if (checkedId == R.id.font) {
                    binding.layoutTextFont.setVisibility(VISIBLE);
                    binding.layoutTextFont.ShowLayout(mCustomViewNoMirror.get(0));
                    binding.layoutTextParam.setVisibility(GONE);
                    binding.layoutTextAlign.setVisibility(GONE);
                } else if (checkedId == R.id.globalAlignmentRadio) {
                    binding.layoutTextAlign.setVisibility(VISIBLE);
                    binding.layoutTextParam.setVisibility(GONE);
                    binding.layoutTextFont.setVisibility(GONE);
                }
            }
        });

        // A picked font goes to every view in mCustomViewList, not just the displayed one. Closing
        // the picker hides this whole panel.
        binding.layoutTextFont.setOnFontClickCallback(new SettingMultipleTextFontLayout.OnFontClickCallback() {
            @Override
            public void onClose() {
                HiddenLayout();
            }

            @Override
            public void onClick(FontEntity fontEntity) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().textSetFont(mCustomViewList, fontEntity);
            }
        });

        binding.layoutTextParam.setmISettingTextParamsUndoRedoInterface(new SettingTextParamsLayout.ISettingTextParamsUndoRedoInterface() {
            @Override
            public void beginUndoRedo() {
                // A snapshot is taken only when none is pending, so repeated begin calls during
                // one edit keep the attributes from before the first change.
                if (oldCustomAllAttributeManager == null) {
                    getOldCustomAllAttributeManager();
                }
            }

            @Override
            public void markSizeUndoRedo() {
                if (getSettingBaseInterface() == null || oldCustomAllAttributeManager == null) {
                    return;
                }
                // The flags are positional: here only the first (size) is true, and the fourth
                // flag is false in all three mark methods. The handler receives its own copy of
                // the map.
                getSettingBaseInterface().onSizeLineLetterFocusChange(mCustomViewList, new HashMap<>(oldCustomAllAttributeManager),true,
                        false,false, false);
                // Clearing the field makes the next beginUndoRedo take a fresh snapshot; until
                // then, any further mark call returns early.
                oldCustomAllAttributeManager=null;
            }

            @Override
            public void markLineUndoRedo() {
                if (getSettingBaseInterface() == null || oldCustomAllAttributeManager == null) {
                    return;
                }
                getSettingBaseInterface().onSizeLineLetterFocusChange(mCustomViewList, new HashMap<>(oldCustomAllAttributeManager), false,
                        true,false, false);
                oldCustomAllAttributeManager=null;
            }

            @Override
            public void markLetterUndoRedo() {
                if (getSettingBaseInterface() == null || oldCustomAllAttributeManager == null) {
                    return;
                }
                getSettingBaseInterface().onSizeLineLetterFocusChange(mCustomViewList, new HashMap<>(oldCustomAllAttributeManager), false,
                        false, true, false);
                oldCustomAllAttributeManager=null;
            }
        });

        // Every setter below ignores its customView argument and applies the change to the whole
        // mCustomViewList, doing nothing when no handler exists.
        binding.layoutTextParam.setISettingTextParamsInterface(new ISettingTextParamsInterface() {
            @Override
            public void SetParentViewTitleBarVisibility(boolean isVisibility) {

            }

            @Override
            public void SetTextAlign(CustomView customView, android.graphics.Paint.Align fontAlign) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().textSetAlign(mCustomViewList, fontAlign);
            }

            @Override
            public void SetTextFontSize(CustomView customView, float _fontSize, String _fontSizeName, boolean isSave) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().textSetFontSize(mCustomViewList, _fontSize, _fontSizeName,isSave);
            }

            @Override
            public void SetTextFont(CustomView customView, String _textFontPath) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().textSetFont(mCustomViewList, _textFontPath);
            }

            @Override
            public void SetTextFont(CustomView customView, FontEntity fontEntity) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().textSetFont(mCustomViewList, fontEntity);
            }

            @Override
            public void SetTextFontStyle(CustomView customView, boolean fontTextBold, boolean fontTextItalic, boolean fontTextUnderLine, boolean fontTextDeleteLine) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().textSetFontStyle(mCustomViewList, fontTextBold, fontTextItalic, fontTextUnderLine, fontTextDeleteLine);
            }

            @Override
            public void SetTextIsShowByVertical(CustomView customView, boolean isTextShowByVertical) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().textSetIsShowByVertical(mCustomViewList, isTextShowByVertical);
            }

            @Override
            public void setLetterSpace(CustomView customView, float letterSpace) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().setLetterSpace(mCustomViewList, letterSpace);
            }

            @Override
            public void setLineSpace(CustomView customView, float lineSpace) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().setLineSpace(mCustomViewList, lineSpace);
            }

            @Override
            public void setHighlight(CustomView customView,boolean isHighlight) {
                if (getSettingBaseInterface() == null) {
                    return;
                }
                getSettingBaseInterface().setHighlight(mCustomViewList,isHighlight);
            }

        });

        // Confirm closes the panel the same way the font picker's close action does.
        binding.confirm.setOnClickListener((v)->{
            HiddenLayout();
        });
    }
    /**
     * A null full list returns without changing any state. The no-mirror list is sorted in place,
     * so the caller's list is reordered as well.
     */
    public void RefreshTextView(List<CustomView> mCustomViewList,List<CustomView> mCustomViewNoMirror, ViewStepsManager viewStepsManager) {
        if (mCustomViewList == null){
            return;
        }
        this.mCustomViewList=mCustomViewList;
        // Sorts by z, highest first. Because List.sort is stable, views with equal z keep their
        // incoming order.
        mCustomViewNoMirror.sort((o1, o2) -> Float.compare(o2.getZ(), o1.getZ()));
        this.mCustomViewNoMirror=mCustomViewNoMirror;
        // Tells the alignment panel how many views take part, counting the non-mirrored list.
        binding.layoutTextAlign.updateViewCount(mCustomViewNoMirror.size());
        // When the panel is in ALIGN mode, each refresh resets it to the alignment tab and hides
        // the font and style panels.
        if (getSettingLayoutType() == SettingLayoutType.ALIGN) {
            binding.layoutTextAlign.setVisibility(VISIBLE);
            binding.layoutTextFont.HiddenLayout();
            binding.layoutTextParam.HiddenLayout();
            binding.textParamsRadioGroup.check(R.id.globalAlignmentRadio);
        }
    }

    /**
     * Left empty because this panel is refreshed as a whole through RefreshTextView, not one view
     * at a time.
     */
    @Override
    public void refreshView(CustomView customViewNoMirror) {
    }

    @Override
    public void ShowLayout() {
        // Read before super.ShowLayout, so it records whether the panel was on screen before this
        // call. If it already was, the current tab is kept.
        boolean isShow=isShown();
        super.ShowLayout();
        if (!isShow) {
            if (mISettingLayoutInterface != null) {
                mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
            }
            // On a fresh open the alignment tab is the default, and the other two panels are
            // hidden.
            binding.layoutTextAlign.setVisibility(VISIBLE);
            binding.layoutTextFont.HiddenLayout();
            binding.layoutTextParam.HiddenLayout();
            binding.textParamsRadioGroup.check(R.id.globalAlignmentRadio);
        }
    }

    @Override
    public void keyBoardHeightChange(int keyBoardHeight, boolean show) {
        super.keyBoardHeightChange(keyBoardHeight, show);
        if (binding.layoutTextParam != null){
            binding.layoutTextParam.changeHeightByKeyboard(keyBoardHeight, show);
        }
    }

    @Override
    public void HiddenLayout() {
        super.HiddenLayout();
        // Resets the alignment child after the base hide, so a later open does not start in its
        // earlier state.
        binding.layoutTextAlign.restore();
    }

    @Override
    public SettingMultipleTextInterfaceImpl createSettingBaseInterface() {
        // The handler is built around the view steps manager, which it presumably uses to record
        // the undo steps that the mark methods send.
        return new SettingMultipleTextInterfaceImpl(getViewStepsManager());
    }

    /**
     * 获取需要修改的customView的数据,用来标记undo操作
     */
    private HashMap<CustomView, CustomAllAttributeManager> getOldCustomAllAttributeManager() {
        // A new map replaces the field on each call, so an earlier snapshot is never reused. Each
        // view in mCustomViewList is cloned once.
        oldCustomAllAttributeManager = new HashMap<>();
        for (CustomView customView : mCustomViewList) {
            // This local variable shadows the field, which is why the next line has to use this.
            // to reach the map.
            CustomAllAttributeManager oldCustomAllAttributeManager = customView.doCloneAllAttribute();
            this.oldCustomAllAttributeManager.put(customView, oldCustomAllAttributeManager);
        }
        return this.oldCustomAllAttributeManager;
    }
}
