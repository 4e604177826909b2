/*
 * Binds a list of M_Model templates to Android list rows, using one row layout and one set of
 * click actions for each ModelType, chosen at construction or through setModelType. getView
 * inflates a row, caches its child views in a ViewHolder kept as the row's tag, fills the row and
 * wires its controls to a TemplateItemListener. Each click handler reads its item back from the
 * clicked view's tag. For online and search rows, a position-keyed SparseIntArray holds each row's
 * download state. A click in state 0 calls the listener's download callback and marks the row 1,
 * and updateView later redraws that row's icons from the stored state.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.model.utils.NetWorkUtils;
import com.bumptech.glide.Glide;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.gif_view.GifView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;
import com.ixvodor.wewinprinterprofessional.helper.ImageLoader;

import java.util.List;

public class TemplateListViewAdapter extends BaseAdapter {
    /**
     * Keyed by list position, not by item, so its entries are only valid for the list they were
     * built from; entries are created lazily in getView and only for rows that have a download
     * icon.
     */
    private SparseIntArray downloadingHash = new SparseIntArray();//0:未下载，1:下载中，2：已经下载
    private List<M_Model> modelList;
    private ModelType modelType;
    private String selectedTemplateName = "";
    private TemplateItemListener templateItemListener;
    private Context context;
    private TemplateSimpleItemClickListener templateSimpleItemClickListener;


    /**
     * A null type falls back to common, so modelType is never null after construction and the
     * switch statements in getView always have a value to branch on.
     */
    public TemplateListViewAdapter(List<M_Model> _modelList, Context _mContext, TemplateItemListener _templateItemListener
            , ModelType _modelType) {
        super();
        this.context = _mContext;
        this.templateItemListener = _templateItemListener;
        this.modelList = _modelList;
        if (_modelType == null) {
            modelType = ModelType.common;
        } else {
            this.modelType = _modelType;
        }
    }

    /**
     * 设置点击事件
     */
    public void setTemplateSimpleItemClickListener(TemplateSimpleItemClickListener templateSimpleItemClickListener) {
        this.templateSimpleItemClickListener = templateSimpleItemClickListener;
    }

    /**
     * The download states are cleared because they are keyed by position, and position 3 of the
     * new list is a different template from position 3 of the old one.
     */
    public void setModelList(List<M_Model> modelList) {
        this.modelList = modelList;
        if (downloadingHash != null) {
            downloadingHash.clear();
        }
    }

    public void setModelType(ModelType modelType) {
        this.modelType = modelType;
    }

    /**
     * Returns the adapter's own map, so a caller that changes a state here changes what getView
     * and updateView draw next.
     */
    public SparseIntArray getDownloadingHash() {
        return downloadingHash;
    }

    public void setSelectedTemplateName(String _templateName) {
        selectedTemplateName = _templateName;
    }


    @Override
    public int getCount() {
        // A null list reports no rows, which is also the state after Recycle.
        return modelList == null ? 0 : modelList.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position is passed
        // straight to List.get.
        return modelList == null ? null : modelList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setModelList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            if (convertView == null) {
                // Starts at the downloaded layout, which is what simple rows keep because their
                // case below changes nothing.
                int layout = R.layout.template_downloaded_list_item;
                switch (this.modelType) {
                    case saved:
                        layout = R.layout.template_saved_list_item_new;
                        break;
                    case common:
                        layout = R.layout.template_common_list_item;
                        break;
                    case online:
                    case search:
                        layout = R.layout.template_cloud_undownload_list_item_new;
                        break;
                    case download:
                    default:
                        layout = R.layout.template_downloaded_list_item;
                        break;
                    case simple:
                        break;
                }
                // Inflated with no parent, so the list view attaches the row itself.
                convertView = LayoutInflater.from(context).inflate(layout, null);
                holder = new ViewHolder();
                // Only the views present in the chosen layout are looked up; any holder field not
                // set here stays null, and the binding code below checks each field for null
                // before using it. Simple is not listed, so it takes the default branch.
                switch (this.modelType) {
                    case saved:
                        holder.savedTemplateLayout = (LinearLayout) convertView.findViewById(R.id.savedTemplateLayout);
                        holder.btnEdit = (ImageButton) convertView.findViewById(R.id.templateEdit);
                        holder.btnShare = (ImageButton) convertView.findViewById(R.id.templateShare);
                        holder.btnDelete = (ImageButton) convertView.findViewById(R.id.templateDel);
                        holder.modelName = (TextView) convertView.findViewById(R.id.templateName);
                        holder.templateSaveName = (TextView) convertView.findViewById(R.id.templateSaveName);
                        holder.modelImage = (ImageView) convertView.findViewById(R.id.templateImage);
                        break;
                    case common:
                        holder.commonTemplateLayout = (LinearLayout) convertView.findViewById(R.id.commonTemplateLayout);
                        holder.modelName = (TextView) convertView.findViewById(R.id.templateName);
                        holder.modelImage = (ImageView) convertView.findViewById(R.id.templateImage);
                        holder.btnEdit = (ImageButton) convertView.findViewById(R.id.templateEdit);
                        holder.btnDelete = (ImageButton) convertView.findViewById(R.id.templateDel);
                        break;
                    case online:
                    case search:
                        holder.downloadLayout = (LinearLayout) convertView.findViewById(R.id.downloadLayout);
                        holder.searchTemplateShowLayout = (LinearLayout) convertView.findViewById(R.id.searchTemplateShowLayout);
                        holder.modelImage = (ImageView) convertView.findViewById(R.id.templateImage);
                        holder.modelName = (TextView) convertView.findViewById(R.id.templateName);
                        holder.btnDownload = (ImageView) convertView.findViewById(R.id.downloadStateImage);
                        holder.btnDownloading = (GifView) convertView.findViewById(R.id.downloadStateGif);
                        break;
                    case download:
                    default:
                        holder.downloadLayout = (LinearLayout) convertView.findViewById(R.id.downloadLayout);
                        holder.modelName = (TextView) convertView.findViewById(R.id.templateName);
                        holder.modelImage = (ImageView) convertView.findViewById(R.id.templateImage);
                        holder.btnEdit = (ImageButton) convertView.findViewById(R.id.templateEdit);
                        holder.btnDelete = (ImageButton) convertView.findViewById(R.id.templateDel);
                        break;
                }
                // The holder is stored on the view so the next reuse of this convertView skips the
                // findViewById calls.
                convertView.setTag(holder);
            } else {
                // A reused row keeps the layout and holder fields from the type in force when it
                // was inflated, even if setModelType has changed the type since.
                holder = (ViewHolder) convertView.getTag();
            }
        } catch (Exception e) {
            System.out.println("加载模板列表异常，原因" + e.getMessage());
        }
        // A null holder means inflation or lookup threw and was only printed, so the row is
        // returned without binding any data.
        if (holder == null) {
            return convertView;
        }
        M_Model item = (M_Model) getItem(position);
        Log.d("m_model", item.toString());
        // A get with default -1 tells a missing entry apart from state 0. The state is seeded only
        // once per position and only when the row has a download icon: a non-empty image stream
        // marks the row as downloaded (2), anything else as not downloaded (0). Later rebinds keep
        // a stored 1 or 2 instead of resetting it.
        if (downloadingHash.get(position, -1) == -1 && holder.btnDownload != null) {
            if (item.getImageStream() != null && !item.getImageStream().isEmpty())
            {
                downloadingHash.put(position, 2);
            } else {
                downloadingHash.put(position, 0);
            }
        }
        switch (this.modelType) {
            // Simple rows show the name and save name and react only to a click on the download
            // layout, which both reports the item as the chosen model and fires the simple click
            // callback.
            case simple:

                if (holder.modelName != null) {
                    holder.modelName.setText(item.getName());
                }
                if (holder.templateSaveName != null) {
                    // An empty save name shows the unknown string instead of a blank label.
                    if (item.getSaveName().isEmpty()) {
                        holder.templateSaveName.setText(R.string.unknown);
                    } else {
                        holder.templateSaveName.setText(item.getSaveName());
                    }
                }
                if (holder.downloadLayout != null) {
                    holder.downloadLayout.setTag(item);
                    holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnChangeModelListener(model);
                            }
                            // Fires after the model callback, without the item, so the owner can
                            // react to the click itself.
                            if (templateSimpleItemClickListener != null){
                                templateSimpleItemClickListener.setOnClickItemListener();
                            }
                        }
                    });
                }
                break;
            // Saved rows route clicks on the row and on the edit button to the history callbacks,
            // plus delete and share.
            case saved:
                if (holder.modelName != null) {
                    holder.modelName.setText(item.getName());
                }
                if (holder.templateSaveName != null) {
                    if (item.getSaveName().isEmpty()) {
                        holder.templateSaveName.setText(R.string.unknown);
                    } else {
                        holder.templateSaveName.setText(item.getSaveName());
                    }

                }
                if (holder.savedTemplateLayout != null) {
                    holder.savedTemplateLayout.setTag(item);
                    holder.savedTemplateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnChangeHistoryListener(model);
                            }
                        }
                    });
                }
                if (holder.modelImage != null) {
                    holder.modelImage.setTag(item);
                    // The preview is stored as a hex string in the model; it is converted to bytes
                    // and Glide decodes and loads them into the image view.
                    Glide.with(context).load(ByteHelper.HexString2Bytes(item.getImageStream())).into(holder.modelImage);
                }
                if (holder.btnEdit != null) {
                    holder.btnEdit.setTag(item);
                    holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnChangeHistoryListener(model);
                            }
                        }
                    });
                }
                if (holder.btnDelete != null) {
                    holder.btnDelete.setTag(item);
                    holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnDeleteHistoryListener(model);
                            }
                        }
                    });
                }
                if (holder.btnShare != null) {
                    holder.btnShare.setTag(item);
                    holder.btnShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnShareHistoryListener(model);
                            }
                        }
                    });
                }
                break;
            // Common rows send a row click, a download layout click and an edit click all to
            // setOnChangeModelListener; only delete goes to a different callback.
            case common:
                if (holder.modelName != null) {
                    holder.modelName.setText(item.getName());
                }
                if (holder.commonTemplateLayout != null) {
                    holder.commonTemplateLayout.setTag(item);
                    holder.commonTemplateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnChangeModelListener(model);
                            }
                        }
                    });
                }
                if (holder.downloadLayout != null) {
                    holder.downloadLayout.setTag(item);
                    holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnChangeModelListener(model);
                            }
                        }
                    });
                }
                if (holder.modelImage != null) {
                    holder.modelImage.setTag(item);
                    // Same hex-string preview path as saved rows.
                    Glide.with(context).load(ByteHelper.HexString2Bytes(item.getImageStream())).into(holder.modelImage);
                }
                if (holder.btnEdit != null) {
                    holder.btnEdit.setTag(item);
                    holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnChangeModelListener(model);
                            }
                        }
                    });
                }
                if (holder.btnDelete != null) {
                    holder.btnDelete.setTag(item);
                    holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnDeleteModelListener(model);
                            }
                        }
                    });
                }
                break;
            case online:
            case search:
                if (holder.modelName != null) {
                    holder.modelName.setText(item.getName());
                }
                if (holder.modelImage != null) {
                    holder.modelImage.setVisibility(View.VISIBLE);
                    // Online and search previews are loaded from the item's URL rather than from
                    // the hex stream.
                    Glide.with(context).load(item.getUrl()).into(holder.modelImage);
                }
                //自定义标签查询的没有结果，进行特殊处理
                if (item.getName().equals(context.getString(R.string.tip_no_filt_template))) {
                    if (holder.btnDownload != null) {
                        holder.btnDownload.setVisibility(View.GONE);
                    }
                    if (holder.modelImage != null) {
                        holder.modelImage.setVisibility(View.GONE);
                    }
                    return convertView;
                }
                if (holder.downloadLayout != null) {
                    holder.downloadLayout.setTag(item);
                    // The whole row view is captured so the download callback receives it and can
                    // later hand it back to updateView.
                    final View selectedView = convertView;
                    holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            // Items missing either the URL or the image stream ignore clicks;
                            // their icons are hidden further down for the same condition.
                            if (model.getUrl() == null || model.getImageStream() == null) {
                                return;
                            }
                            // A missing entry also reads as 0 here, since SparseIntArray.get
                            // returns 0 by default.
                            if (downloadingHash.get(position) == 0) {
                                //开始下载
                                if (!NetWorkUtils.isNetworkConnected(context) || !NetWorkUtils.isNetworkAvailable(context)) {
                                    DialogUtils.ToastMessage(context.getString(R.string.networkError), context);
                                    return;
                                }
                                // The state icons are looked up from the clicked download layout
                                // through its FrameLayout, swapping the static icon for the
                                // animated one at once without waiting for a rebind.
                                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
                                View downloadStateImage = frameLayout.findViewById(R.id.downloadStateImage);
                                View downloadStateGif = frameLayout.findViewById(R.id.downloadStateGif);
                                downloadStateImage.setVisibility(View.GONE);
                                downloadStateGif.setVisibility(View.VISIBLE);
                                if (templateItemListener != null) {
                                    templateItemListener.setOnDownloadModelListener(model, selectedView, position);
                                }
                                // The row is marked downloading only after the network check
                                // passes, so a failed check leaves it at 0 and a later click can
                                // retry.
                                downloadingHash.put(position, 1);
                            }
                            // Checked after the state 0 branch; since that branch sets 1, a first
                            // click never also opens the template, and only a row already in state
                            // 2 opens it.
                            if (downloadingHash.get(position) == 2) {
                                if (templateItemListener != null) {
                                    templateItemListener.setOnChangeModelListener(model);
                                }
                            }
                        }
                    });
                }
                // The animation is shown only while the row is in state 1; rows without a URL or
                // stream never show it.
                if (holder.btnDownloading != null) {
                    if (item.getUrl() == null || item.getImageStream() == null) {
                        holder.btnDownloading.setVisibility(View.GONE);
                    } else {
                        holder.btnDownloading.setGifResource(R.mipmap.icon_template_download_gif_96);
                        if (downloadingHash.get(position) == 1) {
                            holder.btnDownloading.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnDownloading.setVisibility(View.GONE);
                        }
                    }
                }
                // Static icon rule: hidden while downloading, the done icon for state 2, the
                // download icon otherwise, and hidden entirely for items missing a URL or stream.
                if (holder.btnDownload != null) {
                    if (item.getUrl() == null || item.getImageStream() == null) {
                        holder.btnDownload.setVisibility(View.GONE);
                    } else {
                        if (downloadingHash.get(position) == 1) {
                            holder.btnDownload.setVisibility(View.GONE);
                        } else {
                            if (downloadingHash.get(position) == 2) {
                                holder.btnDownload.setImageResource(R.drawable.icon_template_download_ok);
                            } else {
                                holder.btnDownload.setImageResource(R.drawable.icon_template_download);
                            }
                            holder.btnDownload.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Download rows, and any type without its own case, open the template from the row,
            // the download layout or the edit button, and delete through setOnDeleteModelListener.
            case download:
            default:
                if (holder.modelName != null) {
                    holder.modelName.setText(item.getName());
                }
                if (holder.commonTemplateLayout != null) {
                    holder.commonTemplateLayout.setTag(item);
                    holder.commonTemplateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnChangeModelListener(model);
                            }
                        }
                    });
                }
                if (holder.downloadLayout != null) {
                    holder.downloadLayout.setTag(item);
                    holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnChangeModelListener(model);
                            }
                        }
                    });
                }
                if (holder.modelImage != null) {
                    holder.modelImage.setTag(item);
                    Glide.with(context).load(ByteHelper.HexString2Bytes(item.getImageStream())).into(holder.modelImage);
                }
                if (holder.btnEdit != null) {
                    holder.btnEdit.setTag(item);
                    holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnChangeModelListener(model);
                            }
                        }
                    });
                }
                if (holder.btnDelete != null) {
                    holder.btnDelete.setTag(item);
                    holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            M_Model model = (M_Model) view.getTag();
                            if (templateItemListener != null) {
                                templateItemListener.setOnDeleteModelListener(model);
                            }
                        }
                    });
                }

                break;
        }
        return convertView;
    }

    /**
     * Clears the list in place, which is the same list object the caller passed in, then drops
     * both references and recycles the shared ImageLoader instance. After this getCount reports 0
     * and updateView returns at once.
     */
    public void Recycle() {
        if (modelList != null && !modelList.isEmpty()) {
            modelList.clear();
            modelList = null;
        }
        if (downloadingHash != null) {
            downloadingHash.clear();
            downloadingHash = null;
        }
        ImageLoader.getInstance(context).recycle();
    }


    /**
     * Caches the child views of one row; which fields are filled depends on the type used when the
     * row was inflated.
     */
    static class ViewHolder {
        LinearLayout downloadLayout;
        ImageView btnDownload;
        GifView btnDownloading;
        LinearLayout searchTemplateShowLayout;
        ImageView modelImage;
        TextView modelName;
        TextView templateSaveName;
        ImageButton btnEdit;
        ImageButton btnDelete;
        ImageButton btnShare;
        LinearLayout savedTemplateLayout;
        LinearLayout commonTemplateLayout;
    }

    /**
     * Redraws one row's download icons from its stored state, using the same rules as getView,
     * without rebinding the rest of the row.
     */
    public void updateView(View selectedView, int position) {
        if (selectedView == null) {
            return;
        }
        // Positions with no stored state are skipped.
        if (downloadingHash == null || downloadingHash.indexOfKey(position) < 0) {
            return;
        }
        // The view's tag must hold a holder with both download views, which only rows built for
        // the online or search types fill in.
        ViewHolder holder = (ViewHolder) selectedView.getTag();
        //0:未下载，1:下载中，2：已经下载
        holder.btnDownloading.setGifResource(R.mipmap.icon_template_download_gif_96);
        if (downloadingHash.get(position) == 1) {
            holder.btnDownloading.setVisibility(View.VISIBLE);
        } else {
            holder.btnDownloading.setVisibility(View.GONE);
        }
        if (downloadingHash.get(position) == 1) {
            holder.btnDownload.setVisibility(View.GONE);
        } else {
            if (downloadingHash.get(position) == 2) {
                holder.btnDownload.setImageResource(R.drawable.icon_template_download_ok);
            } else {
                holder.btnDownload.setImageResource(R.drawable.icon_template_download);
            }
            holder.btnDownload.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Callbacks the owning screen implements; each receives the M_Model read from the clicked
     * view's tag. The download callback also gets the row view and position so the row can be
     * passed back to updateView.
     */
    public interface TemplateItemListener {
        public void setOnChangeModelListener(M_Model model);

        public void setOnDeleteModelListener(M_Model model);

        public void setOnDownloadModelListener(M_Model model, View selectView, int position);

        public void setOnChangeHistoryListener(M_Model model);

        public void setOnDeleteHistoryListener(M_Model model);

        public void setOnPrintHistoryListener(M_Model model);

        public void setOnShareHistoryListener(M_Model model);
    }

    /**
     * Called by simple rows after the model callback, with no arguments.
     */
    public interface TemplateSimpleItemClickListener {
        public void setOnClickItemListener();
    }

    /**
     * Each type selects a row layout, the views cached in its holder and the click handlers bound
     * in getView; the numbers run from 0 for saved to 5 for simple.
     */
    public enum ModelType {
        saved(0),
        common(1),
        download(2),
        online(3),
        search(4),
        simple(5);
        private final int value;

        ModelType(int number) {
            this.value = number;
        }

        /**
         * Returns the number given to the constant, from 0 to 5.
         */
        public int getValue() {
            return value;
        }
    }

}
