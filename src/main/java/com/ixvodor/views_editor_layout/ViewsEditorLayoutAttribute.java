/*
 * Holds the settings of one label editor session in one mutable object: references to the layouts
 * and views the editor draws with, plus the label's model data, sizes, flags and Excel binding.
 * Each property is a private field behind a plain getter and setter that stores the value as
 * given, with no checks, copying or side effects, so every caller shares the same view and layout
 * instances through it. Fields keep their initializer defaults until a setter runs.
 */
package com.ixvodor.views_editor_layout;

import android.view.View;
import android.widget.TextView;

import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.layouts.ScaleLayout;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.views_editor_layout.views.custom_image_view.ImageViewCustom;

/**
 * No constructor is declared, so the default one yields an instance whose fields hold the
 * initializer values below, with every view and layout reference still null.
 */
public class ViewsEditorLayoutAttribute
{
    /**
     * The scale and editor layouts are only stored here; neither setter adds, removes or measures
     * a view.
     */
    private ScaleLayout mScaleLayout;
    private EditorLayout mEditorLayout;

    /**
     * Null until setImageViewCustom runs; the getter returns the stored instance itself.
     */
    private ImageViewCustom mImageViewCustom;

    public ImageViewCustom getImageViewCustom() {
        return mImageViewCustom;
    }

    public void setImageViewCustom(ImageViewCustom imageViewCustom) {
        mImageViewCustom = imageViewCustom;
    }

    /**
     * Dashed outline of the label area, shown while an element is dragged.
     */
    private View dashedLineBgView;

    public View getDashedLineBgView() {
        return dashedLineBgView;
    }

    public void setDashedLineBgView(View dashedLineBgView) {
        this.dashedLineBgView = dashedLineBgView;
    }

    /**
     * A null image name view prints as "null" in toString, since string concatenation converts it
     * that way.
     */
    private TextView imageNameView;

    public TextView getImageNameView() {
        return imageNameView;
    }

    public void setImageNameView(TextView imageNameView) {
        this.imageNameView = imageNameView;
    }

    public ScaleLayout getScaleLayout() {
        return mScaleLayout;
    }

    public void setScaleLayout(ScaleLayout scaleLayout) {
        mScaleLayout = scaleLayout;
    }

    public EditorLayout getEditorLayout() {
        return mEditorLayout;
    }

    public void setEditorLayout(EditorLayout editorLayout) {
        mEditorLayout = editorLayout;
    }

    /**
     * Starts at 1 and accepts any float, including zero or a negative value, because the setter
     * does no range check.
     */
    private float scaleMultiple = 1;

    public float getScaleMultiple() {
        return scaleMultiple;
    }

    public void setScaleMultiple(float scaleMultiple) {
        this.scaleMultiple = scaleMultiple;
    }

    private boolean isMultiple = false;

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    /**
     * Kept as text with "0" as its default; nothing in this class parses it as a number.
     */
    private String modelId = "0";

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * The image name, save name, type, image stream and URL fields start as empty strings rather
     * than null, so a fresh instance prints '' for them in toString; a setter given null stores
     * null and the getter then returns null.
     */
    private String modelImageName = "";

    public String getModelImageName() {
        return modelImageName;
    }

    public void setModelImageName(String modelImageName) {
        this.modelImageName = modelImageName;
    }

    private String saveName = "";

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    private String modelType = "";

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    private String modelImageStream = "";

    public String getModelImageStream() {
        return modelImageStream;
    }

    public void setModelImageStream(String modelImageStream) {
        this.modelImageStream = modelImageStream;
    }

    private String modelImageUrl = "";

    public String getModelImageUrl() {
        return modelImageUrl;
    }

    public void setModelImageUrl(String modelImageUrl) {
        this.modelImageUrl = modelImageUrl;
    }

    /**
     * These int settings start at 0 and are stored as plain ints, so any value a caller passes,
     * not only 0 or 1, is kept as is.
     */
    private int printModelBackground = 0;

    public int getPrintModelBackground() {
        return printModelBackground;
    }

    public void setPrintModelBackground(int printModelBackground) {
        this.printModelBackground = printModelBackground;
    }

    private int modelDirect = 0;

    public int getModelDirect() {
        return modelDirect;
    }

    public void setModelDirect(int modelDirect) {
        this.modelDirect = modelDirect;
    }

    private int modelIsDDF = 0;

    public int getModelIsDDF() {
        return modelIsDDF;
    }

    public void setModelIsDDF(int modelIsDDF) {
        this.modelIsDDF = modelIsDDF;
    }

    /**
     * The only non-zero int default in this class: 320 until a caller sets another length.
     */
    private int defaultDDFLength = 320;

