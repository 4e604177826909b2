/*
 * Keeps one instance of each kind of attribute object (view, text, image, sticker, line, code,
 * barcode, data source, form, time text, watermark text, RFID) plus a row-by-column grid of form
 * item attributes, all created with defaults in the constructor and replaceable through setters.
 * Grid cells are created on demand when they are looked up or set, gaps are filled with fresh
 * items, and the two remove methods trim the last column or the last row. A property-change
 * listener given to the manager is pushed down into the sub-attributes and the grid cells. Deep
 * copies are made through Java serialization, which drops the transient listeners, so a copy needs
 * its listeners set again before it reports changes.
 */
package com.ixvodor.views_editor_layout.views.child_view;

import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeAttribute;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeBarAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.image_view.CustomImageAttribute;
import com.ixvodor.views_editor_layout.views.child_view.line_view.CustomLineAttribute;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidAttribute;
import com.ixvodor.views_editor_layout.views.child_view.sticker_view.CustomStickerAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextTimeAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextWaterAttribute;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomAllAttributeManager implements Serializable {
    /*默认的属性配置类*/
    /*==============================================================================================*/
    private CustomViewAttribute mCustomViewAttribute;
    private CustomTextAttribute mCustomTextAttribute;
    private CustomImageAttribute mCustomImageAttribute;
    private CustomStickerAttribute mCustomStickerAttribute;
    private CustomLineAttribute mCustomLineAttribute;
    private CustomCodeAttribute mCustomCodeAttribute;
    private CustomCodeBarAttribute mCustomCodeBarAttribute;
    private CustomViewDataSourceAttribute mCustomViewDataSourceAttribute;
    private CustomFormAttribute mCustomFormAttribute;
    private CustomTextTimeAttribute mCustomTextTimeAttribute;
    private CustomTextWaterAttribute mCustomTextWaterAttribute;
    private CustomRfidAttribute mCustomRfidAttribute;
    /**
     * Outer index is the row, inner index the column. Rows need not share a length and may be
     * empty: setting cell (col 0, row 2) on an empty grid first adds two empty rows. The field is
     * final, so the list is only mutated, never replaced, and the copy path fills the clone's own
     * list cell by cell.
     */
    private final List<List<CustomFormItemAttribute>> mCustomFormItemAttributeList = new ArrayList<>();
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;
    private transient ICustomViewEventChangedListener mICustomViewEventChangedListener;

    /**
     * Gives every attribute slot a default, so each getter returns a non-null object on a fresh
     * manager; the text, image and sticker attributes receive this manager, while the others are
     * built without it. The form item grid starts empty.
     */
    public CustomAllAttributeManager() {
        super();
        this.mCustomViewAttribute = new CustomViewAttribute();
        this.mCustomTextAttribute = new CustomTextAttribute(this);
        this.mCustomImageAttribute = new CustomImageAttribute(this);
        this.mCustomStickerAttribute = new CustomStickerAttribute(this);
        this.mCustomLineAttribute = new CustomLineAttribute();
        this.mCustomCodeAttribute = new CustomCodeAttribute();
        this.mCustomCodeBarAttribute = new CustomCodeBarAttribute();
        this.mCustomViewDataSourceAttribute = new CustomViewDataSourceAttribute();
        this.mCustomFormAttribute = new CustomFormAttribute();
        this.mCustomTextTimeAttribute = new CustomTextTimeAttribute();
        this.mCustomTextWaterAttribute = new CustomTextWaterAttribute();
        this.mCustomRfidAttribute = new CustomRfidAttribute();
    }

    public CustomViewAttribute getCustomViewAttribute() {
        return mCustomViewAttribute;
    }

    public void setCustomViewAttribute(CustomViewAttribute mCustomViewAttribute) {
        this.mCustomViewAttribute = mCustomViewAttribute;
    }

    public CustomTextAttribute getCustomTextAttribute() {
        return mCustomTextAttribute;
    }

    public void setCustomTextAttribute(CustomTextAttribute mCustomTextAttribute) {
        this.mCustomTextAttribute = mCustomTextAttribute;
    }

    public CustomImageAttribute getCustomImageAttribute() {
        return mCustomImageAttribute;
    }

    public void setCustomImageAttribute(CustomImageAttribute mCustomImageAttribute) {
        this.mCustomImageAttribute = mCustomImageAttribute;
    }

    public CustomStickerAttribute getCustomStickerAttribute() {
        return mCustomStickerAttribute;
    }

    public void setCustomStickerAttribute(CustomStickerAttribute mCustomStickerAttribute) {
        this.mCustomStickerAttribute = mCustomStickerAttribute;
    }

    public CustomLineAttribute getCustomLineAttribute() {
        return mCustomLineAttribute;
    }

    public void setCustomLineAttribute(CustomLineAttribute mCustomLineAttribute) {
        this.mCustomLineAttribute = mCustomLineAttribute;
    }

    public CustomCodeAttribute getCustomCodeAttribute() {
        return mCustomCodeAttribute;
    }

    public void setCustomCodeAttribute(CustomCodeAttribute mCustomCodeAttribute) {
        this.mCustomCodeAttribute = mCustomCodeAttribute;
    }

    public CustomCodeBarAttribute getCustomCodeBarAttribute() {
        return mCustomCodeBarAttribute;
    }

    public void setCustomCodeBarAttribute(CustomCodeBarAttribute mCustomCodeBarAttribute) {
        this.mCustomCodeBarAttribute = mCustomCodeBarAttribute;
    }

    public CustomViewDataSourceAttribute getCustomViewDataSourceAttribute() {
        return mCustomViewDataSourceAttribute;
    }

    public void setCustomViewDataSourceAttribute(CustomViewDataSourceAttribute mCustomViewDataSourceAttribute) {
        this.mCustomViewDataSourceAttribute = mCustomViewDataSourceAttribute;
    }

    public CustomTextTimeAttribute getCustomTextTimeAttribute() {
        return mCustomTextTimeAttribute;
    }

    public void setCustomTextTimeAttribute(CustomTextTimeAttribute mCustomTextTimeAttribute) {
        this.mCustomTextTimeAttribute = mCustomTextTimeAttribute;
    }

    public CustomTextWaterAttribute getCustomTextWaterAttribute() {
        return mCustomTextWaterAttribute;
    }

    public void setCustomTextWaterAttribute(CustomTextWaterAttribute mCustomTextWaterAttribute) {
        this.mCustomTextWaterAttribute = mCustomTextWaterAttribute;
    }

    public CustomRfidAttribute getCustomRfidAttribute() {
        return mCustomRfidAttribute;
    }

    public void setCustomRfidAttribute(CustomRfidAttribute mCustomRfidAttribute) {
        this.mCustomRfidAttribute = mCustomRfidAttribute;
    }

    public CustomFormAttribute getCustomFormAttribute() {
        return mCustomFormAttribute;
    }

    public void setCustomFormAttribute(CustomFormAttribute mCustomFormAttribute) {
        this.mCustomFormAttribute = mCustomFormAttribute;
    }

    /**
     * Returns the cell at (col, row), creating and storing a new item when the row does not exist
     * yet or has no more than col entries, so a lookup grows the grid as a side effect. Negative
     * indices end in an IndexOutOfBoundsException from the list calls.
     */
    public CustomFormItemAttribute getCustomFormItemAttribute(int col, int row) {
        if (mCustomFormItemAttributeList.size() <= row) {
            CustomFormItemAttribute newAttr = new CustomFormItemAttribute(this);
            setCustomFormItemAttribute(col, row, newAttr);
            return newAttr;
        } else if (mCustomFormItemAttributeList.get(row).size() <= col) {
            CustomFormItemAttribute newAttr = new CustomFormItemAttribute(this);
            setCustomFormItemAttribute(col, row, newAttr);
            return newAttr;
        } else {
            return mCustomFormItemAttributeList.get(row).get(col);
        }
    }

    /**
     * Hands the current property listener to attribute, then places it. For a missing row it
     * builds a new row list padded with fresh items up to col, pads the outer list with empty
     * rows, and appends: on an empty grid, (col 2, row 1) leaves row 0 empty and makes row 1 [new,
     * new, attribute]. Because padding rows are empty, a later cell set in such a row is padded
     * again from column 0.
     */
    public void setCustomFormItemAttribute(int col, int row, CustomFormItemAttribute attribute) {
        attribute.setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        if (mCustomFormItemAttributeList.size() <= row) {
            List<CustomFormItemAttribute> list = new ArrayList<>();
            while (list.size() < col) {
                list.add(new CustomFormItemAttribute(this));
            }
            list.add(col, attribute);
            while (mCustomFormItemAttributeList.size() < row) {
                mCustomFormItemAttributeList.add(new ArrayList<>());
            }
            // The outer size equals row here, so this insert appends and shifts no later rows.
            mCustomFormItemAttributeList.add(row, list);
        } else {
            List<CustomFormItemAttribute> list = mCustomFormItemAttributeList.get(row);
            while (list.size() < col) {
                list.add(new CustomFormItemAttribute(this));
            }
            // An existing cell is replaced, not shifted: in a row of length 3, setting col 1
            // removes index 1 and reinserts there, keeping length 3; setting col 5 pads to length
            // 5 and appends, giving length 6.
            if (list.size() > col) {
                list.remove(col);
            }
            list.add(col, attribute);
        }
    }

    /*去除余列后的列表属性*/
    public void removeCustomFormItemAttributeLastColumnList() {
        if (mCustomFormItemAttributeList.size() < 1) {
            return;
        }
        // The length of row 0 decides which index counts as the last column, and each row long
        // enough to hold that index loses it. With row lengths 4, 4, 2 the index is 3, so rows 0
        // and 1 shrink to 3 and row 2 stays as it is. If row 0 is empty, col is -1 and nothing is
        // removed.
        int columns = mCustomFormItemAttributeList.get(0).size();
        int row = mCustomFormItemAttributeList.size();
        int col = columns - 1;
        for (int i = 0; i < row; i++) {
            //去除最后列的项
            if (col >= 0 && mCustomFormItemAttributeList.get(i).size() > col) {
                mCustomFormItemAttributeList.get(i).remove(col);
            }
        }
    }

    /*去除余行后的列表属性*/
    public void removeCustomFormItemAttributeLastRowList() {
        if (mCustomFormItemAttributeList.size() < 1) {
            return;
        }
        int row = mCustomFormItemAttributeList.size();
        int last = row - 1;
        // Drops the whole last row list, whatever its length.
        mCustomFormItemAttributeList.remove(last);
    }


    /*获取末列与末行的项尺寸*/
    public int[] getCustomFormViewLastItemSize(int column, int row, boolean isLastColumn, boolean isLastRow) {
        // Returns {width, height} of one grid cell, or {0, 0} when the grid, its last row or the
        // adjusted indices leave nothing to read.
        int[] ints = new int[]{0, 0};
        int mColumnTotal = mCustomFormItemAttributeList.size();
        if (mColumnTotal < 1) {
            return ints;
        }
        // mColumnTotal holds the number of rows (the outer list size) and mRowTotal the length of
        // the last row, which serves as the column bound for every row here.
        int mRowTotal = mCustomFormItemAttributeList.get(mColumnTotal - 1).size();
        if (mRowTotal < 1) {
            return ints;
        }
        // Each flag steps its index back by one, then both are clamped to the grid. With 3 rows
        // and a last row of length 4, column 4 and row 3 with both flags set become column 3, row
        // 2; column 0 with isLastColumn becomes -1 and yields {0, 0}.
        column = isLastColumn ? column - 1 : column;
        row = isLastRow ? row - 1 : row;
        column = Math.min(column, mRowTotal - 1);
        row = Math.min(row, mColumnTotal - 1);
        if (column < 0 || row < 0) {
            return ints;
        }
        // If the chosen row is shorter than the last row, this lookup creates and stores a new
        // item, and that item's default size is returned.
        CustomFormItemAttribute attribute = getCustomFormItemAttribute(column, row);
        if (attribute == null) {
            return ints;
        }
        ints[0] = attribute.getWidth();
        ints[1] = attribute.getHeight();
        return ints;
    }

    /*属性改变监听*/
    public ICustomViewPropertyChangedListener getICustomViewPropertyChangedListener() {
        return mICustomViewPropertyChangedListener;
    }

    public void setICustomViewPropertyChangedListener(ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener) {
        // Stores the listener and passes it to each sub-attribute except the data-source
        // attribute, which is not given one here.
        this.mICustomViewPropertyChangedListener = mICustomViewPropertyChangedListener;
        getCustomViewAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomTextAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomTextTimeAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomTextWaterAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomImageAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomStickerAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomLineAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomCodeAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomCodeBarAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomRfidAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        getCustomFormAttribute().setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
        // Walks the row and column counts of the form attribute rather than the stored list:
        // missing cells are created on the way, every cell inside that range receives the
        // listener, and cells beyond it keep whatever listener they had.
        for (int row = 0; row < mCustomFormAttribute.getRowNumbers(); row++) {
            for (int col = 0; col < mCustomFormAttribute.getColumnNumbers(); col++) {
                CustomFormItemAttribute itemListAttribute = getCustomFormItemAttribute(col, row);
                if (itemListAttribute != null) {
                    itemListAttribute.setIViewAttributeChangedListener(mICustomViewPropertyChangedListener);
                }
            }
        }
    }

    /*事件改变监听*/
    public ICustomViewEventChangedListener getICustomViewEventChangedListener() {
        return mICustomViewEventChangedListener;
    }

    public void setICustomViewEventChangedListener(ICustomViewEventChangedListener mICustomViewEventChangedListener) {
        this.mICustomViewEventChangedListener = mICustomViewEventChangedListener;
    }

    /**
     * Builds a deep copy: a new manager with its own defaults whose slots are then replaced by
     * serialized copies of this manager's attributes. Neither listener is copied, so the caller
     * must set them on the result. Any exception is printed and null is returned instead of the
     * partial copy.
     */
    public CustomAllAttributeManager Clone() {
        try {
            CustomAllAttributeManager clone = new CustomAllAttributeManager();
            // Clone(T) returns null on failure, so a failed copy of a slot that is not rebound
            // below leaves that slot null in the result, while a null text, image, sticker or item
            // copy fails on its rebind call and sends control to the catch.
            clone.setCustomViewAttribute(Clone(mCustomViewAttribute));
            CustomTextAttribute cloneTextAttribute = Clone(mCustomTextAttribute);
            // The copy is pointed at the new manager so that it refers to the clone, not to this
            // manager or to a serialized copy of it.
            cloneTextAttribute.setCustomAllAttributeManager(clone);
            clone.setCustomTextAttribute(cloneTextAttribute);
            clone.setCustomTextTimeAttribute(Clone(mCustomTextTimeAttribute));
            clone.setCustomTextWaterAttribute(Clone(mCustomTextWaterAttribute));
            CustomImageAttribute cloneImageAttribute = Clone(mCustomImageAttribute);
            cloneImageAttribute.setCustomAllAttributeManager(clone);
            clone.setCustomImageAttribute(cloneImageAttribute);
            CustomStickerAttribute cloneStickerAttribute = Clone(mCustomStickerAttribute);
            cloneStickerAttribute.setCustomAllAttributeManager(clone);
            clone.setCustomStickerAttribute(cloneStickerAttribute);
            clone.setCustomLineAttribute(Clone(mCustomLineAttribute));
            clone.setCustomCodeAttribute(Clone(mCustomCodeAttribute));
            clone.setCustomCodeBarAttribute(Clone(mCustomCodeBarAttribute));
            clone.setCustomFormAttribute(Clone(mCustomFormAttribute));
            clone.setCustomViewDataSourceAttribute(Clone(mCustomViewDataSourceAttribute));
            clone.setCustomRfidAttribute(Clone(mCustomRfidAttribute));
            // Copies cells over the form attribute's row and column counts; looking them up on
            // this manager first creates any missing cells in this manager's own grid. Cells
            // outside that range are not copied.
            for (int row = 0; row < mCustomFormAttribute.getRowNumbers(); row++) {
                for (int col = 0; col < mCustomFormAttribute.getColumnNumbers(); col++) {
                    CustomFormItemAttribute itemListAttribute = getCustomFormItemAttribute(col, row);
                    if (itemListAttribute != null) {
                        CustomFormItemAttribute cloneListAttr = Clone(itemListAttribute);
                        cloneListAttr.setCustomAllAttributeManager(clone);
                        clone.setCustomFormItemAttribute(col, row, cloneListAttr);
                    }
                }
            }
            return clone;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过序列化的对象实现深度克隆
     *
     * @param obj 需实现Serializable及其内部的所有类均实现Serializable
     */
    public <T extends Serializable> T Clone(T obj) {
        T cloneObj = null;
        ByteArrayOutputStream out = null;
        ObjectOutputStream objectOut = null;
        ByteArrayInputStream in = null;
        ObjectInputStream objectIn = null;
        try {
            //先序列化，obj及其内部属性需实现序列化接口
            out = new ByteArrayOutputStream();
            objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(obj);
            // Closing the object stream flushes its buffered data into out; taking the byte array
            // before this could yield an incomplete stream.
            objectOut.close();
            byte[] byteArray = out.toByteArray();
            //再反序列化
            in = new ByteArrayInputStream(byteArray);
            objectIn = new ObjectInputStream(in);
            cloneObj = (T) objectIn.readObject();
            objectIn.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cloneObj;
    }
}
