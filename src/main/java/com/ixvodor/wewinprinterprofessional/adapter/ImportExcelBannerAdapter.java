/*
 * Feeds a banner with import-guide steps, each shown as an image, a step title and a text.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.ImportExcelStepBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImportExcelBannerAdapter extends BannerAdapter<ImportExcelStepBean, ImportExcelBannerAdapter.BannerViewHolder> {
    private Context context;
    private List<ImportExcelStepBean> dataList;

    public ImportExcelBannerAdapter(List<ImportExcelStepBean> datas) {
        super(datas);
        dataList = datas;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout is inflated into the parent without attaching it, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.import_excel_guide_layout_item, parent, false);
        context = parent.getContext();
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ImportExcelStepBean data, int position, int size) {
        // The image is passed to Glide as an Integer, which Glide loads as an Android resource id.
        Glide.with(holder.itemView)
                .load(Integer.valueOf(data.getImageRes()))
                .into(holder.contentImageView);
        holder.titleView.setText(data.getTitle());
        holder.contextTextView.setText(data.getContent());
    }

    /**
     * Holds the step image, title and text views found once per inflated item.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImageView;
        public TextView titleView, contextTextView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            contentImageView = itemView.findViewById(R.id.importExcelGuideContentImage);
            titleView = itemView.findViewById(R.id.importExcelGuideContentStep);
            contextTextView = itemView.findViewById(R.id.importExcelGuideContentText);
        }
    }
}
