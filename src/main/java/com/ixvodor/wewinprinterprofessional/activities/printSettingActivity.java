/*
 * Shows a print preview and lets the user pick a start row, a row count and a copy count, then
 * returns the three numbers to the caller as the activity result. On every resume, initView reads
 * the intent extras and the bitmap held on the application object, rebuilds the range-clamping
 * text watchers and registers the broadcast receiver; onPause unregisters it, so the two calls
 * stay paired. doCreatePreviewLayout asks for a new preview by sending an empty message, whose
 * what is the absolute data row, to a Handler kept on the application object. The receiver then
 * takes the rendered bitmap from the application object and displays it. The watchers and buttons
 * share previewIndex, previewTotalCount and dataSourceIndex, which decide which row is requested.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvodor.wewinprinterprofessional.R;

public class printSettingActivity extends BaseActivity {

    private boolean hasDataSource = false; // 是否存在数据源
    /**
     * First data row (1-based) shown as preview page 1; preview page p maps to row dataSourceIndex
     * + p - 1.
     */
    private int dataSourceIndex = 1; // 数据源开始索引
    private int dataSourceTotalCount = 1; // 数据源总条数
    /**
     * Number of preview pages, which is the upper bound for previewIndex; it is set from the print
     * row count once the row inputs are edited.
     */
    private int previewTotalCount = 1; // 打印预览的总条数
    private int previewIndex = 1; // 打印预览的索引
    /**
     * The what of the last preview message sent, kept so a still-queued request for an older row
     * can be removed.
     */
    private int previewLastIndex = 1; // 上一次请求生成预览的索引
    /**
     * Bitmap read from the application object; onDestroy recycles the application's copy, which is
     * the same object.
     */
    private Bitmap previewImage;
    private boolean previewHasViewOverLabelSize = false; // 打印预览标签内是否存在超出标签外尺寸的view

    private ImageButton previewLastButton;
    private ImageButton previewNextButton;
    private TextView previewCountPercent;
    private ImageView previewImageView;
    private TextView previewOverLabelSizeTips;
    private RelativeLayout startRowNumLayout;
    private EditText startRowNumInputEdit;
    private RelativeLayout printRowNumLayout;
    private EditText printRowNumInputEdit;
    private EditText printPaperNumInputEdit;
    /**
     * Kept so initView can remove the old watcher before adding a new one on each resume;
     * otherwise watchers with stale upper bounds would pile up.
     */
    private EditTextListener startRowNumWatcher;
    private EditTextListener printRowNumWatcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at run time; setTheme runs before setContentView so the
        // inflated views pick up the dialog style.
        int ResID = this.getResources().getIdentifier(this.getPackageName() + ":layout/activity_print_setting", null, null);
        setTheme(R.style.dialog_print_setting); // 将style.xml文件中风格引入本窗体中
        setContentView(ResID); // 引入页面显示视图

        previewLastButton = (ImageButton) this.findViewById(R.id.preview_left_button);
        previewLastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first and undoes the step if it falls below 1, so no new preview is
                // requested at the first page.
                previewIndex--;
                if (previewIndex < 1) {
                    previewIndex = 1;
                    return;
                }
                doCreatePreviewLayout(true);
            }
        });
        previewNextButton = (ImageButton) this.findViewById(R.id.preview_right_button);
        previewNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the back button: a step past previewTotalCount is undone and
                // nothing is requested.
                previewIndex = previewIndex + 1;
                if (previewIndex > previewTotalCount) {
                    previewIndex = previewTotalCount;
                    return;
                }
                doCreatePreviewLayout(true);
            }
        });
        previewCountPercent = (TextView) this.findViewById(R.id.preview_paper_count);
        previewImageView = (ImageView) this.findViewById(R.id.previewImage);
        previewOverLabelSizeTips = (TextView) this.findViewById(R.id.previewOverLabelSizeTips);

        /**
         * 打印张数、起始行号，打印行号加减
         */
        startRowNumLayout = (RelativeLayout) this.findViewById(R.id.startRowNumLayout);
        printRowNumLayout = (RelativeLayout) this.findViewById(R.id.printRowNumLayout);
        startRowNumInputEdit = (EditText) this.findViewById(R.id.startRowNumInputEdit);
        printRowNumInputEdit = (EditText) this.findViewById(R.id.printRowNumInputEdit);
        printPaperNumInputEdit = (EditText) this.findViewById(R.id.preview_print_page_count);
        // The copy count is clamped to 1..999; this watcher is fixed and added once, unlike the
        // row watchers rebuilt in initView.
        printPaperNumInputEdit.addTextChangedListener(new EditTextListener(printPaperNumInputEdit, 1, 999));
        ((ImageButton) this.findViewById(R.id.startRowNumReduceButton)).setOnClickListener(new OnClickButtonListener());
        ((ImageButton) this.findViewById(R.id.startRowNumIncreaseButton)).setOnClickListener(new OnClickButtonListener());
        ((ImageButton) this.findViewById(R.id.printRowNumReduceButton)).setOnClickListener(new OnClickButtonListener());
        ((ImageButton) this.findViewById(R.id.printRowNumIncreaseButton)).setOnClickListener(new OnClickButtonListener());
        ((ImageButton) this.findViewById(R.id.printPaperNumReduceButton)).setOnClickListener(new OnClickButtonListener());
        ((ImageButton) this.findViewById(R.id.printPaperNumIncreaseButton)).setOnClickListener(new OnClickButtonListener());


        ((Button) this.findViewById(R.id.printButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field falls back to its hint, so each hint must hold a number or
                // parseInt throws.
                String startRowNumGet = printSettingActivity.this.startRowNumInputEdit.getText().toString();
                if (startRowNumGet.isEmpty()) {
                    startRowNumGet = printSettingActivity.this.startRowNumInputEdit.getHint().toString();
                }
                String printRowNumGet = printSettingActivity.this.printRowNumInputEdit.getText().toString();
                if (printRowNumGet.isEmpty()) {
                    printRowNumGet = printSettingActivity.this.printRowNumInputEdit.getHint().toString();
                }
                String printPaperNumGet = printSettingActivity.this.printPaperNumInputEdit.getText().toString();
                if (printPaperNumGet.isEmpty()) {
                    printPaperNumGet = printSettingActivity.this.printPaperNumInputEdit.getHint().toString();
                }

                // The three integers are returned with RESULT_OK; when there is no data source the
                // row fields are hidden and their text or hint is still sent.
                Intent intent = new Intent();
                intent.putExtra("startRowNum", Integer.parseInt(startRowNumGet));
                intent.putExtra("printRowNum", Integer.parseInt(printRowNumGet));
                intent.putExtra("printPaperNum", Integer.parseInt(printPaperNumGet));
                setResult(RESULT_OK, intent);
                printSettingActivity.this.finish();
            }
        });

        ((Button) this.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the default canceled result for the caller.
                printSettingActivity.this.finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the intent is re-read and the receiver re-registered each time,
        // matching the unregister in onPause.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mPrintSettingBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the shared bitmap and clears the application's reference so it is not reused
        // after this screen closes.
        Bitmap previewImage = ((BaseApplication) getApplication()).getPreviewImage();
        if (previewImage != null) {
            if (!previewImage.isRecycled())
                previewImage.recycle();
        }
        ((BaseApplication) getApplication()).setPreviewImage(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume, through initView and receiveIntent,
        // read the new extras instead of the first ones.
        setIntent(intent);
    }

    private void initView() {
        receiveIntent();
        boolean needUpdatePreviewImage = true;
        // A bitmap already on the application object is shown at once, and no render request is
        // sent for it.
        if (previewImage != null) {
            previewImageView.setImageBitmap(previewImage);
            needUpdatePreviewImage = false;
        }
        // Rebuilt because dataSourceTotalCount may change with each intent; the old watcher must
        // go first or it would still clamp to the old bound.
        if (startRowNumWatcher != null) startRowNumInputEdit.removeTextChangedListener(startRowNumWatcher);
        startRowNumWatcher = new EditTextListener(startRowNumInputEdit, 1, dataSourceTotalCount);
        startRowNumInputEdit.addTextChangedListener(startRowNumWatcher);
        // Limits typing to as many digits as the total has, e.g. a total of 250 allows 3 digits;
        // the watcher then clamps a value such as 999 to 250.
        startRowNumInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(dataSourceTotalCount).length())});
        if (printRowNumWatcher != null) printRowNumInputEdit.removeTextChangedListener(printRowNumWatcher);
        printRowNumWatcher = new EditTextListener(printRowNumInputEdit, 1, dataSourceTotalCount);
        printRowNumInputEdit.addTextChangedListener(printRowNumWatcher);
        printRowNumInputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(dataSourceTotalCount).length())});

        // Without a positive data source count the row inputs are hidden and only the copy count
        // stays editable.
        if (hasDataSource) {
            startRowNumLayout.setVisibility(View.VISIBLE);
            printRowNumLayout.setVisibility(View.VISIBLE);
        } else {
            startRowNumLayout.setVisibility(View.GONE);
            printRowNumLayout.setVisibility(View.GONE);
        }
        doCreatePreviewLayout(needUpdatePreviewImage);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixvodor.wewinprofessional.printSetting");
        // From Android 14 a runtime-registered receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps it to broadcasts from this app, and senders must also hold
        // the given permission.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(mPrintSettingBroadcastReceiver, intentFilter, "com.ixvodor.pro.permissionsPRINT_PREVIEW", null, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mPrintSettingBroadcastReceiver, intentFilter, "com.ixvodor.pro.permissionsPRINT_PREVIEW", null);
        }
    }

    /**
     * @param needUpdatePreviewImage 是否需要交给mainActivity生成image
     */
    private void doCreatePreviewLayout(boolean needUpdatePreviewImage) {
        // Clamps previewIndex to 1..previewTotalCount before it is used in the row number and the
        // counter text.
        try {
            if (previewIndex < 1) {
                previewIndex = 1;
            }
            if (previewIndex > previewTotalCount) {
                previewIndex = previewTotalCount;
            }

            if (needUpdatePreviewImage) {
                Handler mainActivityHandler = ((BaseApplication) getApplication()).getMainActivityHandler();
                // With no Handler the method returns before the counter and buttons are refreshed.
                if (mainActivityHandler == null) return;
                // Absolute row for the current page, e.g. dataSourceIndex 5 and previewIndex 3
                // give row 7; it is sent as the message what.
                int updateIndex = dataSourceIndex + previewIndex - 1;
                // Drops a still-queued request for the row asked for last, so quick paging renders
                // only the newest row.
                if (previewLastIndex != updateIndex)
                    mainActivityHandler.removeMessages(previewLastIndex);
                previewLastIndex = updateIndex;
                mainActivityHandler.sendEmptyMessage(updateIndex);
            }

            // The template's ** is replaced by the current page and ## by the page total, e.g.
            // page 2 of 5.
            String countPercent = getString(R.string.count_percent);
            previewCountPercent.setText(countPercent.replace("**", String.valueOf(previewIndex)).replace("##", String.valueOf(previewTotalCount)));

            // The back button is greyed and made unclickable on page 1, and the next button on the
            // last page.
            if (previewIndex == 1) {
                previewLastButton.setImageResource(R.drawable.preview_last_paper_unselected);
                previewLastButton.setClickable(false);
            } else {
                previewLastButton.setImageResource(R.drawable.preview_last_paper_selected);
                previewLastButton.setClickable(true);
            }

            if (previewIndex >= previewTotalCount) {
                previewNextButton.setImageResource(R.drawable.preview_next_paper_unselected);
                previewNextButton.setClickable(false);
            } else {
                previewNextButton.setImageResource(R.drawable.preview_next_paper_selected);
                previewNextButton.setClickable(true);
            }
        } catch (Exception e) {
            // Any failure while paging or refreshing is only printed; the screen keeps its
            // previous state.
            System.out.println("执行打印预览操作异常，原因：" + e.getMessage());
        }
    }

    private void receiveIntent() {

        Intent intent = getIntent();
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        // The bitmap is read only when the intent carries extras; an intent without extras leaves
        // every field unchanged.
        previewImage = ((BaseApplication) getApplication()).getPreviewImage();

        if (bundle.containsKey("previewDataSourceTotalCount")) {
            int totalCount = bundle.getInt("previewDataSourceTotalCount");
            // A positive count enables the row inputs and becomes their upper bound; zero, a
            // negative value or a missing key disables them and keeps the old bound.
            if (totalCount > 0) {
                dataSourceTotalCount = totalCount;
                hasDataSource = true;
            } else {
                hasDataSource = false;
            }
        } else {
            hasDataSource = false;
        }

        if (bundle.containsKey("printPaperNum")) {
            int printPaperNum = bundle.getInt("printPaperNum", 1);
            printPaperNumInputEdit.setText(String.valueOf(printPaperNum));
            // Puts the cursor after the last digit so further typing appends.
            printPaperNumInputEdit.setSelection(String.valueOf(printPaperNum).length());
        }

        // The tip's visibility is changed only when the key is present; otherwise it keeps its
        // current state.
        if (bundle.containsKey("previewHasViewOverLabelSize")) {
            previewHasViewOverLabelSize = bundle.getBoolean("previewHasViewOverLabelSize");
            if (previewHasViewOverLabelSize) {
                previewOverLabelSizeTips.setVisibility(View.VISIBLE);
            } else {
                previewOverLabelSizeTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each of the six buttons reads its field or its hint, steps it by one, and ignores a step
     * that would leave 1..dataSourceTotalCount, or 1..999 for copies.
     */
    class OnClickButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            int oldNumber = 0;
            String newNumberString = "";
            switch (viewId) {
                case R.id.startRowNumReduceButton:
                    newNumberString = printSettingActivity.this.startRowNumInputEdit.getText().toString();
                    if (newNumberString.isEmpty()) {
                        newNumberString = printSettingActivity.this.startRowNumInputEdit.getHint().toString();
                    }
                    oldNumber = Integer.parseInt(newNumberString) - 1;
                    if (oldNumber < 1) return;
                    // Focus is moved to the field before setText because the watcher checks focus
                    // to decide whether to relink rows and preview.
                    printSettingActivity.this.startRowNumInputEdit.requestFocus();
                    printSettingActivity.this.startRowNumInputEdit.setText(String.valueOf(oldNumber));
                    printSettingActivity.this.startRowNumInputEdit.setSelection(String.valueOf(oldNumber).length());
                    break;
                case R.id.startRowNumIncreaseButton:
                    newNumberString = printSettingActivity.this.startRowNumInputEdit.getText().toString();
                    if (newNumberString.isEmpty()) {
                        newNumberString = printSettingActivity.this.startRowNumInputEdit.getHint().toString();
                    }
                    oldNumber = Integer.parseInt(newNumberString) + 1;
                    if (oldNumber > dataSourceTotalCount) return;
                    printSettingActivity.this.startRowNumInputEdit.requestFocus();
                    printSettingActivity.this.startRowNumInputEdit.setText(String.valueOf(oldNumber));
                    printSettingActivity.this.startRowNumInputEdit.setSelection(String.valueOf(oldNumber).length());
                    break;
                case R.id.printRowNumReduceButton:
                    newNumberString = printSettingActivity.this.printRowNumInputEdit.getText().toString();
                    if (newNumberString.isEmpty()) {
                        newNumberString = printSettingActivity.this.printRowNumInputEdit.getHint().toString();
                    }
                    oldNumber = Integer.parseInt(newNumberString) - 1;
                    if (oldNumber < 1) return;
                    printSettingActivity.this.printRowNumInputEdit.requestFocus();
                    printSettingActivity.this.printRowNumInputEdit.setText(String.valueOf(oldNumber));
                    printSettingActivity.this.printRowNumInputEdit.setSelection(String.valueOf(oldNumber).length());
                    break;
                case R.id.printRowNumIncreaseButton:
                    newNumberString = printSettingActivity.this.printRowNumInputEdit.getText().toString();
                    if (newNumberString.isEmpty()) {
                        newNumberString = printSettingActivity.this.printRowNumInputEdit.getHint().toString();
                    }
                    oldNumber = Integer.parseInt(newNumberString) + 1;
                    if (oldNumber > dataSourceTotalCount) return;
                    printSettingActivity.this.printRowNumInputEdit.requestFocus();
                    printSettingActivity.this.printRowNumInputEdit.setText(String.valueOf(oldNumber));
                    printSettingActivity.this.printRowNumInputEdit.setSelection(String.valueOf(oldNumber).length());
                    break;
                case R.id.printPaperNumReduceButton:
                    newNumberString = printSettingActivity.this.printPaperNumInputEdit.getText().toString();
                    if (newNumberString.isEmpty()) {
                        newNumberString = printSettingActivity.this.printPaperNumInputEdit.getHint().toString();
                    }
                    oldNumber = Integer.parseInt(newNumberString) - 1;
                    if (oldNumber < 1) return;
                    printSettingActivity.this.printPaperNumInputEdit.requestFocus();
                    printSettingActivity.this.printPaperNumInputEdit.setText(String.valueOf(oldNumber));
                    printSettingActivity.this.printPaperNumInputEdit.setSelection(String.valueOf(oldNumber).length());
                    break;
                case R.id.printPaperNumIncreaseButton:
                    newNumberString = printSettingActivity.this.printPaperNumInputEdit.getText().toString();
                    if (newNumberString.isEmpty()) {
                        newNumberString = printSettingActivity.this.printPaperNumInputEdit.getHint().toString();
                    }
                    oldNumber = Integer.parseInt(newNumberString) + 1;
                    if (oldNumber > 999) return;
                    printSettingActivity.this.printPaperNumInputEdit.requestFocus();
                    printSettingActivity.this.printPaperNumInputEdit.setText(String.valueOf(oldNumber));
                    printSettingActivity.this.printPaperNumInputEdit.setSelection(String.valueOf(oldNumber).length());
                    break;
            }
        }
    }

    /**
     * 限制输入框的数值范围，并联动起始行、打印行与预览
     */
    class EditTextListener implements TextWatcher {

        /**
         * The field whose text this watcher clamps; it is written back when a value falls out of
         * range.
         */
        private EditText mEditText;
        private String oldValue;
        private int minValue;
        private int maxValue;

        private EditTextListener(EditText editText, int minValue, int maxValue) {
            this.mEditText = editText;
            this.minValue = minValue;
            this.maxValue = maxValue;
            // Starts at minValue so that the fallback parse below has a number even before any
            // edit.
            this.oldValue = String.valueOf(minValue);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saves the text before each change; if the new text is not a number, e.g. an emptied
            // field, this saved value is used instead.
            oldValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) return;
            // 删除前置的零
            while (s.toString().startsWith("0")) {
                s.delete(0, 1);
            }
            String newValue = s.toString();
            // Unchanged text ends the pass, which also stops the repeat call caused by rewriting
            // the field.
            if (oldValue.equals(newValue)) return;
            int newNumber = 0;
            try {
                newNumber = Integer.parseInt(newValue);
            } catch (Exception e) {
                newNumber = Integer.parseInt(oldValue);
            }
            // Clamps out-of-range input and writes it back, e.g. 300 with a bound of 250 becomes
            // 250; the setText runs the watcher again with the clamped text.
            if (newNumber < minValue || newNumber > maxValue) {
                newNumber = newNumber < minValue ? minValue : newNumber;
                newNumber = newNumber > maxValue ? maxValue : newNumber;
                this.mEditText.setText(String.valueOf(newNumber));
                this.mEditText.setSelection(String.valueOf(newNumber).length());
            }
            // Copy count edits never change the rows or the preview.
            if (printSettingActivity.this.printPaperNumInputEdit.hasFocus()) return;
            if (!printSettingActivity.this.hasDataSource) return;

            String mStartRowNum = printSettingActivity.this.startRowNumInputEdit.getText().toString();
            if (mStartRowNum.isEmpty()) mStartRowNum = printSettingActivity.this.startRowNumInputEdit.getHint().toString();
            String mPrintRowNum = printSettingActivity.this.printRowNumInputEdit.getText().toString();
            if (mPrintRowNum.isEmpty()) mPrintRowNum = printSettingActivity.this.printRowNumInputEdit.getHint().toString();
            int startRowNumGet = Integer.parseInt(mStartRowNum);
            int printRowNumGet = Integer.parseInt(mPrintRowNum);
            boolean doPermitCreatePreview = false;
            // The start row was edited: the rows left from it are total - start + 1, e.g. total 10
            // and start 8 leave 3, so a row count of 5 is cut to 3 and the preview goes back to
            // page 1 at row 8.
            if (printSettingActivity.this.startRowNumInputEdit.hasFocus()) {
                doPermitCreatePreview = true;
                // 起始行变化时，打印行数不超过起始行之后剩余的条数
                int maxPrintRowNum = printSettingActivity.this.dataSourceTotalCount - startRowNumGet + 1;
                if (maxPrintRowNum <= 0) maxPrintRowNum = 1;
                printSettingActivity.this.previewTotalCount = Math.min(maxPrintRowNum, printRowNumGet);
                if (printSettingActivity.this.previewTotalCount < printRowNumGet) {
                    printSettingActivity.this.printRowNumInputEdit.setText(String.valueOf(previewTotalCount));
                    printSettingActivity.this.printRowNumInputEdit.setSelection(String.valueOf(previewTotalCount).length());
                }
                printSettingActivity.this.previewIndex = 1;
                printSettingActivity.this.dataSourceIndex = startRowNumGet;
            }
            // The row count was edited: the start row can be at most total - count + 1, e.g. total
            // 10 and count 4 allow start 7, so a start of 9 is moved back to 7.
            if (printSettingActivity.this.printRowNumInputEdit.hasFocus()) {
                printSettingActivity.this.previewTotalCount = printRowNumGet;

                // 如果用户修改的打印行不为空，那么起始行往前逆推（打印行为优先默认值）
                int maxStartRowNum = printSettingActivity.this.dataSourceTotalCount - printRowNumGet + 1;
                if (maxStartRowNum <= 0) maxStartRowNum = 1;
                int newStartRowNum = Math.min(maxStartRowNum, startRowNumGet);
                // A new preview is requested only when the start row moves or the current page is
                // beyond the new page total.
                if (printSettingActivity.this.dataSourceIndex != newStartRowNum || printSettingActivity.this.previewIndex > printSettingActivity.this.previewTotalCount) {
                    printSettingActivity.this.previewIndex = 1;
                    doPermitCreatePreview = true;
                }
                printSettingActivity.this.dataSourceIndex = newStartRowNum;
                if (printSettingActivity.this.dataSourceIndex < startRowNumGet) {
                    printSettingActivity.this.startRowNumInputEdit.setText(String.valueOf(dataSourceIndex));
                    printSettingActivity.this.startRowNumInputEdit.setSelection(String.valueOf(dataSourceIndex).length());
                }
            }
            // With false only the counter and buttons refresh; with true a render request for the
            // current row is also sent.
            printSettingActivity.this.doCreatePreviewLayout(doPermitCreatePreview);
        }
    }

    /**
     * Handles the app's preview broadcast: a missing action or a missing previewBundle is ignored,
     * otherwise the bitmap on the application object is shown.
     */
    BroadcastReceiver mPrintSettingBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            Bundle bundle = intent.getBundleExtra("previewBundle");
            if (bundle == null) return;

            previewImage = ((BaseApplication) getApplication()).getPreviewImage();
            previewImageView.setImageBitmap(previewImage);
            // A missing key reads as false, which hides the over-size tip.
            previewHasViewOverLabelSize = bundle.getBoolean("previewHasViewOverLabelSize");
            if (previewHasViewOverLabelSize) {
                previewOverLabelSizeTips.setVisibility(View.VISIBLE);
            } else {
                previewOverLabelSizeTips.setVisibility(View.GONE);
            }

        }
    };
}
