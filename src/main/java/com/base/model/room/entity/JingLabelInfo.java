package com.base.model.room.entity;

import com.base.model.adapter.IntTypeAdapter;
import com.base.model.datafactory.CableLabelDataFactory;
import com.base.model.entity.JingLabelType;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;

/**
 * Label description stored two ways: as a Java Serializable and as JSON through Gson. Renaming or
 * retyping fields changes both formats. JingLabelInfoConverter writes lists of it as JSON, so
 * stored JSON would stop mapping onto renamed fields.
 */
public class JingLabelInfo implements Serializable {
    /**
     * -10000:默认标签
     */
    private String typeId;
    private String labelId;
    private String labelName;
    private float width;
    private float height;
    private String labelSize;
    private float editTop;
    private float editBottom;
    private float editLeft;
    private float editRight;
    private float direction;
    private String previewUrl;
    private float labelType;
    /**
     * The leading "is" in the field name gives the Gson JSON key "isShowConnectState", while the
     * accessors are isShowConnectState/setShowConnectState.
     */
    private boolean isShowConnectState;// 是否显示标签连接状态
    private String machineType;
    /**
     * Read and written through IntTypeAdapter rather than Gson's plain int handling, so the JSON
     * this field accepts depends on that adapter.
     */
    @JsonAdapter(IntTypeAdapter.class)
    private int printBackground;

    /**
     * Not copied by either JingRecentLabelInfo conversion, so it comes back as 0 after a round
     * trip.
     */
    private int id;

    /**
     * Set only by createCustomLabel: a size the user entered rather than one from the catalogue.
     */
    private boolean custom;
    /**
     * Scene list of a catalogue label, several values joined by commas ("10" is the cable scene).
     */
    private String sceneType;
    /**
     * Colour ("#RRGGBB") the editor uses to mark selected elements on this label; empty means the
     * default colour.
     */
    private String elementSelectColor;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getLabelSize() {
        return labelSize;
    }

    public void setLabelSize(String labelSize) {
        this.labelSize = labelSize;
    }

    public float getEditTop() {
        return editTop;
    }

    public void setEditTop(float editTop) {
        this.editTop = editTop;
    }

    public float getEditBottom() {
        return editBottom;
    }

    public void setEditBottom(float editBottom) {
        this.editBottom = editBottom;
    }

    public float getEditLeft() {
        return editLeft;
    }

    public void setEditLeft(float editLeft) {
        this.editLeft = editLeft;
    }

    public float getEditRight() {
        return editRight;
    }

