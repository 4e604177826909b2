/*
 * Edits a line's width and style. The width is kept as text in a counter TextView, limited to 1 to
 * 20 and stepped by plus and minus buttons, and the style comes from a radio group mapped to Solid
 * or LongDashed. ShowLayout loads both values from a CustomView, and each change is reported
 * through ISettingBorderParamsInterface together with that view. checkView must run after every
 * change to the counter text, because it enables or disables the buttons from that text.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;

public class SettingBorderParamsLayout extends LinearLayout{
    private Context mContext;
    /**
     * Set by ShowLayout and cleared by HiddenLayout; it is passed as-is, possibly null, with each
     * change.
     */
    private CustomView mCustomView;
    private TextView line_params_line_width;
    private ImageButton line_params_line_width_add;
    private ImageButton line_params_line_width_reduce;
    private RadioGroup line_type_radio_group;

    private LinearLayout lineParamsLayout;
    private ISettingBorderParamsInterface mISettingBorderParamsInterface;

    public SettingBorderParamsLayout(Context context) {
        this(context,null);
    }

    public SettingBorderParamsLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SettingBorderParamsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setISettingBorderParamsInterface(ISettingBorderParamsInterface mISettingBorderParamsInterface) {
        this.mISettingBorderParamsInterface = mISettingBorderParamsInterface;
    }

    private void initView(){
        View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.setting_border_params_layout, this, true);

        lineParamsLayout = rootView.findViewById(R.id.lineParamsLayout);
        lineParamsLayout.setVisibility(View.GONE);

        line_params_line_width = rootView.findViewById(R.id.line_params_line_width);
        // The counter starts at the lower bound, which matches the default that checkView and the
        // click handler use for empty text.
        line_params_line_width.setText("1");
        line_params_line_width_add = rootView.findViewById(R.id.line_params_line_width_add);
        line_params_line_width_add.setOnClickListener(OnBorderParamsClickListener);
        line_params_line_width_reduce = rootView.findViewById(R.id.line_params_line_width_reduce);
        line_params_line_width_reduce.setOnClickListener(OnBorderParamsClickListener);

        line_type_radio_group = rootView.findViewById(R.id.line_type_radio_group);
        // The default is checked before the listener is attached, so this initial selection sends
        // no SetLineType.
        line_type_radio_group.check(R.id.lineSolidRadio);
        line_type_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any id other than the dashed radio gives Solid, including the -1 that RadioGroup
                // passes when no button is checked.
                EditorEnum.ShowLineType mShowLineType = EditorEnum.ShowLineType.Solid;

                switch (i){
                    case R.id.lineSolidRadio:
                        break;
                    case R.id.lineDashedRadio:
                        mShowLineType = EditorEnum.ShowLineType.LongDashed;
                        break;
                }

                if(mISettingBorderParamsInterface != null){
                    mISettingBorderParamsInterface.SetLineType(mCustomView, mShowLineType);
                }
            }
        });

        checkView();
    }

    View.OnClickListener OnBorderParamsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String text = line_params_line_width.getText().toString();
            // The counter text is read back on every click; empty text counts as 1.
            int value = text.isEmpty() ? 1 : Integer.parseInt(text);

            switch (v.getId()){
                case R.id.line_params_line_width_add:
                    value++;
                    // Clamps at the upper bound: from "20", a plus click gives 21, which becomes
                    // 20, and SetLineWidth is still sent with 20.
                    value = value > 20 ? 20 : value;

                    line_params_line_width.setText(String.valueOf(value));
                    checkView();

                    if(mISettingBorderParamsInterface != null){
                        mISettingBorderParamsInterface.SetLineWidth(mCustomView, value);
                    }
                    break;
                case R.id.line_params_line_width_reduce:
                    value--;
                    // Clamps at the lower bound: from "1", a minus click gives 0, which becomes 1,
                    // and 1 is sent again.
                    value = value < 1 ? 1 : value;

                    line_params_line_width.setText(String.valueOf(value));
                    checkView();

                    if(mISettingBorderParamsInterface != null){
                        mISettingBorderParamsInterface.SetLineWidth(mCustomView, value);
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

        EditorEnum.ShowLineType mShowLineType = customView.getCustomLineAttribute().getShowLineType();
        // The listener is already attached here, so when this check changes the selection
        // RadioGroup calls it, which can send SetLineType with the type just loaded.
        switch (mShowLineType){
            case LongDashed:
                line_type_radio_group.check(R.id.lineDashedRadio);
                break;
            default:
                line_type_radio_group.check(R.id.lineSolidRadio);
                break;
        }

        // The stored width is clamped to the range 1 to 20 and then truncated for display: 2.7
        // shows as "2" and 0.5 shows as "1".
        float lineWidth = customView.getCustomLineAttribute().getLineWidth();
        if(lineWidth <= 1){
            lineWidth = 1;
        }
        if(lineWidth >= 20){
            lineWidth = 20;
        }
        line_params_line_width.setText(String.valueOf((int) lineWidth));

        lineParamsLayout.setVisibility(View.VISIBLE);
        checkView();
    }

    public void HiddenLayout(){
        // Clearing the view means later changes are sent with a null view until ShowLayout runs
        // again.
        mCustomView = null;
        lineParamsLayout.setVisibility(View.GONE);
    }

    private void checkView(){
        String check = line_params_line_width.getText().toString();
        int width = check.isEmpty() ? 1 : Integer.parseInt(check);

        // The minus button is disabled at 1 or below and the plus button at 20 or above, so a user
        // cannot click outside the range.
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
}
