/*
 * Edits a line's width with a SeekBar and plus and minus buttons in the range 1 to 20, and its
 * style with two radio buttons for Solid and LongDashed. ShowLayout loads a CustomView's width and
 * type, and each change is reported through ISettingBorderParamsInterface together with that view.
 * The SeekBar listener passes on only user drags or one flagged corrective update, so programmatic
 * setProgress calls from ShowLayout and the buttons do not send a second width. The chosen type is
 * kept in mShowLineType, and refreshLineType syncs the radios and background highlights to it and
 * then reports it.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;

public class SettingBorderParamsLayoutNew extends LinearLayout {
    private Context mContext;
    //当前编辑的控件
    private CustomView mCustomView;
    private LinearLayout lineParamsLayout;
    private SeekBar lineWidthSeekBar;
    /**
     * Only the SeekBar listener uses these bounds; the buttons, checkView and ShowLayout use the
     * literals 1 and 20, so changing these fields alone does not move those bounds.
     */
    private int minProgress = 1;
    private int maxProgress = 20;
    /**
     * Written only when a drag ends, and it holds the clamped value that the bar is corrected to.
     */
    private int currentProgress = 1;
    /**
     * A one-shot flag: it lets the next programmatic progress change through to SetLineWidth, and
     * onProgressChanged clears it.
     */
    private boolean isRefreshingSeekBar = false;
    private ImageButton line_params_line_width_add;
    private ImageButton line_params_line_width_reduce;
    private LinearLayout lineSolidLayout;
    private LinearLayout lineDashedLayout;
    private RadioButton lineSolidRadio;
    private RadioButton lineDashedRadio;
    /**
     * Null until ShowLayout or a radio tap sets it; refreshLineType switches on it.
     */
    private EditorEnum.ShowLineType mShowLineType;
    //参数接口
    private ISettingBorderParamsInterface mISettingBorderParamsInterface;
    //线型选择事件
    private CompoundButton.OnCheckedChangeListener onLineTypeCheckedChangeListener;

    public SettingBorderParamsLayoutNew(Context context) {
        this(context,null);
    }

    public SettingBorderParamsLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SettingBorderParamsLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setISettingBorderParamsInterface(ISettingBorderParamsInterface mISettingBorderParamsInterface) {
        this.mISettingBorderParamsInterface = mISettingBorderParamsInterface;
    }

    private void initView(){
        View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.setting_border_params_layout_new, this, true);

        lineParamsLayout = rootView.findViewById(R.id.lineParamsLayout);
        lineParamsLayout.setVisibility(View.GONE);

        lineWidthSeekBar = rootView.findViewById(R.id.lineWidthSeekBar);
        lineWidthSeekBar.setProgress(1);
        lineWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Ignores programmatic changes unless a corrective update is flagged, so
                // ShowLayout loading a width does not send it back.
                if(!b && !isRefreshingSeekBar){
                    return;
                }
                isRefreshingSeekBar = false;
                int progress = i;
                // The value is clamped to the bounds during a drag as well, so a drag to 0 sends
                // 1.
                if(progress < minProgress){
                    progress = minProgress;
                }
                if(progress > maxProgress){
                    progress = maxProgress;
                }

                if(mISettingBorderParamsInterface != null){
                    mISettingBorderParamsInterface.SetLineWidth(mCustomView, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: if a drag ends at 0, currentProgress becomes 1 and the flag is set; the
                // bar is then set to 1, and the flagged onProgressChanged sends 1.
                currentProgress = seekBar.getProgress();
                if(currentProgress < minProgress){
                    currentProgress = minProgress;
                    isRefreshingSeekBar = true;
                }
                if(currentProgress > maxProgress){
                    currentProgress = maxProgress;
                    isRefreshingSeekBar = true;
                }

                // When no clamping happened, the bar already shows the value, so only the button
                // states need refreshing.
                if(seekBar.getProgress() == currentProgress){
                    checkView();
                    return;
                }

                seekBar.setProgress(currentProgress);
                checkView();
            }
        });
        line_params_line_width_add = rootView.findViewById(R.id.line_params_line_width_add);
        line_params_line_width_add.setOnClickListener(OnBorderParamsClickListener);
        line_params_line_width_reduce = rootView.findViewById(R.id.line_params_line_width_reduce);
        line_params_line_width_reduce.setOnClickListener(OnBorderParamsClickListener);
        lineSolidRadio = rootView.findViewById(R.id.lineSolidRadio);
        lineDashedRadio = rootView.findViewById(R.id.lineDashedRadio);
        lineSolidLayout = rootView.findViewById(R.id.lineSolidLayout);
        lineDashedLayout = rootView.findViewById(R.id.lineDashedLayout);

        onLineTypeCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the button that became checked updates mShowLineType; the unchecked one
                // leaves it as it is.
                switch (compoundButton.getId()){
                    case R.id.lineSolidRadio:
                        if(isChecked){
                            mShowLineType = EditorEnum.ShowLineType.Solid;
                        }
                        break;
                    case R.id.lineDashedRadio:
                        if(isChecked){
                            mShowLineType = EditorEnum.ShowLineType.LongDashed;
                        }
                        break;
                }
                // refreshLineType calls setChecked on both radios, which re-enters this listener.
                // The nesting stops because setChecked with an unchanged state does not notify,
                // but one tap can send SetLineType more than once.
                refreshLineType();
            }
        };
        lineSolidRadio.setOnCheckedChangeListener(onLineTypeCheckedChangeListener);
        lineDashedRadio.setOnCheckedChangeListener(onLineTypeCheckedChangeListener);
        initLineType();

        checkView();
    }

    View.OnClickListener OnBorderParamsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current bar position is the base, so the buttons always step from what the
            // SeekBar shows.
            int progress = lineWidthSeekBar.getProgress();

            switch (v.getId()){
                case R.id.line_params_line_width_add:
                    progress++;
                    progress = progress > 20 ? 20 : progress;

                    // This is a programmatic change with the flag normally clear, so the SeekBar
                    // listener ignores it and the width is sent once, just below.
                    lineWidthSeekBar.setProgress(progress);
                    checkView();

                    if(mISettingBorderParamsInterface != null){
                        mISettingBorderParamsInterface.SetLineWidth(mCustomView, progress);
                    }
                    break;
                case R.id.line_params_line_width_reduce:
                    progress--;
                    // Example: at 1, a minus click gives 0, which is clamped back to 1, and 1 is
                    // sent again.
                    progress = progress < 1 ? 1 : progress;

                    lineWidthSeekBar.setProgress(progress);
                    checkView();

                    if(mISettingBorderParamsInterface != null){
                        mISettingBorderParamsInterface.SetLineWidth(mCustomView, progress);
                    }
                    break;
            }
        }
    };

    public void ShowLayout(CustomView customView){
        if(customView == null){
            return;
        }

        mCustomView = customView;

        mShowLineType = customView.getCustomLineAttribute().getShowLineType();
        // Syncs the radios to the loaded type and also sends that type back through SetLineType.
        refreshLineType();

        float lineWidth = customView.getCustomLineAttribute().getLineWidth();
        // The float width is clamped to the range 1 to 20 and then truncated for the bar: 2.7
        // becomes 2 and 0.3 becomes 1.
        if(lineWidth <= 1){
            lineWidth = 1;
        }
        if(lineWidth >= 20){
            lineWidth = 20;
        }
        lineWidthSeekBar.setProgress((int) lineWidth);

        lineParamsLayout.setVisibility(View.VISIBLE);
        checkView();
    }

    public void HiddenLayout(){
        // After this, width and type changes are sent with a null view until ShowLayout runs
        // again.
        mCustomView = null;
        lineParamsLayout.setVisibility(View.GONE);
    }

    private void checkView(){
        int width = lineWidthSeekBar.getProgress();

        // The minus button is disabled at 1 or below and the plus button at 20 or above, matching
        // the clamps in the click handler.
        if(width <= 1){
            line_params_line_width_add.setEnabled(true);
            line_params_line_width_reduce.setEnabled(false);
        }else if(width >= 20){
            line_params_line_width_add.setEnabled(false);
            line_params_line_width_reduce.setEnabled(true);
        }else{
            line_params_line_width_add.setEnabled(true);
            line_params_line_width_reduce.setEnabled(true);
        }
    }

    private void initLineType(){

    }

    private void refreshLineType(){
        // The activated background marks the chosen style and the plain background marks the other
        // one.
        Drawable textBiuBackground = getResources().getDrawable(R.drawable.text_biu_background);
        Drawable textAlignBackground = getResources().getDrawable(R.drawable.text_align_activated_background);

        // Types other than Solid and LongDashed leave the radios and backgrounds as they are, but
        // are still sent below.
        switch (mShowLineType){
            case Solid:
                lineSolidRadio.setChecked(true);
                lineDashedRadio.setChecked(false);

                lineSolidLayout.setBackground(textAlignBackground);
                lineDashedLayout.setBackground(textBiuBackground);
                break;
            case LongDashed:
                lineSolidRadio.setChecked(false);
                lineDashedRadio.setChecked(true);

                lineSolidLayout.setBackground(textBiuBackground);
                lineDashedLayout.setBackground(textAlignBackground);
                break;
        }

        if(mISettingBorderParamsInterface != null){
            mISettingBorderParamsInterface.SetLineType(mCustomView, mShowLineType);
        }
    }
}
