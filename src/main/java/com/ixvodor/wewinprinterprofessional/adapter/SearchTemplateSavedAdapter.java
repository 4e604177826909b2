/*
 * Shows saved templates found by a search and passes each row's actions to a listener.
 * onBindViewHolder fills in the name, save name, time and preview. It tags the row area and the
 * edit, delete and share views with the row's model, and sets click handlers that read the model
 * back from the clicked view. Both the row area and the edit view open the template; delete and
 * share each have their own callback. setModelList swaps the rows, and the caller must notify the
 * change.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果中的已保存模板列表Adapter：点击或编辑打开模板，另可删除、分享
 */
public class SearchTemplateSavedAdapter extends RecyclerView.Adapter<SearchTemplateSavedAdapter.MyViewHolder> {
    /**
     * Starts empty; a null list set later counts as zero rows.
     */
    private List<M_Model> modelList = new ArrayList<>();
    private final Context context;
    private SearchSavedTemplateListener templateItemListener;

    public SearchTemplateSavedAdapter(Context context) {
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View savedTemplateShowLayout;
        ImageView modelImage;
        TextView modelName;
        TextView templateSaveName;
        TextView templateSaveTime;
        View btnEdit;
        View btnDelete;
        View btnShare;

        public MyViewHolder(View itemView) {
            super(itemView);
            savedTemplateShowLayout = itemView.findViewById(R.id.savedTemplateShowLayout);
            modelImage = itemView.findViewById(R.id.templateImage);
            modelName = itemView.findViewById(R.id.templateName);
            templateSaveName = itemView.findViewById(R.id.templateSaveName);
            templateSaveTime = itemView.findViewById(R.id.templateSaveTime);
            btnEdit = itemView.findViewById(R.id.templateEdit);
            btnDelete = itemView.findViewById(R.id.templateDel);
            btnShare = itemView.findViewById(R.id.templateShare);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_saved_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        M_Model model = modelList.get(position);
        holder.modelName.setText(model.getName());
        // An empty save name shows the "unknown" text.
        holder.templateSaveName.setText(model.getSaveName() == null || model.getSaveName().isEmpty()
                ? context.getString(R.string.unknown) : model.getSaveName());
        // The create time is shown as stored, without formatting.
        holder.templateSaveTime.setText(model.getCreateTime());
        // The stored image is hex text, turned into bytes for Glide.
        Glide.with(context).load(ByteHelper.HexString2Bytes(model.getImageStream())).into(holder.modelImage);
        // All four views carry the bound model, so each handler sends the model the holder shows
        // at click time, even after recycling.
        holder.savedTemplateShowLayout.setTag(model);
        holder.btnEdit.setTag(model);
        holder.btnDelete.setTag(model);
        holder.btnShare.setTag(model);
        // One listener is shared by the row area and the edit view, so both open the template the
        // same way.
        View.OnClickListener openListener = v -> {
            if (templateItemListener != null) {
                templateItemListener.setOnChangeHistoryListener((M_Model) v.getTag());
            }
        };
        holder.savedTemplateShowLayout.setOnClickListener(openListener);
        holder.btnEdit.setOnClickListener(openListener);
        // Only reports the delete; removing the row and notifying the adapter are left to the
        // listener.
        holder.btnDelete.setOnClickListener(v -> {
            if (templateItemListener != null) {
                templateItemListener.setOnDeleteHistoryListener((M_Model) v.getTag());
            }
        });
        holder.btnShare.setOnClickListener(v -> {
            if (templateItemListener != null) {
                templateItemListener.setOnShareHistoryListener((M_Model) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return modelList == null ? 0 : modelList.size();
    }

    /**
     * Replaces the rows; the caller notifies the change.
     */
    public void setModelList(List<M_Model> mModelList) {
        // Stored by reference, not copied; later changes to the list show after the caller
        // notifies.
        modelList = mModelList;
    }

    public void setTemplateItemListener(SearchSavedTemplateListener _templateItemListener) {
        // May be null, and then every click is ignored.
        templateItemListener = _templateItemListener;
    }
}
