/*
 * Shows the editor's function keys as swipeable pages, each page a GridView of buttons.
 * createFunctionKeyDataList builds the pages once in the constructor, onBindViewHolder gives each
 * page its own GridAdapter, and each button's tap is throttled, then sent either to
 * OnFunctionClickListener or to the matching mainActivity action. Every accepted tap then logs an
 * analytics event with the key's event name. The throttle flag and the first-key view are shared
 * by all grids on all pages.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.constants.LogEventConstants;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each RecyclerView item is one page holding a GridView of function keys. A key runs the
 * OnFunctionClickListener when one is set; otherwise the context must be a mainActivity, whose
 * actions the keys call.
 */
public class FunctionKeyAdapter extends RecyclerView.Adapter<FunctionKeyAdapter.PagerViewHolder> {
    private Context mContext;
    private final int resourceId;
    private final List<List<FunctionKeyData>> mPageList;
    /**
     * Assigned in onBindViewHolder when the context is a mainActivity; read only in the tap branch
     * used when no OnFunctionClickListener is set.
     */
    private mainActivity mActivity;
    /**
     * Shared by every button on every page: a tap sets it and a Handler clears it 500 ms later, so
     * any further tap in that window is ignored.
     */
    private boolean isClickPrintBtn = false;
    private OnFunctionClickListener onFunctionClickListener;
    private OnMultipleModeExitListener onMultipleModeExitListener;
    /**
     * Cell of the first key on the first page, kept for the editor guide.
     */
    private View firstItemView;

    /**
     * Receives the tapped key's type (FunctionKeyData.KEY_*). When set, it replaces the
     * mainActivity actions.
     */
    public interface OnFunctionClickListener {
        void onFunctionClick(int type);
    }

