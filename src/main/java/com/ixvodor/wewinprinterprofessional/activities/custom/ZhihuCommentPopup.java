package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;

/**
 * Bottom sheet shown with a scanned code: it offers to add the code to the label as text, a
 * barcode or a QR code. The choice goes to the editor's scanResultCreateView (0 text, 1 barcode,
 * 2 QR code, 3 cancel), which also dismisses this sheet.
 */
public class ZhihuCommentPopup extends BottomPopupView {
    private final String scanResult;

    public ZhihuCommentPopup(@NonNull Context context, String scanResult) {
        super(context);
        this.scanResult = scanResult;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView resultTextView = findViewById(R.id.resultTextView);
        resultTextView.setText(scanResult);
        findViewById(R.id.textButton).setOnClickListener(v -> choose(0));
        findViewById(R.id.barcodeButton).setOnClickListener(v -> choose(1));
        findViewById(R.id.qrcodeButton).setOnClickListener(v -> choose(2));
        findViewById(R.id.cancelButton).setOnClickListener(v -> choose(3));
    }

    private void choose(int type) {
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).scanResultCreateView(scanResult, type);
        } else {
            dismiss();
        }
    }
}
