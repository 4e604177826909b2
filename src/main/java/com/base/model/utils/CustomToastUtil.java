package com.base.model.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.model.R;

/**
 * 自定义toast
 */
public class CustomToastUtil {

    public static void showToast(Context context, int id, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(context.getResources().getString(id));
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
