/*
 * Provides the editing panel for a date/time element: it shows the bound CustomView's date format,
 * time format and value on buttons. It lets the user pick a format from a bottom list dialog or a
 * value from a wheel picker, then rebuilds the element's display text and sends it to an
 * ISettingTimeInterface. Alignment, font and style edits from the embedded text panels are
 * forwarded to an ISettingTextInterface, and createSettingBaseInterface points both interfaces at
 * one SettingTimeInterfaceImpl. RefreshTimeView binds mCustomView and derives the dateItem and
 * timeItem indices that the edit paths rely on. HiddenLayout ends the session and resets that
 * state.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingTimeInterfaceImpl;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.base.model.binding.dialog.BottomPopupDialog;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.SettingTimeNewBinding;
import com.ixvodor.wewinprinterprofessional.utils.DateUtils;
import com.ixvodor.wewinprinterprofessional.view.pickerview.builder.TimePickerBuilder;
import com.ixvodor.wewinprinterprofessional.view.pickerview.view.TimePickerView;
import com.base.model.view.wheelview.view.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class SettingTimeLayoutNew extends SettingBaseLayout implements ISettingTextParamsInterface {
    private SettingTimeNewBinding binding;
    private CustomView mCustomView;
    //日期、时间格式选择框
    private BottomPopupDialog popupDialog;
    //时间，日期选择框
    private TimePickerView timePickerView;
    /**
     * Set by the current-time button so that changeDateString pushes the update even when the
     * rebuilt text and format types are unchanged; changeDateString clears it again once it
     * reaches the create call.
     */
    private boolean isSettingCurrentTime = false;
    private ISettingTimeInterface mISettingTimeInterface;
    /**
     * Defaults that restoreTextView puts back; RefreshTimeView replaces them with the element's
     * own types and the format dialog replaces them with the chosen entries.
     */
    private EditorEnum.DateFormatType mDateFormatType = EditorEnum.DateFormatType.MMDDYYYY;
    private EditorEnum.TimeFormatType timeFormatType = EditorEnum.TimeFormatType.H24MMSS;

    public SettingTimeLayoutNew(Context context) {
        this(context, null);
    }

    public SettingTimeLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingTimeLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @Override
    public SettingTimeInterfaceImpl createSettingBaseInterface() {
        // One impl object serves both the time callbacks and the text callbacks, so format, value
        // and font edits all go through the same instance built on the view steps manager.
        SettingTimeInterfaceImpl settingTimeInterface = new SettingTimeInterfaceImpl(getViewStepsManager());
        setISettingTimeInterface(settingTimeInterface);
        setISettingTextInterface(settingTimeInterface);
        return settingTimeInterface;
    }

    @Override
    public void refreshView(CustomView customView) {
        super.refreshView(customView);
        // Runs after the base refresh so the time controls show the element's current format types
        // and date.
        RefreshTimeView(customView);
    }

    /**
     * Shows the note on real-time elements; called when the current time is picked for an element
     * that follows the clock anyway.
     */
    private Runnable onRealTimeTipsCallback;

    public void setOnRealTimeTipsCallback(Runnable onRealTimeTipsCallback) {
        this.onRealTimeTipsCallback = onRealTimeTipsCallback;
    }

    /**
     * A real-time element follows the clock: its date and time buttons show now (ms).
     */
    public void refreshRealtimeTimeOptions(long now) {
        // Does nothing before a view is bound, or when the element is not real-time, because such
        // an element keeps its stored date on the buttons.
        if (mCustomView == null || !mCustomView.getCustomTextTimeAttribute().isRealTime()) {
            return;
        }
        Date date = new Date(now);
        // Skips the last entry, which is the empty style that hides the date part, and also -1,
        // which RefreshTimeView's indexOf gives when the format string is not in the array. With 9
        // date formats, only indices 0 to 7 are refreshed.
        if (dateItem >= 0 && dateItem < dateArray.length - 1) {
            binding.splitStyleButton.setText(DateUtils.getDate(getContext(), date, dateArray[dateItem]));
        }
        // Same bound for the 4 time formats: only indices 0 to 2 update the time button.
        if (timeItem >= 0 && timeItem < timeArray.length - 1) {
            binding.dataPickerButton.setText(DateUtils.getTime(getContext(), date, timeArray[timeItem]));
        }
    }

    public void setISettingTimeInterface(ISettingTimeInterface iSettingTimeInterface) {
        mISettingTimeInterface = iSettingTimeInterface;
    }

    private ISettingTextInterface mISettingTextInterface;

    public void setISettingTextInterface(ISettingTextInterface iSettingTextInterface) {
        mISettingTextInterface = iSettingTextInterface;
    }

    private void initView() {
        // attachToRoot is true, so the inflated views become children of this layout and binding
        // reaches them directly.
        binding = SettingTimeNewBinding.inflate(LayoutInflater.from(mContext), this, true);
        binding.confirm.setOnClickListener(OnTimeClickListener);
        //文本参数
        binding.textParamsLayout.setISettingTextParamsInterface(this);
        binding.timeFormatButton.setOnClickListener(OnTimeClickListener);
        binding.splitStyleButton.setOnClickListener(OnTimeClickListener);
        binding.dataPickerButton.setOnClickListener(OnTimeClickListener);
        binding.currentTimeButton.setOnClickListener(OnTimeClickListener);
        binding.timeFormatTimeButton.setOnClickListener(OnTimeClickListener);
        // The button tags "0", "1" and "2" pick the time, text-parameter and font panels, and each
        // branch hides the other two. The two text branches hide the soft keyboard, and the cast
        // means mContext must be an Activity.
        binding.paramsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton habitBtn = SettingTimeLayoutNew.this.findViewById(group.getCheckedRadioButtonId());
                if (habitBtn == null) {
                    return;
                }
                if (habitBtn.getTag().equals("0")) {
                    binding.timeParamsLayout.setVisibility(VISIBLE);
                    binding.textParamsLayout.HiddenLayout();
                    binding.textFontLayout.HiddenLayout();
                } else if (habitBtn.getTag().equals("1")) {
                    binding.timeParamsLayout.setVisibility(GONE);
                    binding.textFontLayout.HiddenLayout();
                    binding.textParamsLayout.ShowLayout(mCustomView);
                    KeyboardManager.hideSoftKeyBoard((Activity) mContext);
                } else if (habitBtn.getTag().equals("2")) {
                    binding.timeParamsLayout.setVisibility(GONE);
                    binding.textParamsLayout.HiddenLayout();
                    binding.textFontLayout.ShowLayout(mCustomView);
                    KeyboardManager.hideSoftKeyBoard((Activity) mContext);
                }
            }
        });
        //日期格式对应字符串集合
        dateArray = new String[]{mContext.getString(R.string.tool_time_params_date_format1), mContext.getString(R.string.tool_time_params_date_format2), mContext.getString(R.string.tool_time_params_date_format3), mContext.getString(R.string.tool_time_params_date_format4), mContext.getString(R.string.tool_time_params_date_format5), mContext.getString(R.string.tool_time_params_date_format6), mContext.getString(R.string.tool_time_params_date_format7), mContext.getString(R.string.tool_time_params_date_format8), mContext.getString(R.string.tool_time_params_date_format9)};
        // Order matters: in each array the last entry is the empty style that hides the date or
        // time part, and dateItem and timeItem index into these arrays.
        timeArray = new String[]{mContext.getString(R.string.tool_time_params_time_format1), mContext.getString(R.string.tool_time_params_time_format2), mContext.getString(R.string.tool_time_params_time_format3), mContext.getString(R.string.tool_time_params_time_format4)};
    }

    /**
     * One listener serves every button and dispatches on the view id.
     */
    View.OnClickListener OnTimeClickListener = v -> {
        switch (v.getId()) {
            case R.id.confirm: {
                if (mCustomView != null) {
                    // Editing has to end here, before HiddenLayout runs, because HiddenLayout
                    // calls restoreTextView, which sets mCustomView to null.
                    mCustomView.getCustomViewAttribute().setEditing(false);
                }
                HiddenLayout();
                break;
            }
            //当前系统时间选择
            case R.id.currentTimeButton:
                // Forces the notification below to go out even if the text built from now equals
                // the element's current text.
                isSettingCurrentTime = true;
                // Real-time elements follow the clock anyway, so the tip callback runs; the date
                // is still stored below.
                if (mCustomView.getCustomTextTimeAttribute().isRealTime() && onRealTimeTipsCallback != null) {
                    onRealTimeTipsCallback.run();
                }
                Date date = new Date();
                mCustomView.getCustomTextTimeAttribute().setDate(date);
                String splitStyle;
                // The last index gives an empty style, so the date button is hidden and the date
                // is left out of the text. Example: with 9 date formats, dateItem 8 gives
                // splitStyle "" and splitStyleLayout becomes GONE.
                if (this.dateItem == this.dateArray.length - 1) {
                    splitStyle = "";
                } else {
                    splitStyle = this.dateArray[this.dateItem];
                }
                String datatext = DateUtils.getDate(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), splitStyle);
                if (TextUtils.isEmpty(splitStyle)) {
                    binding.splitStyleLayout.setVisibility(GONE);
                } else {
                    binding.splitStyleLayout.setVisibility(VISIBLE);
                    binding.splitStyleButton.setText(datatext);
                }
                String timeStyle;
                // Same rule for time: with 4 time formats, timeItem 3 gives an empty timeStyle and
                // hides timePickerLayout.
                if (this.timeItem == this.timeArray.length - 1) {
                    timeStyle = "";
                } else {
                    timeStyle = this.timeArray[this.timeItem];
                }
                String timeText = DateUtils.getTime(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), timeStyle);
                if (TextUtils.isEmpty(timeStyle)) {
                    binding.timePickerLayout.setVisibility(GONE);
                } else {
                    binding.timePickerLayout.setVisibility(VISIBLE);
                    binding.dataPickerButton.setText(timeText);
                }
                StringBuilder textBuilder = new StringBuilder("");
                // A part goes into the text only while its button is visible and non-empty. The
                // single space is added only when a date already precedes the time, so the result
                // is "date time", "date" or "time".
                if (!TextUtils.isEmpty(binding.splitStyleButton.getText()) && binding.splitStyleLayout.getVisibility() == VISIBLE) {
                    textBuilder.append(datatext);
                }
                if (!TextUtils.isEmpty(binding.dataPickerButton.getText()) && binding.timePickerLayout.getVisibility() == VISIBLE) {
                    if (!TextUtils.isEmpty(textBuilder)) {
                        textBuilder.append(" ");
                    }
                    textBuilder.append(DateUtils.getTime(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), timeStyle));
                }
                // Passes the same Date instance that was just stored on the element.
                changeDateString(textBuilder.toString(), date);
                break;
            //时间选择按钮
            case R.id.dataPickerButton:
                //时分秒
                showDateTimeChooseDialog(false, false, false, true, true, true, false);
                break;
            //日期选择按钮
            case R.id.splitStyleButton:
                //年月日
                showDateTimeChooseDialog(true, true, true, false, false, false, true);
                break;
            //日期格式
            case R.id.timeFormatButton:
                // The dialog opens with dateItem highlighted; confirming there rebuilds both
                // parts.
                showStringChooseDialog(Arrays.asList(this.dateArray), true);
                break;
            //时间格式
            case R.id.timeFormatTimeButton:
                showStringChooseDialog(Arrays.asList(this.timeArray), false);
                break;
        }
    };

    /**
     * Clears the per-element state when the panel closes. It unbinds the view, restores default
     * format types and zero indices, hides the sub-panels and closes any open format or picker
     * dialog together with the panel.
     */
    private void restoreTextView() {
        mCustomView = null;
        mDateFormatType = EditorEnum.DateFormatType.MMDDYYYY;
        timeFormatType = EditorEnum.TimeFormatType.H24MMSS;
        binding.textParamsLayout.HiddenLayout();
        binding.textFontLayout.HiddenLayout();
        dateItem = 0;
        timeItem = 0;
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        if (timePickerView != null && timePickerView.isShowing()) {
            timePickerView.dismiss();
        }
    }

    /**
     * 刷新时间参数视图
     *
     * @param textView 时间控件
     */
    public void RefreshTimeView(CustomView textView) {
        // A null argument leaves the previous binding and buttons untouched.
        if (textView == null) {
            return;
        }
        //更新textView
        this.mCustomView = textView;

        //处理日期格式
        mDateFormatType = textView.getCustomTextTimeAttribute().getDateFormatType();
        // Turns the stored enum into its format string, then formats the element's date with it
        // for the value button.
        String dateString = DateUtils.getDateStringByDateType(getContext(), mDateFormatType);
        String splitString = DateUtils.getDate(getContext(), textView.getCustomTextTimeAttribute().getDate(), dateString);
        binding.splitStyleButton.setText(splitString);
        binding.timeFormatButton.setText(dateString);
        // format9 is the last date entry, the empty style, so the date value button is hidden.
        if (dateString.equals(getContext().getString(R.string.tool_time_params_date_format9))) {
            binding.splitStyleLayout.setVisibility(GONE);
        } else {
            binding.splitStyleLayout.setVisibility(VISIBLE);
        }
        // dateItem becomes the string's position in dateArray, or -1 if the string is absent;
        // refreshRealtimeTimeOptions guards against -1, while the edit paths index the arrays with
        // it.
        dateItem = Arrays.asList(dateArray).indexOf(dateString);

        //处理时间格式
        timeFormatType = textView.getCustomTextTimeAttribute().getTimeFormatType();
        String timeString = DateUtils.getTimeStringByTimeType(getContext(), timeFormatType);
        binding.timeFormatTimeButton.setText(timeString);
        // format4 is the last time entry, so choosing it hides the time value button.
        if (timeString.equals(getContext().getString(R.string.tool_time_params_time_format4))) {
            binding.timePickerLayout.setVisibility(GONE);
        } else {
            binding.timePickerLayout.setVisibility(VISIBLE);
        }
        // Unlike the date button, the time button text is set whether or not its layout is
        // visible.
        String timeText = DateUtils.getTime(getContext(), textView.getCustomTextTimeAttribute().getDate(), timeString);
        binding.dataPickerButton.setText(timeText);
        timeItem = Arrays.asList(timeArray).indexOf(timeString);

        //刷新文本参数界面
        if (binding.textParamsLayout.isShown() && !binding.timeParamsLayout.isShown() && !binding.textFontLayout.isShown()) {
            binding.textParamsLayout.ShowLayout(textView);
        }
        if (binding.textFontLayout.isShown() && !binding.timeParamsLayout.isShown() && !binding.textParamsLayout.isShown()) {
            binding.textFontLayout.ShowLayout(textView);
        }

        // The callback captures this textView, and each refresh replaces it, so font picks apply
        // to the most recently bound element.
        binding.textFontLayout.setOnFontClickCallback(fontEntity -> {
            if (mISettingTextInterface != null) {
                mISettingTextInterface.TextSetFont(textView, fontEntity);
            }
        });

        binding.titleBar.setVisibility(VISIBLE);
    }


    /**
     * 显示界面方法
     */
    @Override
    public void ShowLayout() {
        // Hides the host's tools and title bar while the panel is open, then checks the time radio
        // button so the panel starts on the time parameters.
        super.ShowLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
        binding.paramsRadioGroup.check(R.id.timeRadio);
    }

    /**
     * 隐藏界面方法
     */
    @Override
    public void HiddenLayout() {
        // Gives the host its tools and title bar back, then resets all element state through
        // restoreTextView.
        super.HiddenLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
        restoreTextView();
    }

    /**
     * 显示和隐藏 文本参数上方工具的布局
     *
     * @param isVisibility true:显示false:隐藏
     */
    @Override
    public void SetParentViewTitleBarVisibility(boolean isVisibility) {
        binding.titleBar.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    /**
     * The embedded text panel calls these methods; each one forwards to the text interface and
     * does nothing while none is set.
     */
    @Override
    public void SetTextAlign(CustomView textView, Paint.Align fontAlign) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetAlign(textView, fontAlign);
        }
    }

    @Override
    public void SetTextFontSize(CustomView textView, float _fontSize, String _fontSizeName) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFontSize(textView, _fontSize, _fontSizeName);
        }
    }

    @Override
    public void SetTextFont(CustomView textView, String _textFontPath) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFont(textView, _textFontPath);
        }
    }

    @Override
    public void SetTextFont(CustomView textView, FontEntity fontEntity) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFont(textView, fontEntity);
        }
    }

    @Override
    public void SetTextFontStyle(CustomView textView, boolean fontTextBold, boolean fontTextItalic, boolean fontTextUnderLine, boolean fontTextDeleteLine) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFontStyle(textView, fontTextBold, fontTextItalic, fontTextUnderLine, fontTextDeleteLine);
        }
    }

    @Override
    public void SetTextIsShowByVertical(CustomView textView, boolean isTextShowByVertical) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetIsShowByVertical(textView, isTextShowByVertical);
        }
    }

    //日期、时间格式集合
    private String[] dateArray;
    private String[] timeArray;
    //当前选定的格式索引
    private int dateItem = 0;
    private int timeItem = 0;

    //更新时间文本，有变化时通知创建时间控件
    private void changeDateString(String startDateString, Date date) {
        // With no time interface the call returns early, and isSettingCurrentTime stays set.
        if (mISettingTimeInterface == null) {
            return;
        }
        // Skips the update when the text and both format types already match the element. The
        // format dialog writes the types onto the element before calling here, so on that path
        // only the text comparison decides.
        if (!isSettingCurrentTime) {
            if (mCustomView != null
                    && mCustomView.getCustomTextAttribute().getTextString().equals(startDateString)
                    && mCustomView.getCustomTextTimeAttribute().getDateFormatType() == mDateFormatType
                    && mCustomView.getCustomTextTimeAttribute().getTimeFormatType() == timeFormatType) {
                return;
            }
        }
        // The flag is cleared before the create call, so one current-time press forces exactly one
        // update.
        isSettingCurrentTime = false;
        mISettingTimeInterface.CreateTimeView(mCustomView, startDateString, mDateFormatType, timeFormatType, date);
    }

    /**
     * 底部日期/时间格式选择器
     */
    private void showStringChooseDialog(List<String> list, boolean isDate) {
        // Only one format dialog at a time; a tap while one is showing is ignored.
        if (popupDialog != null && popupDialog.isShowing()) {
            return;
        }
        popupDialog = new BottomPopupDialog(getContext(), R.layout.layout_date_wheel, true);
        popupDialog.setText(R.id.dialog_name, getContext().getString(isDate ? R.string.dialog_date_title : R.string.dialog_time_title));
        ListView listView = popupDialog.findViewById(R.id.view_wheel);
        // A new adapter is made on each open, starting at the current index, so a pick that was
        // never confirmed is discarded.
        FormatAdapter formatAdapter = new FormatAdapter(list, isDate ? dateItem : timeItem);
        listView.setAdapter(formatAdapter);

        //处理dialog点击事件
        popupDialog.setViewClickListener(R.id.dialog_cancel, v -> {
            popupDialog.dismiss();
        });
        popupDialog.setViewClickListener(R.id.text_ok, v -> {
            String splitStyle = "";
            String timeStyle = "";
            StringBuilder textBuilder = new StringBuilder("");
            if (isDate) {
                // Refuses the empty date style while the time part is already hidden, so at least
                // one part stays. The return comes before dismiss, so the dialog stays open with
                // its toast. Example: timeItem 3 hides time, then choosing date index 8 is
                // rejected.
                if (formatAdapter.getIndex() == dateArray.length - 1 && binding.timePickerLayout.getVisibility() == GONE) {
                    //年月日和时间不能同时为空
                    Toast.makeText(getContext(), R.string.toast_date_time_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                //日期
                //保存选定位置
                dateItem = formatAdapter.getIndex();
            } else {
                // The mirror check: the empty time style is refused while the date part is hidden.
                if (formatAdapter.getIndex() == timeArray.length - 1 && binding.splitStyleLayout.getVisibility() == GONE) {
                    //年月日和时间不能同时为空
                    Toast.makeText(getContext(), R.string.toast_date_time_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                //时间
                timeItem = formatAdapter.getIndex();
            }

            // Both parts are rebuilt whichever list was edited, so the element's format types, the
            // format buttons and the text all follow the current dateItem and timeItem.
            mDateFormatType = DateUtils.getDataTypeFromString(getContext(), dateArray[dateItem]);
            mCustomView.getCustomTextTimeAttribute().setDateFormatType(mDateFormatType);
            binding.timeFormatButton.setText(dateArray[dateItem]);
            if (dateItem != dateArray.length - 1) {
                splitStyle = dateArray[dateItem];
            }
            String datatext = DateUtils.getDate(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), splitStyle);
            if (TextUtils.isEmpty(splitStyle)) {
                binding.splitStyleLayout.setVisibility(GONE);
            } else {
                binding.splitStyleLayout.setVisibility(VISIBLE);
                binding.splitStyleButton.setText(datatext);
            }
            if (!TextUtils.isEmpty(binding.splitStyleButton.getText()) && binding.splitStyleLayout.getVisibility() == VISIBLE) {
                textBuilder.append(datatext);
            }

            timeFormatType = DateUtils.getTimeTypeFromString(getContext(), timeArray[timeItem]);
            mCustomView.getCustomTextTimeAttribute().setTimeFormatType(timeFormatType);
            binding.timeFormatTimeButton.setText(timeArray[timeItem]);
            if (timeItem != timeArray.length - 1) {
                timeStyle = timeArray[timeItem];
            }
            String timeText = DateUtils.getTime(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), timeStyle);
            if (TextUtils.isEmpty(timeStyle)) {
                binding.timePickerLayout.setVisibility(GONE);
            } else {
                binding.timePickerLayout.setVisibility(VISIBLE);
                binding.dataPickerButton.setText(timeText);
            }
            if (!TextUtils.isEmpty(binding.dataPickerButton.getText()) && binding.timePickerLayout.getVisibility() == VISIBLE) {
                if (!TextUtils.isEmpty(textBuilder)) {
                    textBuilder.append(" ");
                }
                textBuilder.append(DateUtils.getTime(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), timeStyle));
            }
            // The dialog closes before the change goes out.
            popupDialog.dismiss();
            changeDateString(textBuilder.toString(), mCustomView.getCustomTextTimeAttribute().getDate());
        });
        popupDialog.show();
    }

    /**
     * 时间日期选择器
     *
     * @param showDate true:日期false:时间
     */
    private void showDateTimeChooseDialog(boolean year, boolean month, boolean day, boolean hours, boolean minutes, boolean seconds, boolean showDate) {
        // Only one picker at a time; a tap while it is showing is ignored.
        if (timePickerView != null && timePickerView.isShowing()) {
            return;
        }
        // Logs and returns if no element is bound or it has no time attribute.
        if (mCustomView == null || mCustomView.getCustomTextTimeAttribute() == null) {
            Timber.e("time error!!!");
            return;
        }
        // On a pick, the date is stored on the element and both value buttons are rewritten, but
        // their visibility is not changed. The text therefore holds only the parts already
        // visible, joined by one space.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), (date, v) -> {
            mCustomView.getCustomTextTimeAttribute().setDate(date);
            String splitStyle = "";
            String timeStyle = "";
            StringBuilder textBuilder = new StringBuilder("");
            if (dateItem != dateArray.length - 1) {
                splitStyle = dateArray[dateItem];
            }
            String datatext = DateUtils.getDate(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), splitStyle);
            binding.splitStyleButton.setText(datatext);
            if (!TextUtils.isEmpty(binding.splitStyleButton.getText()) && binding.splitStyleLayout.getVisibility() == VISIBLE) {
                textBuilder.append(DateUtils.getDate(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), splitStyle));
            }
            if (timeItem != timeArray.length - 1) {
                timeStyle = timeArray[timeItem];
            }
            String timeText = DateUtils.getTime(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), timeStyle);
            binding.dataPickerButton.setText(timeText);
            if (!TextUtils.isEmpty(binding.dataPickerButton.getText()) && binding.timePickerLayout.getVisibility() == VISIBLE) {
                if (!TextUtils.isEmpty(textBuilder)) {
                    textBuilder.append(" ");
                }
                textBuilder.append(DateUtils.getTime(getContext(), mCustomView.getCustomTextTimeAttribute().getDate(), timeStyle));
            }
            changeDateString(textBuilder.toString(),
                    mCustomView.getCustomTextTimeAttribute().getDate());
        });
        //时间范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December. The range runs from
        // 1 January 1970 to 31 December 2099, and the time of day of both ends stays as it was
        // when they were created.
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        Calendar date = Calendar.getInstance();
        // The picker starts at the element's date, or at the current time when the element has
        // none.
        if (mCustomView.getCustomTextTimeAttribute().getDate() != null) {
            date.setTime(mCustomView.getCustomTextTimeAttribute().getDate());
        }
        //时间选择器
        timePickerView = timePickerBuilder.setDate(date).setRangDate(startDate, endDate).setType(new boolean[]{year, month, day, hours, minutes, seconds}).isCenterLabel(false).setTextColorOut(getContext().getColor(R.color.color_202020)).setDividerColor(getContext().getColor(R.color.base_page_back_color)).setTextColorCenter(getContext().getColor(R.color.color_0A9773)).setItemVisibleCount(5).setDividerType(WheelView.DividerType.FILL).setLineSpacingMultiplier(3.0f).setOutSideCancelable(false).isCyclic(true).isDialog(true).setLayoutRes(R.layout.dialog_time_picker, v -> {
            TextView btnSubmit = v.findViewById(R.id.text_ok);
            btnSubmit.setOnClickListener(v1 -> {
                timePickerView.returnData();
                timePickerView.dismiss();
            });
            //标题
            TextView title = v.findViewById(R.id.dialog_name);
            title.setText(showDate ? R.string.function_key_date : R.string.tool_time_radio);
            v.findViewById(R.id.dialog_cancel).setOnClickListener(v12 -> timePickerView.dismiss());
        }).build();
        // The window is styled only when the picker provides a dialog and that dialog has a
        // window.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                // The 0.3 dim is set through setDimAmount and again through the window attributes.
                window.setDimAmount(0.3f);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.dimAmount = 0.3f;
                window.setAttributes(wl);
            }
        }
        timePickerView.show();
    }

    /**
     * 格式列表适配器
     */
    private class FormatAdapter extends BaseAdapter {
        private List<String> list;
        private int index;

        public FormatAdapter(List<String> list, int index) {
            this.list = list;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String name = list.get(position);
            ViewHolder holder;
            // Reuses recycled rows and their cached ViewHolder so a row's text view is looked up
            // only once.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_time_format_layout, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textName.setText(name);
            // Both branches set the colours because rows are recycled; a reused row would
            // otherwise keep another row's highlight.
            if (position == index) {
                holder.textName.setTextColor(getContext().getColor(R.color.color_0A9773));
                convertView.setBackgroundColor(getContext().getColor(R.color.base_page_back_color));
            } else {
                holder.textName.setTextColor(getContext().getColor(R.color.color_202020));
                convertView.setBackgroundColor(getContext().getColor(R.color.white));
            }

            // The listener is set again on each bind so that it captures this row's current
            // position.
            convertView.setOnClickListener(v -> {
                index = position;
                notifyDataSetChanged();
            });
            return convertView;
        }
    }

    /**
     * Caches the row's name TextView for reuse in FormatAdapter.getView.
     */
    private static class ViewHolder {
        TextView textName;

        public ViewHolder(View itemView) {
            textName = itemView.findViewById(R.id.text_name);
        }
    }
}
