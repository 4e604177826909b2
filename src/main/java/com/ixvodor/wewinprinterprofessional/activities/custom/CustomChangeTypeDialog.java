/*
 * A bottom sheet that lists string options and reports the tapped one. The caller passes the
 * option list and a selection callback to the constructor. The popup library builds the layout
 * from getImplLayoutId and then calls onCreate, which wires the list adapter and the cancel text.
 * Choosing an item runs the callback and then closes the sheet, while cancel only closes it.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.adapter.PopupViewStringAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomChangeTypeDialog extends BottomPopupView {
    private TextView titleTV,cancelTV;
    private VerticalRecyclerView contentRV;
    private String contentData;
    /**
     * Replaced by the constructor argument, which is handed to the adapter as is, so later changes
     * made by the caller to that list reach the adapter.
     */
    private List<Map<String,Object>> typeList=new ArrayList<>();
    /**
     * May be null; a selection then just closes the sheet.
     */
    private OnClickListener onClickListener;
    private Context context;

    public CustomChangeTypeDialog(@NonNull Context context, List<Map<String,Object>> typeList, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.typeList = typeList;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleTV = findViewById(R.id.tv_title);
        contentRV = findViewById(R.id.recyclerView);
        cancelTV = findViewById(R.id.tv_cancel);

        // The title is fixed to a string resource, so a caller cannot change it.
        titleTV.setText(context.getText(R.string.excel_select_format));
        //调整内容列表
        PopupViewStringAdapter contentAdapter = new PopupViewStringAdapter(context, typeList);
        contentAdapter.setOnItemClickListener(new PopupViewStringAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String data) {
                // The callback runs before dismiss(), so it receives the index and text while the
                // sheet is still open.
                if (onClickListener!=null){
                    onClickListener.onSelected(index, data);
                }
                dismiss();
            }
        });
        contentRV.setAdapter(contentAdapter);

        //关闭页面
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    //关闭时的回调
    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    //显示时的回调
    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 70% of the screen height; on a 2000 px screen the list stops growing
        // at 1400 px and scrolls beyond that.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_list_popup_layout;
    }

    public interface OnClickListener{
        void onSelected(int index,String data);
    }
}
