/*
 * Shows image categories as a list of buttons built from strings of the form "value,name", with
 * the selected one drawn in the theme's highlight colour. A tap clears every selection, marks the
 * tapped category, hands its value to GraphicClassAdapterListener and redraws the list. Selection
 * from outside only comes from comparing each value with selectedClassName inside initData. So
 * setSelectedClassName must be called before setClassNameList for the chosen category to appear
 * highlighted.
 */
package com.ixvodor.wewinprinterprofessional.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ixvodor.wewinprinterprofessional.R;

import java.util.ArrayList;
import java.util.List;

public class GraphicClassListAdapter extends BaseAdapter {
    /**
     * Held so the click listener can call notifyDataSetChanged on this adapter.
     */
    private GraphicClassListAdapter adapter = this;
    private Context Context;
    private List<ButtonAttribute> buttonAttributeList;
    private GraphicClassAdapterListener graphicClassListener;
    private String selectedClassName;

    /**
     * One category button: its display name, its value and whether it is currently highlighted.
     */
    class ButtonAttribute {
        private boolean isSelected = false;
        private String className = "";
        private String classValue = "";

        ButtonAttribute() {
        }

        private boolean isSelected() {
            return this.isSelected;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }

        public String getClassName() {
            return this.className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassValue() {
            return this.classValue;
        }

        private void setClassValue(String classValue) {
            this.classValue = classValue;
        }
    }

    /**
     * Receives the tapped category's value, the part before the comma, not the display name.
     */
    public interface GraphicClassAdapterListener {
        void setOnClickListener(String className);
    }

    private class ViewHolder {
        private Button graphicClassListItemB;

        private ViewHolder() {
        }
    }

    public GraphicClassListAdapter(String[] classNameList, Context mContext, GraphicClassAdapterListener _graphicClassListener) {
        this.buttonAttributeList = new ArrayList<>();
        this.Context = mContext;
        this.graphicClassListener = _graphicClassListener;
        initData(classNameList);
    }

    /**
     * Only stores the value; no rows change until the next initData call.
     */
    public void setSelectedClassName(String name) {
        this.selectedClassName = name;
    }

    public void setClassNameList(String[] classNameList) {
        initData(classNameList);
    }

    /**
     * A null array leaves the current rows in place. Each item is split at its first comma only:
     * "12,Animals" gives value "12" and name "Animals", and "3,a,b" gives value "3" and name
     * "a,b". An item with no comma throws ArrayIndexOutOfBoundsException when index 1 is read.
     */
    private void initData(String[] itemsList) {

        if (itemsList == null) {
            return;
        }

        this.buttonAttributeList.clear();
        for (String item : itemsList) {
            ButtonAttribute attribute = new ButtonAttribute();
            String className = item.split(",", 2)[1];
            String classValue = item.split(",", 2)[0];
            attribute.setClassName(className);
            attribute.setClassValue(classValue);
            // A null selectedClassName matches no value, so every row starts unselected.
            if (classValue.equals(this.selectedClassName)) {
                attribute.setSelected(true);
            } else {
                attribute.setSelected(false);
            }
            this.buttonAttributeList.add(attribute);
        }
    }

    public int getCount() {
        return this.buttonAttributeList.size();
    }

    public Object getItem(int i) {
        return i < this.buttonAttributeList.size() ? this.buttonAttributeList.get(i) : null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ButtonAttribute buttonAttribute = (ButtonAttribute) getItem(i);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.Context).inflate(R.layout.graphic_class_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.graphicClassListItemB = (Button) convertView.findViewById(R.id.graphicClassListItemB);
            // Attached once per inflated view. It finds its row through the button's tag, which is
            // reset on every bind, so a recycled button always acts on the row it currently shows.
            viewHolder.graphicClassListItemB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Clearing every row before marking one keeps at most one category
                    // highlighted.
                    for (ButtonAttribute attribute : GraphicClassListAdapter.this.buttonAttributeList) {
                        attribute.setSelected(false);
                    }
                    ButtonAttribute attribute = (ButtonAttribute) view.getTag();
                    attribute.setSelected(true);
                    GraphicClassListAdapter.this.graphicClassListener.setOnClickListener(attribute.getClassValue());
                    GraphicClassListAdapter.this.adapter.notifyDataSetChanged();
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.graphicClassListItemB.setTag(buttonAttribute);
        viewHolder.graphicClassListItemB.setText(buttonAttribute.getClassName());
        // The selected and unselected colours come from indexes 9 and 11 of the theme's
        // MyThemeAttr values, falling back to main_color and dark_grey. The array is recycled once
        // both reads are done.
        TypedArray attrTypedArray = this.Context.obtainStyledAttributes(R.styleable.MyThemeAttr);
        if (buttonAttribute.isSelected()) {
            viewHolder.graphicClassListItemB.setTextColor(attrTypedArray.getColor(9, this.Context.getResources().getColor(R.color.main_color)));
        } else {
            viewHolder.graphicClassListItemB.setTextColor(attrTypedArray.getColor(11, this.Context.getResources().getColor(R.color.dark_grey)));
        }
        attrTypedArray.recycle();
        return convertView;
    }
}
