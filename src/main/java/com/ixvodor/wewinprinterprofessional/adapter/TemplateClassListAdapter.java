package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons of the template classes not yet downloaded, one selected at a time. An item is
 * "value,name" (split at the first comma) or a bare class used as both; the listener receives the
 * value.
 */
public class TemplateClassListAdapter extends BaseAdapter {
    /**
     * The class selected when the class page first opens.
     */
    private static final String DEFAULT_CLASS_VALUE = "universalTemplates";

    private final Context context;
    private final TemplateClassAdapterListener templateClassAdapterListener;
    private final List<String> classValues = new ArrayList<>();
    private final List<String> classNames = new ArrayList<>();
    private int selectedPosition = -1;

    public interface TemplateClassAdapterListener {
        void setOnClickListener(String className);
    }

    public TemplateClassListAdapter(ArrayList<String> classNameList, Context context, TemplateClassAdapterListener listener) {
        this.context = context;
        this.templateClassAdapterListener = listener;
        setClassNameList(classNameList);
    }

    /**
     * Replaces the classes and clears the selection; the caller notifies the change.
     */
    public void setClassNameList(List<String> classNameList) {
        classValues.clear();
        classNames.clear();
        selectedPosition = -1;
        if (classNameList == null) {
            return;
        }
        for (String item : classNameList) {
            String[] parts = item.split(",", 2);
            classValues.add(parts[0]);
            classNames.add(parts.length > 1 ? parts[1] : parts[0]);
        }
    }

    /**
     * Marks the default class's button as selected (the first one when it is not in the list).
     */
    public void setButtonSelected() {
        int index = classValues.indexOf(DEFAULT_CLASS_VALUE);
        selectedPosition = index >= 0 ? index : (classValues.isEmpty() ? -1 : 0);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classValues.size();
    }

    @Override
    public Object getItem(int position) {
        return classValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.template_cloud_undownload_class_list_item, parent, false);
            Button button = convertView.findViewById(R.id.templateClassButton);
            // The row's position is read from the tag at click time, so recycled rows act on the
            // class they currently show.
            button.setOnClickListener(v -> {
                int clicked = (int) v.getTag();
                selectedPosition = clicked;
                notifyDataSetChanged();
                if (templateClassAdapterListener != null) {
                    templateClassAdapterListener.setOnClickListener(classValues.get(clicked));
                }
            });
        }
        Button button = convertView.findViewById(R.id.templateClassButton);
        button.setTag(position);
        button.setText(classNames.get(position));
        button.setSelected(position == selectedPosition);
        button.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.main_color : R.color.dark_grey));
        return convertView;
    }
}