    /**
     * Called before a key's action, so the editor leaves multi-select mode before an element is
     * added.
     */
    public interface OnMultipleModeExitListener {
        void onMultipleModeExit();
    }

    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        this.onFunctionClickListener = onFunctionClickListener;
    }

    public void setOnMultipleModeExitListener(OnMultipleModeExitListener onMultipleModeExitListener) {
        this.onMultipleModeExitListener = onMultipleModeExitListener;
    }

    /**
     * Null until the first page has been laid out.
     */
    public View getFirstItemView() {
        return firstItemView;
    }

    /**
     * One key: its icon, its label string resource and a type constant that selects both the tap
     * action and the logged event name.
     */
    public static class FunctionKeyData {
        public static final int KEY_TEXT = 0;
        public static final int KEY_BAR = 1;
        public static final int KEY_QR = 2;
        public static final int KEY_RFID = 3;
        public static final int KEY_OCR = 4;
        public static final int KEY_SCAN = 5;
        public static final int KEY_EXCEL = 6;
        public static final int KEY_FORM = 7;
        public static final int KEY_PICTURE = 8;
        public static final int KEY_BORDER = 9;
        public static final int KEY_SERIAL = 10;
        public static final int KEY_DATE = 11;
        public static final int KEY_MODEL = 12;
        public static final int KEY_STICKER = 13;

        private Drawable drawable;
        private int stringRes;
        private int type;

        public Drawable getDrawable() {
            return drawable;
        }

        public int getStringRes() {
            return stringRes;
        }

        public int getType() {
            return type;
        }

        public FunctionKeyData(Drawable drawable, int stringRes, int type) {
            this.drawable = drawable;
            this.stringRes = stringRes;
            this.type = type;
        }
    }

    /**
     * Builds the pages of keys. Only keys added here appear, and their order is their order in the
     * grid: a page of eight keys, then a page of the RFID, OCR, Excel, table and serial keys.
     */
    public static List<List<FunctionKeyData>> createFunctionKeyDataList(Context context) {
        // Each call loads fresh Drawable objects, so keys from two calls do not share icons.
        List<List<FunctionKeyData>> list = new ArrayList<>();
        Drawable textDrawable = context.getResources().getDrawable(R.drawable.icon_function_text);
        Drawable barcodeDrawable = context.getResources().getDrawable(R.drawable.icon_function_barcode);
        Drawable qrcodeDrawable = context.getResources().getDrawable(R.drawable.icon_function_qrcode);
        Drawable rfidDrawable = context.getResources().getDrawable(R.drawable.icon_function_rfid);
        Drawable ocrDrawable = context.getResources().getDrawable(R.drawable.icon_function_ocr);
        Drawable scanDrawable = context.getResources().getDrawable(R.drawable.icon_function_scan);
        Drawable excelDrawable = context.getResources().getDrawable(R.drawable.icon_function_excel);
        Drawable formDrawable = context.getResources().getDrawable(R.drawable.icon_function_form);
        Drawable borderDrawable = context.getResources().getDrawable(R.drawable.icon_function_wireframe);
        Drawable imageDrawable = context.getResources().getDrawable(R.drawable.icon_function_picture);
        Drawable serialDrawable = context.getResources().getDrawable(R.drawable.icon_function_serial);
        Drawable dateDrawable = context.getResources().getDrawable(R.drawable.icon_function_date);
        Drawable modelDrawable = context.getResources().getDrawable(R.drawable.icon_function_date);
        Drawable pasterDrawable = context.getResources().getDrawable(R.drawable.icon_function_sticker);

        // setCompoundDrawables draws a drawable only inside bounds already set on it, so without
        // these calls the icons would not show.
        textDrawable.setBounds(0, 0, textDrawable.getMinimumWidth(), textDrawable.getMinimumHeight());
        barcodeDrawable.setBounds(0, 0, barcodeDrawable.getMinimumWidth(), barcodeDrawable.getMinimumHeight());
        qrcodeDrawable.setBounds(0, 0, qrcodeDrawable.getMinimumWidth(), qrcodeDrawable.getMinimumHeight());
        rfidDrawable.setBounds(0, 0, rfidDrawable.getMinimumWidth(), rfidDrawable.getMinimumHeight());
        ocrDrawable.setBounds(0, 0, ocrDrawable.getMinimumWidth(), ocrDrawable.getMinimumHeight());
        scanDrawable.setBounds(0, 0, scanDrawable.getMinimumWidth(), scanDrawable.getMinimumHeight());
        excelDrawable.setBounds(0, 0, excelDrawable.getMinimumWidth(), excelDrawable.getMinimumHeight());
        formDrawable.setBounds(0, 0, formDrawable.getMinimumWidth(), formDrawable.getMinimumHeight());
        borderDrawable.setBounds(0, 0, borderDrawable.getMinimumWidth(), borderDrawable.getMinimumHeight());
        imageDrawable.setBounds(0, 0, imageDrawable.getMinimumWidth(), imageDrawable.getMinimumHeight());
        serialDrawable.setBounds(0, 0, serialDrawable.getMinimumWidth(), serialDrawable.getMinimumHeight());
        dateDrawable.setBounds(0, 0, dateDrawable.getMinimumWidth(), dateDrawable.getMinimumHeight());
        modelDrawable.setBounds(0, 0, modelDrawable.getMinimumWidth(), modelDrawable.getMinimumHeight());
        pasterDrawable.setBounds(0, 0, pasterDrawable.getMinimumWidth(), pasterDrawable.getMinimumHeight());

        // Eight keys; the cell at page 0, index 0 is the text key, which the first-item check in
        // getView looks for.
        List<FunctionKeyData> pageOne = new ArrayList<>();
        pageOne.add(new FunctionKeyData(textDrawable, R.string.function_key_text, FunctionKeyData.KEY_TEXT));
        pageOne.add(new FunctionKeyData(barcodeDrawable, R.string.function_key_barcode, FunctionKeyData.KEY_BAR));
        pageOne.add(new FunctionKeyData(qrcodeDrawable, R.string.function_key_qrcode, FunctionKeyData.KEY_QR));
        pageOne.add(new FunctionKeyData(dateDrawable, R.string.function_key_date, FunctionKeyData.KEY_DATE));
        pageOne.add(new FunctionKeyData(imageDrawable, R.string.function_key_picture, FunctionKeyData.KEY_PICTURE));
        pageOne.add(new FunctionKeyData(pasterDrawable, R.string.text_sticker, FunctionKeyData.KEY_STICKER));
        pageOne.add(new FunctionKeyData(borderDrawable, R.string.function_key_wireframe, FunctionKeyData.KEY_BORDER));
        pageOne.add(new FunctionKeyData(scanDrawable, R.string.function_key_scan, FunctionKeyData.KEY_SCAN));
        List<FunctionKeyData> pageTwo = new ArrayList<>();
        pageTwo.add(new FunctionKeyData(rfidDrawable, R.string.function_key_rfid, FunctionKeyData.KEY_RFID));
        pageTwo.add(new FunctionKeyData(ocrDrawable, R.string.function_key_ocr, FunctionKeyData.KEY_OCR));
        pageTwo.add(new FunctionKeyData(excelDrawable, R.string.function_key_excel, FunctionKeyData.KEY_EXCEL));
        pageTwo.add(new FunctionKeyData(formDrawable, R.string.function_key_form, FunctionKeyData.KEY_FORM));
        pageTwo.add(new FunctionKeyData(serialDrawable, R.string.function_key_serial, FunctionKeyData.KEY_SERIAL));

        list.add(pageOne);
        list.add(pageTwo);
        return list;
    }

    /**
     * The page layout passed as resourceId must contain a GridView with id layout_grid.
     */
    static class PagerViewHolder extends RecyclerView.ViewHolder {
        GridView gridView;

        public PagerViewHolder(View view) {
            super(view);
            gridView = (GridView) view.findViewById(R.id.layout_grid);
        }
    }

    /**
     * The pages are fixed here, so getItemCount stays at two for the adapter's lifetime.
     */
    public FunctionKeyAdapter(Context context, int resourceId) {
        this.mContext = context;
        this.resourceId = resourceId;
        this.mPageList = createFunctionKeyDataList(context);
    }

    @NonNull
    @Override
    public PagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(resourceId, parent, false);
        return new PagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PagerViewHolder holder, int position) {

        // position indexes mPageList directly, so it runs from 0 to the number of pages minus one.
        List<FunctionKeyData> list = mPageList.get(position);
        if (mContext instanceof mainActivity) {
            mActivity = (mainActivity) mContext;
        }

        // A new GridAdapter on every bind means a recycled page view always shows the keys of the
        // page it is bound to.
        holder.gridView.setAdapter(new GridAdapter(list));
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are never enabled here, so the base value, RecyclerView.NO_ID, is returned.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return mPageList.size();
    }

    private class GridAdapter extends BaseAdapter {
        private final List<FunctionKeyData> list;

        public GridAdapter(List<FunctionKeyData> list) {
            this.list = list;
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
            // Every cell reports id 0; the grid's taps are handled by each button's own listener,
            // not by item ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FunctionKeyData data = list.get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflated without a parent; the cell layout must contain a Button with id
                // btn_function_1_1.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_menu_layout, null, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The icon goes above the label; its size comes from the bounds set in
            // createFunctionKeyDataList.
            viewHolder.button.setCompoundDrawables(null, data.drawable, null, null);
            viewHolder.button.setText(data.stringRes);
            // Compares object identity with the first key of the first page, the text key. Because
            // cells are recycled, firstItemView ends up as whichever cell last displayed that key.
            if (data == mPageList.get(0).get(0)) {
                firstItemView = convertView;
            }

            // The lambda captures this cell's data, and a new listener replaces the old one on
            // each getView, so a recycled button always acts for the key it now shows.
            viewHolder.button.setOnClickListener(view -> {

                if (isClickPrintBtn) {
                    return;
                }
                isClickPrintBtn = true;
                new Handler().postDelayed(() -> {
                    isClickPrintBtn = false;
                }, 500);
                
                // The default name stays when the text branch or the final else branch runs.
                String funName = "文本";
                // With a listener set, multi-select mode is exited first so the new element is not
                // added while several are selected, and the event name comes from functionName
                // rather than the branches below.
                if (onFunctionClickListener != null) {
                    if (onMultipleModeExitListener != null) {
                        onMultipleModeExitListener.onMultipleModeExit();
                    }
                    onFunctionClickListener.onFunctionClick(data.type);
                    funName = functionName(data.type);
                } else if (data.type == FunctionKeyData.KEY_TEXT) {
                    mActivity.functionTextClick();
                } else if (data.type == FunctionKeyData.KEY_BAR) {
                    mActivity.functionBarCodeClick();
                    funName = "一维码";
                } else if (data.type == FunctionKeyData.KEY_QR) {
                    mActivity.functionQRCodeClick();
                    funName = "二维码";
                } else if (data.type == FunctionKeyData.KEY_RFID) {
                    mActivity.functionRFIDCodeClick();
                    funName = "RFID";
                } else if (data.type == FunctionKeyData.KEY_OCR) {
                    mActivity.functionOCRClick();
                    funName = "OCR";
                } else if (data.type == FunctionKeyData.KEY_SCAN) {
                    mActivity.functionScanClick();
                    funName = "扫一扫";
                } else if (data.type == FunctionKeyData.KEY_EXCEL) {
                    mActivity.functionExcelClick();
                    funName = "文件导入";
                } else if (data.type == FunctionKeyData.KEY_FORM) {
                    mActivity.functionFormClick();
                    funName = "表格";
                } else if (data.type == FunctionKeyData.KEY_PICTURE) {
                    mActivity.functionGraphicClick();
                    funName = "图片";
                } else if (data.type == FunctionKeyData.KEY_BORDER) {
                    mActivity.functionBorderClick();
                    funName = "线框";
                } else if (data.type == FunctionKeyData.KEY_SERIAL) {
                    mActivity.functionWaterClick();
                    funName = "流水号";
                } else if (data.type == FunctionKeyData.KEY_DATE) {
                    mActivity.functionTimeClick();
                    funName = "日期";
                } else if (data.type == FunctionKeyData.KEY_MODEL) {
                    mActivity.functionModelClick();
                    funName = "模板";
                } else if (data.type == FunctionKeyData.KEY_STICKER) {
                    mActivity.functionStickerClick();
                    funName = "贴纸";
                } else {
                    mActivity.functionTextClick();
                }
                // Runs after both branches, so the event is logged whether the listener or
                // mainActivity handled the tap.
                FirebaseAnalyticsUtils.getInstance(mContext).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, funName);
            });
            return convertView;
        }
    }

    /**
     * Event name of a key type, the same names the mainActivity branch logs.
     */
    private static String functionName(int type) {
        // KEY_TEXT and any unlisted value fall to the default, the same name the click handler
        // starts with.
        switch (type) {
            case FunctionKeyData.KEY_BAR: return "一维码";
            case FunctionKeyData.KEY_QR: return "二维码";
            case FunctionKeyData.KEY_RFID: return "RFID";
            case FunctionKeyData.KEY_OCR: return "OCR";
            case FunctionKeyData.KEY_SCAN: return "扫一扫";
            case FunctionKeyData.KEY_EXCEL: return "文件导入";
            case FunctionKeyData.KEY_FORM: return "表格";
            case FunctionKeyData.KEY_PICTURE: return "图片";
            case FunctionKeyData.KEY_BORDER: return "线框";
            case FunctionKeyData.KEY_SERIAL: return "流水号";
            case FunctionKeyData.KEY_DATE: return "日期";
            case FunctionKeyData.KEY_MODEL: return "模板";
            case FunctionKeyData.KEY_STICKER: return "贴纸";
            default: return "文本";
        }
    }

    /**
     * Caches the cell's one Button so recycled cells skip findViewById.
     */
    private static class ViewHolder {
        Button button;

        public ViewHolder(View view) {
            button = (Button) view.findViewById(R.id.btn_function_1_1);
        }
    }
}
