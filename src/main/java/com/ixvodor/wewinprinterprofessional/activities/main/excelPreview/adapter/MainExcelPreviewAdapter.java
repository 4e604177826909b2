/*
 * Binds each Excel preview row, then draws the row's bitmap scaled to the image view's width with
 * its aspect ratio kept, and loads the copy through Glide.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.adapter;

import android.graphics.Bitmap;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewItemModel;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutItemMainExcelPreviewBinding;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class MainExcelPreviewAdapter extends BindingRecyclerViewAdapter {
    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, Object item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        // The casts assume every row uses the preview item layout and holds a
        // MainExcelPreviewItemModel.
        LayoutItemMainExcelPreviewBinding itemBinding = (LayoutItemMainExcelPreviewBinding) binding;
        MainExcelPreviewItemModel itemModel = (MainExcelPreviewItemModel) item;
        // Posting defers the work until after the view is laid out, so getWidth is read once it
        // has been measured.
        itemBinding.imagePreview.post(() -> {
            int w = itemBinding.imagePreview.getWidth();
            // scale is width over height; for example, an 800x400 bitmap gives 2.0, so a view 300
            // px wide gets a 300x150 copy.
            float scale = ((float) itemModel.bitmap.get().getWidth()) / itemModel.bitmap.get().getHeight();
            Bitmap bitmap = Bitmap.createScaledBitmap(itemModel.bitmap.get(), w, (int) (w / scale), true);
            Glide.with(itemBinding.imagePreview.getContext()).asBitmap().load(bitmap).into(itemBinding.imagePreview);
        });
    }
}
