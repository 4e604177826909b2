/*
 * Shows online templates from a search, each with a download state kept by position in
 * downloadingHash. setModelList swaps in new rows and clears all states. onBindViewHolder seeds a
 * row's state, binds its name and preview, and attaches a click handler. In state 0 that handler
 * checks the network, marks the row 1, redraws it and hands it to the listener to download. In
 * state 2 it asks the listener to use the template, and in state 1 it does nothing.
 * getDownloadingHash exposes the same map, so the download's handler can change a row's state and
 * redraw it with updateView.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.utils.NetWorkUtils;
import com.bumptech.glide.Glide;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.gif_view.GifView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果中的在线模板列表Adapter：未下载的模板点击后下载，下载完成后点击使用
 */
public class SearchTemplateOnlineAdapter extends RecyclerView.Adapter<SearchTemplateOnlineAdapter.MyViewHolder> {
    /**
     * Starts empty; setModelList may replace it with null, which getItemCount treats as no rows.
     */
    private List<M_Model> modelList = new ArrayList<>();
    private final Context context;
    private SearchOnlineTempeListener templateItemListener;
    /**
     * Download state per position: 0 not downloaded, 1 downloading, 2 downloaded.
     */
    private final SparseIntArray downloadingHash = new SparseIntArray();

    public SearchTemplateOnlineAdapter(Context context) {
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View downloadLayout;
        ImageView modelImage;
        TextView modelName;
        ImageView btnDownload;
        /**
         * Animated icon, visible only while the row's state is 1.
         */
        GifView btnDownloading;

        public MyViewHolder(View itemView) {
            super(itemView);
            downloadLayout = itemView.findViewById(R.id.downloadLayout);
            modelImage = itemView.findViewById(R.id.templateImage);
            modelName = itemView.findViewById(R.id.templateName);
            btnDownload = itemView.findViewById(R.id.downloadStateImage);
            btnDownloading = itemView.findViewById(R.id.downloadStateGif);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_search_online_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        M_Model model = modelList.get(position);
        // A row's state is seeded the first time it is bound: a stored image counts as downloaded.
        if (downloadingHash.get(position, -1) == -1) {
            // For example, an image stream of "ab01" seeds 2 (downloaded), while null or "" seeds
            // 0.
            downloadingHash.put(position, model.getImageStream() != null && !model.getImageStream().isEmpty() ? 2 : 0);
        }
        // The name and image views are checked for null; a row without one of them just skips it.
        if (holder.modelName != null) {
            holder.modelName.setText(model.getName());
        }
        if (holder.modelImage != null) {
            Glide.with(context).load(model.getUrl()).into(holder.modelImage);
        }
        // The click reads the model from the tag, which every bind updates, so a recycled holder
        // acts on the model it now shows.
        holder.downloadLayout.setTag(model);
        holder.downloadLayout.setOnClickListener(v -> {
            M_Model getModel = (M_Model) v.getTag();
            // States are keyed by position, so the current adapter position is used; the bind
            // position could be stale.
            int adapterPosition = holder.getAdapterPosition();
            // Rows that are being removed, or whose model has no URL, ignore clicks.
            if (adapterPosition == RecyclerView.NO_POSITION || getModel.getUrl() == null) {
                return;
            }
            // get without a default returns 0 for a position that has no state, so such a row
            // counts as not downloaded.
            if (downloadingHash.get(adapterPosition) == 0) {
                if (!NetWorkUtils.isNetworkConnected(context)) {
                    DialogUtils.ToastMessage(context.getString(R.string.networkError), context);
                    return;
                }
                // Marked as downloading before the callback, so another click during the download
                // matches neither branch and is ignored.
                downloadingHash.put(adapterPosition, 1);
                // Redrawn at once so the animation appears before the listener starts its work.
                updateView(holder, adapterPosition);
                if (templateItemListener != null) {
                    // The holder and position are handed over so the listener can redraw this same
                    // row when the download ends.
                    templateItemListener.setOnDownloadModelListener(getModel, holder, adapterPosition);
                }
            } else if (downloadingHash.get(adapterPosition) == 2) {
                if (templateItemListener != null) {
                    templateItemListener.setOnChangeModelListener(getModel);
                }
            }
        });
        // Each bind redraws the icons, so a recycled holder never keeps the previous row's state.
        updateView(holder, position);
    }

    @Override
    public int getItemCount() {
        return modelList == null ? 0 : modelList.size();
    }

    /**
     * Replaces the rows and forgets their download states; the caller notifies the change.
     */
    public void setModelList(List<M_Model> mModelList) {
        modelList = mModelList;
        // States follow positions, not models, so keeping them would give old states to the new
        // models at the same places.
        downloadingHash.clear();
    }

    public void setTemplateItemListener(SearchOnlineTempeListener _templateItemListener) {
        templateItemListener = _templateItemListener;
    }

    public SparseIntArray getDownloadingHash() {
        // Returns the live map, not a copy; a change shows on screen after updateView or a rebind.
        return downloadingHash;
    }

    /**
     * Shows the row's download state: the animation while downloading, otherwise the download or
     * done icon.
     */
    public void updateView(MyViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // A position with no state is drawn as 0, showing the download icon.
        int state = downloadingHash.get(position, 0);
        if (holder.btnDownloading != null) {
            holder.btnDownloading.setGifResource(R.mipmap.icon_template_download_gif_96);
            // State 1 shows only the animation, 2 shows only the done icon, and 0 shows only the
            // download icon.
            holder.btnDownloading.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
        if (holder.btnDownload != null) {
            if (state == 1) {
                holder.btnDownload.setVisibility(View.GONE);
            } else {
                holder.btnDownload.setImageResource(state == 2 ? R.drawable.icon_template_download_ok : R.drawable.icon_template_download);
                holder.btnDownload.setVisibility(View.VISIBLE);
            }
        }
    }
}
