/*
 * Binds a list of M_Model templates into RecyclerView rows inflated from
 * template_common_list_item. Each row shows the model's name and an image that Glide loads from
 * the bytes ByteHelper.HexString2Bytes produces from getImageStream. Each clickable view stores
 * its row's model in its tag, and its click handler reads the model back from the tag. The delete
 * button forwards the model to setOnDeleteModelListener; every other clickable view forwards it to
 * setOnChangeModelListener. Holder fields whose views are not looked up stay null, and binding
 * skips them.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvodor.gif_view.GifView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板列表Adapter
 */
public class SearchTemplateCommonAdapter extends RecyclerView.Adapter<SearchTemplateCommonAdapter.MyViewHolder>
{
    /**
     * Held by reference, not copied. getItemCount treats null as empty, but onBindViewHolder
     * indexes it directly.
     */
    private List<M_Model> modelList;
    private Context context;
    /**
     * May be null, in which case clicks do nothing.
     */
    private SearchCommonTempeListener templateItemListener;       //Item子项内部组件监听

    //构造函数
    public SearchTemplateCommonAdapter(Context context)
    {
        modelList = new ArrayList<>();
        this.context=context;
    }

    //传参构造函数
    public SearchTemplateCommonAdapter(Context context , List<M_Model> mModelList)
    {
        modelList = new ArrayList<>();
        // The freshly created list is discarded; the adapter keeps the caller's list itself, which
        // may be null.
        modelList = mModelList;
        this.context=context;
    }

    /**
     * 建立ViewHolder，这里一般写item的R.id
     * 类似BaseAdapter的ViewHolder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout searchTemplateShowLayout;
        LinearLayout downloadLayout;
        LinearLayout commonTemplateLayout;
        LinearLayout savedTemplateLayout;

        TextView templateSaveName;
        TextView modelName;
        ImageView btnDownload;
        ImageButton btnShare;


        ImageButton btnEdit;
        ImageButton btnDelete;
        ImageView modelImage;
        GifView btnDownloading;



        /**
         * Only commonTemplateLayout, modelName, modelImage, btnEdit and btnDelete are looked up.
         * Every other field keeps its default null.
         */
        public MyViewHolder(View itemView)
        {
            super(itemView);
            commonTemplateLayout=itemView.findViewById(R.id.commonTemplateLayout);
            modelName = itemView.findViewById(R.id.templateName);
            modelImage=itemView.findViewById(R.id.templateImage);

            btnEdit=itemView.findViewById(R.id.templateEdit);
            btnDelete=itemView.findViewById(R.id.templateDel);
        }
    }

    /**
     * 填充Item的布局
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_common_list_item,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * 对出现的Item进行一系列的init
     * 与ListView的getView()类似
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final M_Model model = modelList.get(position);
        if(holder.modelName!=null){
            holder.modelName.setText(model.getName());
        }
        if(holder.commonTemplateLayout!=null){
            // The tag is reset on every bind, so a recycled holder's click reports the model it
            // currently shows, not an earlier one.
            holder.commonTemplateLayout.setTag(model);
            holder.commonTemplateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    M_Model getModel = (M_Model) v.getTag();
                    if (null != templateItemListener) {
                        templateItemListener.setOnChangeModelListener(getModel);
                    }
                }
            });
        }
        if(holder.downloadLayout!=null){
            holder.downloadLayout.setTag(model);
            holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    M_Model getModel = (M_Model) v.getTag();
                    if (null != templateItemListener) {
                        templateItemListener.setOnChangeModelListener(getModel);
                    }
                }
            });
        }
        if(holder.modelImage!=null){
            holder.modelImage.setTag(model);
            // Glide uses the context passed to the constructor and treats the byte array as
            // encoded image data.
            Glide.with(context).load(ByteHelper.HexString2Bytes(model.getImageStream())).into(holder.modelImage);

        }
        if(holder.btnEdit!=null){
            holder.btnEdit.setTag(model);
            holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    M_Model getModel = (M_Model) v.getTag();
                    if (null != templateItemListener) {
                        templateItemListener.setOnChangeModelListener(getModel);
                    }
                }
            });
        }
        if(holder.btnDelete!=null){
            holder.btnDelete.setTag(model);
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    M_Model getModel = (M_Model) v.getTag();
                    if (null != templateItemListener) {
                        // Only the delete button uses the delete callback; the layout and edit
                        // clicks all report a change.
                        templateItemListener.setOnDeleteModelListener(getModel);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (modelList != null)
        {
            return modelList.size();
        } else {
            return 0;
        }
    }

    /**
     *
     * 设置对应模板的内容List
     * @param mModelList    对应模板内容
     */
    public void setModelList(List<M_Model> mModelList)
    {
        // Only swaps the reference; the RecyclerView is not notified here, so rows already drawn
        // keep the old content until the caller triggers a refresh.
        modelList=mModelList;
    }


    /**
     * 设置模板内容点击监听接口
     *
     * @param _templateItemListener 模板内容点击监听
     */
    public void setTemplateItemListener(SearchCommonTempeListener _templateItemListener)
    {
        // Read when a click happens, so setting it after rows are bound still takes effect.
        templateItemListener = _templateItemListener;
    }

}
