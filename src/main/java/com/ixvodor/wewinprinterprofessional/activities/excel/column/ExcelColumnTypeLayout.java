/*
 * Shows a panel for choosing how a column's cell is output: as text (0), barcode (1),
 * two-dimensional code (2) or RFID (3), each with a sub-choice held in barType, qrType or
 * rfidType. reLoadData stores the cell content and the current choices, and detailData redraws the
 * panel from them: it clears every box, enables only the options the content can be encoded as,
 * then re-checks the stored choices. The type boxes, arrow toggles, barcode grid and two radio
 * groups drive each other through their listeners, so one programmatic setChecked can cascade into
 * several listeners. Only changes the user presses are sent through IChooseCallBack, as add or
 * remove events. In single mode, checking one type box clears the others, and the user cannot
 * uncheck the last one.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.CacheUtils;
import com.ixvodor.views_editor_layout.utils.BarCodePatternUtils;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutColumnTypeChosoeBinding;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;

import java.util.List;

public class ExcelColumnTypeLayout extends FrameLayout {


    /**
     * Display names for the barcode grid, index-aligned with BARCODE_FORMAT_CODES: grid position i
     * shows barcode[i] and stores code BARCODE_FORMAT_CODES[i]. For example, position 1 shows
     * Code128A and stores code 5.
     */
    private final String[] barcode = {
            "Code128",
            "Code128A",
            "Code128B",
            "Code128C",
            "Code93",
            "Code39",
            "EAN-13",
            "EAN-8",
            "UPC-A",
            "UPC-E",
            "GS1-128",
            "Codabar",
            "ITF-14",
            "Interleaved 2 of 5"
    };
    private LayoutColumnTypeChosoeBinding binding;

    private final Context context;
    /**
     * Cell text that every enable rule in detailData and the grid reads; it stays null until
     * reLoadData supplies it.
     */
    private String content;

    /**
     * Choices passed in by reLoadData. Only detailData reads them, to restore checked boxes and
     * sub-types; the panel itself never updates this list.
     */
    private List<ExcelColumnTypeEntity> choose;
    private IChooseCallBack iChooseCallBack;
    /**
     * Selected sub-types. qrType is 0, 1 or 2 for radio_qrcode, radio_pdfcode and radio_datacode.
     * barType holds a value from BARCODE_FORMAT_CODES, not a grid position. rfidType is 0 for
     * ASCII and 1 for hex.
     */
    private int qrType = 0;
    private int barType = 0;
    private int rfidType = 0;
    /**
     * True when content is empty or no listed barcode format accepts it; both barcode toggles are
     * then disabled.
     */
    private boolean allBarError = false;

    /**
     * When true, checking one type box unchecks the other three, and unchecking the only checked
     * box re-checks it.
     */
    private boolean singleMode;

    public ExcelColumnTypeLayout(Context context) {
        this(context, null);
    }

    public ExcelColumnTypeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs here, so the binding and all listeners exist before any public setter.
     * setSingleMode would fail on a null binding otherwise.
     */
    public ExcelColumnTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Only changes the flag and the layoutBase backdrop colour. The listeners read singleMode on
     * each change, so selections already made are not reduced to one here.
     */
    public void setSingleMode(boolean singleMode){
        this.singleMode = singleMode;
        binding.layoutBase.setBackgroundColor(Color.parseColor("#7F000000"));
    }

    public void setIChooseCallBack(IChooseCallBack iChooseCallBack) {
        this.iChooseCallBack = iChooseCallBack;
    }

    /**
     * Entry point for each new cell: keeps the list reference as given and redraws the whole panel
     * from it through detailData.
     */
    public void reLoadData(String content, List<ExcelColumnTypeEntity> data) {
        choose = data;
        this.content = content;
        detailData();
    }

    /**
     * Rebuilds the panel in a fixed order: clear all boxes and panels, work out which options the
     * content allows, then re-check the stored choices. Each setChecked here fires the listeners
     * set up in init, but no button is pressed, so no callback goes out.
     */
    private void detailData() {
        {
            // Resetting to 0 first means a type missing from choose falls back to its first
            // sub-type; checkBarCode below overwrites barType again.
            barType = 0;
            qrType = 0;
            rfidType = 0;

            binding.layoutCode.setVisibility(GONE);
            binding.layoutQrcode.setVisibility(GONE);
            binding.layoutRfid.setVisibility(GONE);

            binding.typeText.setChecked(false);
            binding.typeBarcode.setChecked(false);
            binding.typeBarcodeArrow.setChecked(false);
            binding.typeQrcode.setChecked(false);
            binding.typeQrcodeArrow.setChecked(false);
            binding.typeRfid.setChecked(false);
            binding.typeRfidArrow.setChecked(false);
        }

        // Also sets barType to the code of the first listed format that accepts content, so the
        // grid pre-selects a usable format when no barcode choice is stored.
        checkBarCode();//无法匹配的条码不允许选择

        binding.typeBarcode.setEnabled(!allBarError); //没有可匹配的条码时禁用条码选项
        binding.typeBarcodeArrow.setEnabled(!allBarError);

        // The QR type and radio_qrcode need only non-empty text. radio_datacode and radio_pdfcode
        // also need the text to pass the Code128 pattern through isCorrect.
        binding.typeQrcode.setEnabled(!TextUtils.isEmpty(content));
        binding.typeQrcodeArrow.setEnabled(!TextUtils.isEmpty(content));
        binding.radioQrcode.setEnabled(!TextUtils.isEmpty(content));
        binding.radioDatacode.setEnabled(isCorrect(content));
        binding.radioPdfcode.setEnabled(isCorrect(content));

        boolean isAsciiIncorrect = CommonUtils.hasInvalidAscii(content);
        boolean isHexIncorrect = CommonUtils.hasInvalidHex(content);
        // The RFID type stays usable if the text is valid in at least one of the two encodings;
        // each radio button is then gated by its own encoding.
        binding.typeRfid.setEnabled(!isAsciiIncorrect || !isHexIncorrect);
        binding.typeRfidArrow.setEnabled(!isAsciiIncorrect || !isHexIncorrect);

        binding.radioAscii.setEnabled(!isAsciiIncorrect);
        binding.radioHex.setEnabled(!isHexIncorrect);

        // Entries are matched by type number. For barcode, the box is checked before barType is
        // read from the entry, so the grid refresh fired by that listener uses the earlier value;
        // the refresh after the loop shows the stored one. For QR and RFID the sub-type is set
        // first, so the listener checks the matching radio button.
        if (choose != null && !choose.isEmpty()) {
            for (int i = 0; i < choose.size(); i++) {
                if (choose.get(i).getType() == 0) {
                    binding.typeText.setChecked(true);
                }
                if (choose.get(i).getType() == 1) {
                    binding.typeBarcode.setChecked(true);
                    binding.layoutCode.setVisibility(VISIBLE);
                    barType = choose.get(i).getCodeType();
                }
                if (choose.get(i).getType() == 2) {
                    qrType = choose.get(i).getCodeType();
                    binding.typeQrcode.setChecked(true);
                    binding.layoutQrcode.setVisibility(VISIBLE);
                }
                if (choose.get(i).getType() == 3) {
                    rfidType = choose.get(i).getCodeType();
                    binding.typeRfid.setChecked(true);
                    binding.layoutRfid.setVisibility(VISIBLE);
                }
            }

            ((BaseAdapter) binding.gridBarcode.getAdapter()).notifyDataSetChanged();
        } else {
            ((BaseAdapter) binding.gridBarcode.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Inflates the layout without a parent and adds its root as the only child, then wires every
     * listener before detailData draws the initial empty state.
     */
    private void init() {
        binding = LayoutColumnTypeChosoeBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        // Close and OK behave the same: the panel hides itself and reports onDismiss. Selections
        // were already sent as they happened.
        binding.imageClose.setOnClickListener(v -> {
            setVisibility(GONE);
            if (iChooseCallBack != null) {
                iChooseCallBack.onDismiss();
            }
        });

        binding.imageOk.setOnClickListener(v -> {
            setVisibility(GONE);
            if (iChooseCallBack != null) {
                iChooseCallBack.onDismiss();
            }
        });

        // Grid of all listed barcode formats. The cells are separate radio buttons, not a
        // RadioGroup, so only one looks selected because the grid is redrawn: a cell is checked
        // only if its code equals barType and the barcode type is checked.
        binding.gridBarcode.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return barcode.length;
            }

            @Override
            public Object getItem(int position) {
                return barcode[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the cell view and its holder through the view tag, and inflates only when
                // no recycled view is passed in.
                ViewHolder holder;
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_barcode_column_layout, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Every property is set on each bind, because a recycled cell still carries the
                // state of its previous position.
                holder.layoutBarcode.setText(barcode[position]);


                holder.layoutBarcode.setChecked(barType == barcodeCodeAt(position) && binding.typeBarcode.isChecked());
                // A cell is enabled only if content passes checkBarCode for that cell's format.
                holder.layoutBarcode.setEnabled(checkBarCode(content, barcodeCodeAt(position)));
                // Tapping an acceptable format stores its code, checks the barcode type and
                // reports a barcode entity. The barcode box's own listener sends nothing, because
                // that box was not pressed. The grid is redrawn either way, so the previously
                // selected cell loses its check.
                holder.layoutBarcode.setOnClickListener(v -> {
                    if (checkBarCode(content, barcodeCodeAt(position))) {
                        barType = barcodeCodeAt(position);
                        binding.typeBarcode.setChecked(true);
                        if (iChooseCallBack != null) {
                            iChooseCallBack.onChooseCallBack(new ExcelColumnTypeEntity(getContext().getString(R.string.function_key_barcode), 1, barType));
                        }
                    }
                    notifyDataSetChanged();
                });
                return convertView;
            }
        });

        // In single mode, checking clears the other types. Unchecking when no other type is
        // checked re-checks text through a nested listener call and returns, so the last choice
        // cannot be removed.
        binding.typeText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && singleMode){
                    binding.typeBarcode.setChecked(false);
                    binding.typeQrcode.setChecked(false);
                    binding.typeRfid.setChecked(false);
                }else if (!isChecked && singleMode){
                    boolean check = !binding.typeBarcode.isChecked()&&!binding.typeQrcode.isChecked()&&!binding.typeRfid.isChecked();
                    binding.typeText.setChecked(check);
                    if (check) {
                        return;
                    }
                }

                // Text has no sub-options, so checking it collapses every arrow and panel.
                if (isChecked) {
                    binding.typeBarcodeArrow.setChecked(false);
                    binding.typeQrcodeArrow.setChecked(false);
                    binding.typeRfidArrow.setChecked(false);
                    binding.layoutCode.setVisibility(GONE);
                    binding.layoutQrcode.setVisibility(GONE);
                    binding.layoutRfid.setVisibility(GONE);
                }
                // isPressed separates a user tap from setChecked calls made in code, so only taps
                // reach the callback. Unchecking sends remove(0); checking sends a text entry.
                if (iChooseCallBack != null && buttonView.isPressed()) { //必须自己选择
                    if (!isChecked) {
                        iChooseCallBack.remove(0);
                    }else {
                        iChooseCallBack.onChooseCallBack(new ExcelColumnTypeEntity(getContext().getString(R.string.function_key_text), 0, 0));
                    }
                }
            }
        });

        // Same single-mode handling as text; checking also opens the barcode panel through its
        // arrow.
        binding.typeBarcode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && singleMode){
                    binding.typeText.setChecked(false);
                    binding.typeQrcode.setChecked(false);
                    binding.typeRfid.setChecked(false);
                }else if (!isChecked && singleMode){
                    boolean check = !binding.typeText.isChecked()&&!binding.typeQrcode.isChecked()&&!binding.typeRfid.isChecked();
                    binding.typeBarcode.setChecked(check);
                    if (check) {
                        return;
                    }
                }
                if (isChecked) {
                    binding.typeBarcodeArrow.setChecked(true);
                    binding.typeQrcodeArrow.setChecked(false);
                    binding.typeRfidArrow.setChecked(false);
                    binding.layoutCode.setVisibility(VISIBLE);
                    binding.layoutQrcode.setVisibility(GONE);
                    binding.layoutRfid.setVisibility(GONE);
                }

                ((BaseAdapter) binding.gridBarcode.getAdapter()).notifyDataSetChanged();
                // The grid is refreshed on every change above because a cell shows as checked only
                // while this box is checked. A user tap sends remove(1), or a barcode entry with
                // the current barType.
                if (iChooseCallBack != null && buttonView.isPressed()) { //必须自己选择
                    if (!isChecked) {
                        iChooseCallBack.remove(1);
                    } else {
                        iChooseCallBack.onChooseCallBack(new ExcelColumnTypeEntity(getContext().getString(R.string.function_key_barcode), 1, barType));
                    }
                }
            }
        });

        binding.typeQrcode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && singleMode){
                    binding.typeText.setChecked(false);
                    binding.typeBarcode.setChecked(false);
                    binding.typeRfid.setChecked(false);
                }else if (!isChecked && singleMode){
                    boolean check = !binding.typeText.isChecked()&&!binding.typeBarcode.isChecked()&&!binding.typeRfid.isChecked();
                    binding.typeQrcode.setChecked(check);
                    if (check) {
                        return;
                    }
                }
                // Opens the sub-panel with the radio button matching the remembered qrType: 0
                // gives radio_qrcode, 1 radio_pdfcode, 2 radio_datacode, and any other value keeps
                // radio_qrcode. check() fires radioGroupQr's listener, which stores the same
                // qrType again and sends nothing because no button was pressed.
                if (isChecked) {
                    int checkId = R.id.radio_qrcode;
                    switch (qrType) {
                        case 0:
                            checkId = R.id.radio_qrcode;
                            break;
                        case 1:
                            checkId = R.id.radio_pdfcode;
                            break;
                        case 2:
                            checkId = R.id.radio_datacode;
                            break;
                    }
                    binding.radioGroupQr.check(checkId);
                    binding.typeQrcodeArrow.setChecked(true);
                    binding.typeBarcodeArrow.setChecked(false);
                    binding.typeRfidArrow.setChecked(false);
                    binding.layoutQrcode.setVisibility(VISIBLE);
                    binding.layoutCode.setVisibility(GONE);
                    binding.layoutRfid.setVisibility(GONE);
                } else {
                    // clearCheck reports id -1, which matches no branch in the group listener, so
                    // qrType keeps its value for the next time this box is checked.
                    binding.radioGroupQr.clearCheck();
                }
                if (iChooseCallBack != null && buttonView.isPressed()) { //必须自己选择
                    if (!isChecked) {
                        iChooseCallBack.remove(2);
                    } else {
                        iChooseCallBack.onChooseCallBack(new ExcelColumnTypeEntity(getContext().getString(R.string.function_key_qrcode), 2, qrType));
                    }
                }
            }
        });

        binding.typeRfid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked&&singleMode){
                binding.typeText.setChecked(false);
                binding.typeBarcode.setChecked(false);
                binding.typeQrcode.setChecked(false);
            }else if (!isChecked && singleMode){
                boolean check = !binding.typeText.isChecked()&&!binding.typeBarcode.isChecked()&&!binding.typeQrcode.isChecked();
                binding.typeRfid.setChecked(check);
                if (check) {
                    return;
                }
            }
            if (isChecked) {
                // rfidType 1 selects hex; 0 or any other value selects ASCII.
                int checkId = rfidType == 1 ? R.id.radio_hex : R.id.radio_ascii;

                binding.radioGroupRfid.check(checkId);
                binding.typeRfidArrow.setChecked(true);
                binding.typeBarcodeArrow.setChecked(false);
                binding.typeQrcodeArrow.setChecked(false);
                binding.layoutRfid.setVisibility(VISIBLE);
                binding.layoutCode.setVisibility(GONE);
                binding.layoutQrcode.setVisibility(GONE);
            } else {
                binding.radioGroupRfid.clearCheck();
            }

            //未关闭过RFID提示时显示提示
            boolean isShow = CacheUtils.KEY_HAS_SHOW_EXCEL_RFID_TIPS.getValue(getContext());
            // The hint is shown only while RFID is checked and the stored flag is still unset. The
            // flag is read on each change, so closing the hint takes effect at once.
            binding.layoutRfidTypeTips.setVisibility(isChecked && !isShow ? VISIBLE : GONE);

            // User taps send remove(3) or an RFID entry carrying rfidType.
            if (iChooseCallBack != null && buttonView.isPressed()) { //必须自己选择
                if (!isChecked) {
                    iChooseCallBack.remove(3);
                } else {
                    iChooseCallBack.onChooseCallBack(new ExcelColumnTypeEntity(getContext().getString(R.string.function_key_rfid), 3, rfidType));
                }
            }
        });

        // The three arrows work as an accordion: opening one closes the other two arrows and their
        // panels, and each panel's visibility follows its own arrow.
        binding.typeBarcodeArrow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.typeQrcodeArrow.setChecked(false);
                binding.typeRfidArrow.setChecked(false);
                binding.layoutQrcode.setVisibility(GONE);
                binding.layoutRfid.setVisibility(GONE);
            }
            binding.layoutCode.setVisibility(isChecked ? VISIBLE : GONE);
        });
        binding.typeQrcodeArrow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.typeBarcodeArrow.setChecked(false);
                binding.typeRfidArrow.setChecked(false);
                binding.layoutCode.setVisibility(GONE);
                binding.layoutRfid.setVisibility(GONE);

                // Opening the QR panel while the QR type is unchecked clears the radio group, so
                // no sub-option looks selected. The barcode arrow needs no such step, because grid
                // cells already require the barcode box to be checked.
                if (!binding.typeQrcode.isChecked()) {
                    binding.radioGroupQr.clearCheck();
                }
            }
            binding.layoutQrcode.setVisibility(isChecked ? VISIBLE : GONE);
        });
        binding.typeRfidArrow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.typeBarcodeArrow.setChecked(false);
                binding.typeQrcodeArrow.setChecked(false);
                binding.layoutCode.setVisibility(GONE);
                binding.layoutQrcode.setVisibility(GONE);

                // Same rule as the QR arrow: while RFID is unchecked, no encoding is shown as
                // chosen.
                if (!binding.typeRfid.isChecked()) {
                    binding.radioGroupRfid.clearCheck();
                }
            }
            binding.layoutRfid.setVisibility(isChecked ? VISIBLE : GONE);
        });


        // Maps the checked radio id to qrType, then checks the QR type box, which opens the panel
        // and, in single mode, clears the other types. Only a pressed radio button sends the QR
        // entry, so check() and clearCheck() calls made in code stay silent.
        binding.radioGroupQr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (checkedId == R.id.radio_qrcode) {
                    qrType = 0;
                } else if (checkedId == R.id.radio_pdfcode) {
                    qrType = 1;
                } else if (checkedId == R.id.radio_datacode) {
                    qrType = 2;
                }
                if (rb != null && rb.isChecked()) {
                    binding.typeQrcode.setChecked(true);
                }
                if (iChooseCallBack != null && rb != null && rb.isPressed()) { //必须自己选择
                    iChooseCallBack.onChooseCallBack(new ExcelColumnTypeEntity(getContext().getString(R.string.function_key_qrcode), 2, qrType));
                }
            }
        });

        // Same flow as the QR group, mapping radio_ascii to 0 and radio_hex to 1.
        binding.radioGroupRfid.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                if (checkedId == R.id.radio_ascii) {
                    rfidType = 0;
                } else if (checkedId == R.id.radio_hex) {
                    rfidType = 1;
                }
                if (rb != null && rb.isChecked()) {
                    binding.typeRfid.setChecked(true);
                }
                if (iChooseCallBack != null && rb != null && rb.isPressed()) { //必须自己选择
                    iChooseCallBack.onChooseCallBack(new ExcelColumnTypeEntity(getContext().getString(R.string.function_key_rfid), 3, rfidType));
                }

            }
        });


        //未关闭过RFID提示时显示提示
        boolean isShow = CacheUtils.KEY_HAS_SHOW_EXCEL_RFID_TIPS.getValue(getContext());
        // The starting hint visibility uses the same rule as the RFID listener.
        binding.layoutRfidTypeTips.setVisibility(binding.typeRfid.isChecked() && !isShow ? VISIBLE : GONE);
        // Closing the hint stores the flag through CacheUtils, so the RFID listener keeps the hint
        // hidden from then on.
        binding.buttonRfidClose.setOnClickListener(v -> {
            //设置已经显示了
            CacheUtils.KEY_HAS_SHOW_EXCEL_RFID_TIPS.putValue(true, getContext());
            binding.layoutRfidTypeTips.setVisibility(GONE);
        });
        //既非间隙标签也非自定义纸张时不显示RFID
        JingLabelInfo infoPaper = PanelManager.getInstance().getCurrLabelInfo();
        // Without label info the RFID row stays shown. This check runs once, at construction, so a
        // later label change does not update it.
        if (infoPaper != null && !infoPaper.isGapLabel() && !infoPaper.isCustom()) {
            binding.layoutRfidData.setVisibility(GONE);
        }
        // Draws the initial state with null content and no choices; allBarError becomes true, so
        // the barcode options start disabled.
        detailData();
    }

    /**
     * Sets allBarError and, when some format fits, barType. Formats are tried in grid order, so
     * barType becomes the code of the earliest acceptable one. For example, if only position 0 is
     * rejected, barType becomes BARCODE_FORMAT_CODES[1], which is 5. Empty content returns early
     * and leaves barType unchanged.
     */
    private void checkBarCode() {
        if (TextUtils.isEmpty(content)) {
            allBarError = true;
            return;
        }
        int index = -1;
        for (int i = 0; i < barcode.length; i++) {
            if (checkBarCode(content, barcodeCodeAt(i))) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            allBarError = false;
            barType = barcodeCodeAt(index);
        } else {
            allBarError = true;
        }
    }

    /**
     * Gates the radio_datacode and radio_pdfcode options on the Code128 pattern check; null or
     * empty text is rejected before the pattern is consulted.
     */
    private boolean isCorrect(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        return BarCodePatternUtils.isMatch(content, CreateCodeHelper.ShowBarCodeFormatType.Code128, false);
    }

    /**
     * type is a format code as stored in barType, not a grid position. content must not be null,
     * and empty text counts as acceptable. Otherwise the text must match the format's pattern,
     * must not start with a newline and must contain no character that CommonUtils flags as emoji.
     */
    private boolean checkBarCode(String content, int type) {
        char[] chars = {'\n'};
        boolean isCanSend = true;
        if (content.isEmpty()) {
            isCanSend = true;
        } else {
            isCanSend = BarCodePatternUtils.isMatch(content, barcodeFormatAt(type), false);
            // Scans every character. A newline at position 0 rejects the text, and the emoji test
            // runs only while the text is still accepted.
            for (int i = 0; i < content.length(); i++) {
                if (chars[0] == content.charAt(i) && (0 == i)) {
                    isCanSend = false;
                }
                char ch = content.charAt(i);
                if (isCanSend && CommonUtils.isEmojiCharacter(ch)) {
                    isCanSend = false;
                }
            }
        }
        return isCanSend;
    }

    /**
     * Format code for each grid position. This is the value stored in barType and sent in
     * entities; for example, grid position 4 (Code93) stores code 2.
     */
    private static final int[] BARCODE_FORMAT_CODES = {
            0, 5, 6, 7, 2, 1, 4, 3, 8, 9, 10, 11, 12, 13
    };

    /**
     * Looks up a code's grid position, then returns the format at that position. Code 5 is found
     * at index 1 and gives Code128A; a code not in the table gives Code128.
     */
    private CreateCodeHelper.ShowBarCodeFormatType barcodeFormatAt(int pos) {
        for (int i = 0; i < BARCODE_FORMAT_CODES.length; i++) {
            if (BARCODE_FORMAT_CODES[i] == pos) {
                switch (i) {
                    case 0:
                        return CreateCodeHelper.ShowBarCodeFormatType.Code128;
                    case 1:
                        return CreateCodeHelper.ShowBarCodeFormatType.Code128A;
                    case 2:
                        return CreateCodeHelper.ShowBarCodeFormatType.Code128B;
                    case 3:
                        return CreateCodeHelper.ShowBarCodeFormatType.Code128C;
                    case 4:
                        return CreateCodeHelper.ShowBarCodeFormatType.Code93;
                    case 5:
                        return CreateCodeHelper.ShowBarCodeFormatType.Code39;
                    case 6:
                        return CreateCodeHelper.ShowBarCodeFormatType.Ean13;
                    case 7:
                        return CreateCodeHelper.ShowBarCodeFormatType.Ean8;
                    case 8:
                        return CreateCodeHelper.ShowBarCodeFormatType.UpcA;
                    case 9:
                        return CreateCodeHelper.ShowBarCodeFormatType.UpcE;
                    case 10:
                        return CreateCodeHelper.ShowBarCodeFormatType.Gs1128;
                    case 11:
                        return CreateCodeHelper.ShowBarCodeFormatType.Codabar;
                    case 12:
                        return CreateCodeHelper.ShowBarCodeFormatType.Itf14;
                    case 13:
                        return CreateCodeHelper.ShowBarCodeFormatType.Itf25;
                }
            }
        }
        return CreateCodeHelper.ShowBarCodeFormatType.Code128;
    }

    /**
     * Converts a grid position to its code; an out-of-range position gives 0, which is Code128's
     * code.
     */
    private int barcodeCodeAt(int index) {
        if (index >= 0 && index < BARCODE_FORMAT_CODES.length) {
            return BARCODE_FORMAT_CODES[index];
        }
        return 0;
    }

    /**
     * Events sent to the owner: onChooseCallBack for each type or sub-type the user picks,
     * carrying type 0 to 3 and its sub-type; remove with the type number the user unchecked;
     * onDismiss when close or OK hides the panel.
     */
    public interface IChooseCallBack {
        void onChooseCallBack(ExcelColumnTypeEntity excelColumnTypeEntity);

        void remove(int type);

        void onDismiss();
    }

    /**
     * Holds the radio button of one grid cell, kept in the cell view's tag for reuse.
     */
    public static class ViewHolder {
        public View rootView;
        public RadioButton layoutBarcode;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.layoutBarcode = (RadioButton) rootView.findViewById(R.id.radio_barcode);
        }
    }
}