    public void setEditRight(float editRight) {
        this.editRight = editRight;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public boolean isShowConnectState() {
        return isShowConnectState;
    }

    public void setShowConnectState(boolean showConnectState) {
        isShowConnectState = showConnectState;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public float getLabelType() {
        return labelType;
    }

    public void setLabelType(float labelType) {
        this.labelType = labelType;
    }

    /**
     * Exact float equality; only a labelType of 2.0 counts, and the default label (type 1) is
     * never a gap label.
     */
    public boolean isGapLabel() {
        return labelType == JingLabelType.GAP_LABEL_TYPE;
    }

    /**
     * Shared by createDefaultLabel and isDefaultLabel, so changing DEFAULT_LABEL_ID changes which
     * stored labels count as default.
     */
    public final static String DEFAULT_LABEL_ID = "1";
    public final static String DEFAULT_LABEL_NAME = "LD18-8(460)";
    public final static float DEFAULT_LABEL_WIDTH = 40;
    public final static float DEFAULT_LABEL_HEIGHT = 18;

    /**
     * Default-ness rests on labelId alone; typeId, name and size are not checked. A null labelId
     * gives false.
     */
    public boolean isDefaultLabel() {
        return DEFAULT_LABEL_ID.equals(labelId);
    }

    public static JingLabelInfo createDefaultLabel() {
        JingLabelInfo labelInfo = new JingLabelInfo();
        // "-10000" is the default-list type id named in the field comment.
        labelInfo.setTypeId(JingLabelType.DEFAULT_RECENT_TYPE_ID);
        labelInfo.setLabelId(DEFAULT_LABEL_ID);
        labelInfo.setLabelName(DEFAULT_LABEL_NAME);
        labelInfo.setWidth(DEFAULT_LABEL_WIDTH);
        labelInfo.setHeight(DEFAULT_LABEL_HEIGHT);
        // Built from the height cast to int, not the width: 18f gives "18mm*8m". A fractional
        // height would be truncated here.
        labelInfo.setLabelSize((int) DEFAULT_LABEL_HEIGHT + "mm*8m");
        labelInfo.setEditTop(0f);
        labelInfo.setEditBottom(0f);
        labelInfo.setEditLeft(0f);
        labelInfo.setEditRight(0f);
        labelInfo.setDirection(3f);
        labelInfo.setPreviewUrl("ld_18.png");
        labelInfo.setLabelType(JingLabelType.CONTINUE_LABEL_TYPE);
        return labelInfo;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getElementSelectColor() {
        return elementSelectColor;
    }

    public void setElementSelectColor(String elementSelectColor) {
        this.elementSelectColor = elementSelectColor;
    }

    /**
     * A label of the user's own size. type is the label type (1 continuous, 2 gap), direction the
     * paper direction (0 top, 1 left, 2 down, 3 right); width and height are millimetres.
     */
    public static JingLabelInfo createCustomLabel(int type, int direction, String name, int width, int height) {
        JingLabelInfo labelInfo = new JingLabelInfo();
        labelInfo.setCustom(true);
        labelInfo.setLabelId("0");
        labelInfo.setLabelName(name);
        labelInfo.setLabelType(type);
        labelInfo.setDirection(direction);
        labelInfo.setWidth(width);
        labelInfo.setHeight(height);
        labelInfo.setLabelSize(covertLabelSizeByEditor(width, height));
        labelInfo.setPreviewUrl("lp_white.png");
        return labelInfo;
    }

    /**
     * The cable editor's label when neither the printer nor the recent list gives a usable cable
     * label: a 40 x 20 mm gap label of the cable scene, named in the app's language.
     */
    public static JingLabelInfo createCableDefaultLabel(boolean zh) {
        JingLabelInfo labelInfo = createCustomLabel(JingLabelType.GAP_LABEL_TYPE, 3, zh ? "线缆标签" : "Cable label", 40, 20);
        labelInfo.setSceneType(CableLabelDataFactory.SCENE_TYPE_CABLE);
        return labelInfo;
    }

    /**
     * Size text of a label in the label detail: gap and custom labels give width and height
     * ("40*30mm"), continuous labels only their height, since their length is chosen in the
     * editor.
     */
    public static String covertLabelSizeByDetail(JingLabelInfo labelInfo) {
        if (labelInfo == null) {
            return "";
        }
        if (labelInfo.isGapLabel() || labelInfo.isCustom()) {
            return covertLabelSizeByEditor(labelInfo);
        }
        return checkZeroString(labelInfo.getHeight()) + "mm";
    }

    /**
     * Size text of the label as laid out in the editor, width by height.
     */
    public static String covertLabelSizeByEditor(JingLabelInfo labelInfo) {
        if (labelInfo == null) {
            return "";
        }
        return covertLabelSizeByEditor(labelInfo.getWidth(), labelInfo.getHeight());
    }

    public static String covertLabelSizeByEditor(float width, float height) {
        return checkZeroString(width) + "*" + checkZeroString(height) + "mm";
    }

    /**
     * Drops a zero fraction: 40.0 gives "40", 40.5 gives "40.5".
     */
    public static String checkZeroString(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    public int getPrintBackground() {
        return printBackground;
    }

    public void setPrintBackground(int printBackground) {
        this.printBackground = printBackground;
    }
}