    public int getDefaultDDFLength() {
        return defaultDDFLength;
    }

    public void setDefaultDDFLength(int defaultDDFLength) {
        this.defaultDDFLength = defaultDDFLength;
    }

    private int modelHasTransparent = 0;

    public int getModelHasTransparent() {
        return modelHasTransparent;
    }

    public void setModelHasTransparent(int modelHasTransparent) {
        this.modelHasTransparent = modelHasTransparent;
    }

    private int modelTransparentWidth = 0;

    public int getModelTransparentWidth() {
        return modelTransparentWidth;
    }

    public void setModelTransparentWidth(int modelTransparentWidth) {
        this.modelTransparentWidth = modelTransparentWidth;
    }

    /**
     * A fresh instance reports a zero-sized label and rule until these setters run.
     */
    private int labelWidth = 0;

    public int getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    private int labelHeight = 0;

    public int getLabelHeight() {
        return labelHeight;
    }

    public void setLabelHeight(int labelHeight) {
        this.labelHeight = labelHeight;
    }

    private int ruleWidth = 0;

    public int getRuleWidth() {
        return ruleWidth;
    }

    public void setRuleWidth(int ruleWidth) {
        this.ruleWidth = ruleWidth;
    }

    private int ruleHeight = 0;

    public int getRuleHeight() {
        return ruleHeight;
    }

    public void setRuleHeight(int ruleHeight) {
        this.ruleHeight = ruleHeight;
    }

    /**
     * Defaults to "main", unlike the other String fields, which start empty.
     */
    private String stylePackage = "main";

    public String getStylePackage() {
        return stylePackage;
    }

    public void setStylePackage(String stylePackage) {
        this.stylePackage = stylePackage;
    }

    private boolean isInternationalEdition = false;

    public boolean isInternationalEdition() {
        return isInternationalEdition;
    }

    public void setInternationalEdition(boolean internationalEdition) {
        isInternationalEdition = internationalEdition;
    }

    /**
     * The Excel sheet the label's elements are bound to; null while none is imported.
     */
    private ExcelAttributeBegin120 excelAttributeBegin120 = null;

    public ExcelAttributeBegin120 getExcelAttributeBegin120() {
        return excelAttributeBegin120;
    }

    /**
     * Passing null returns the label to the no-sheet state described on the field.
     */
    public void setExcelAttributeBegin120(ExcelAttributeBegin120 excelAttributeBegin120) {
        this.excelAttributeBegin120 = excelAttributeBegin120;
    }

    /**
     * A locked continuous label keeps its set length: elements do not stretch it.
     */
    private boolean isLockLabel = false;

    public boolean isLockLabel() {
        return isLockLabel;
    }

    public void setLockLabel(boolean lockLabel) {
        isLockLabel = lockLabel;
    }

    /**
     * Which label of a print run the editor shows, counted from 1; serial-number elements show it
     * while no Excel row is chosen.
     */
    private int labelPreviewIndex = 1;

    public int getLabelPreviewIndex() {
        return labelPreviewIndex;
    }

    /**
     * No lower bound is enforced here, so 0 or a negative index is stored as given.
     */
    public void setLabelPreviewIndex(int labelPreviewIndex) {
        this.labelPreviewIndex = labelPreviewIndex;
    }

    @Override
    public String toString() {
        // Quotes each String field; the layouts, image views, dashed outline, rule sizes, Excel
        // binding, lock flag and preview index are left out, so two instances that differ only in
        // those print the same text.
        return "ViewsEditorLayoutAttribute{" +
                "imageNameView=" + imageNameView +
                ", scaleMultiple=" + scaleMultiple +
                ", isMultiple=" + isMultiple +
                ", modelId='" + modelId + '\'' +
                ", modelImageName='" + modelImageName + '\'' +
                ", saveName='" + saveName + '\'' +
                ", modelType='" + modelType + '\'' +
                ", modelImageStream='" + modelImageStream + '\'' +
                ", modelImageUrl='" + modelImageUrl + '\'' +
                ", printModelBackground=" + printModelBackground +
                ", modelDirect=" + modelDirect +
                ", modelIsDDF=" + modelIsDDF +
                ", defaultDDFLength=" + defaultDDFLength +
                ", modelHasTransparent=" + modelHasTransparent +
                ", modelTransparentWidth=" + modelTransparentWidth +
                ", labelWidth=" + labelWidth +
                ", labelHeight=" + labelHeight +
                ", stylePackage='" + stylePackage + '\'' +
                ", isInternationalEdition=" + isInternationalEdition +
                '}';
    }
}
