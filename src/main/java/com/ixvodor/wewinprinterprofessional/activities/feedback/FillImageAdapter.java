/*
 * Data-binding RecyclerView adapter for the feedback image grid that adds a shared delete mode.
 * Each bind loads the placeholder drawable with Glide and sends image clicks to the item model
 * with the row position. The delete icon shows only on real images and only while delete mode is
 * on.
 */
package com.ixvodor.wewinprinterprofessional.activities.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.FillImageBean;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class FillImageAdapter extends BindingRecyclerViewAdapter {
    private boolean isShowDelete = false;

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        // Rebinds every row so each delete icon follows the new flag.
        notifyDataSetChanged();
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, Object item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        FillReportProblmeItemModel model = (FillReportProblmeItemModel) item;
        FillImageBean imageBean = model.mImageBean.get();
        ImageView imageView = binding.getRoot().findViewById(R.id.image_load);
        // Only the placeholder has a non-zero getLastRes; real images have 0 and get no Glide load
        // here.
        if (imageBean.getLastRes() != 0) {
            Glide.with(binding.getRoot().getContext()).load(imageBean.getLastRes()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onItemtClick(position);
            }
        });
        ImageView delete = binding.getRoot().findViewById(R.id.image_delete);
        if (isShowDelete && imageBean.getLastRes() == 0)
            delete.setVisibility(View.VISIBLE);
        else delete.setVisibility(View.GONE);
    }
}
