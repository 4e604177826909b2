/*
 * Plain holder for a keyword search result, split into two lists of the same ItemBean shape so
 * that one row type can show either group. ItemBean extends the template row with width and
 * height, an Excel file flag and a custom label name and size. Its LabelListBean entries carry
 * name, size and type. Nothing is validated or defaulted: lists the result lacks stay null and
 * unset ints read as 0.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.search;

import java.util.List;

/**
 * Result of a template search by keywords: the user's saved (enterprise) templates and the
 * cloud templates that match, in two groups.
 */
public class ResponseSearchTemplateData {
    /**
     * Either group may be null or empty on its own; the two groups are kept apart and never merged
     * in this class.
     */
    private List<ItemBean> saved;
    private List<ItemBean> cloud;

    public List<ItemBean> getSaved() {
        return saved;
    }

    public void setSaved(List<ItemBean> saved) {
        this.saved = saved;
    }

    public List<ItemBean> getCloud() {
        return cloud;
    }

    public void setCloud(List<ItemBean> cloud) {
        this.cloud = cloud;
    }

    /**
     * One search hit; the same class serves both the saved group and the cloud group.
     */
    public static class ItemBean {
        private int templateId;
        private String templateName;
        private int labelType;
        private String imageUrl;
        /**
         * Width and height are plain ints with no unit stated in this class; an absent value reads
         * as 0.
         */
        private int width;
        private int height;
        private int excelFileFlag;
        /**
         * customLabelName and customLabelSize are held apart from labelList, and either may be
         * null on its own.
         */
        private String customLabelName;
        private String customLabelSize;
        private List<LabelListBean> labelList;

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getExcelFileFlag() {
            return excelFileFlag;
        }

        public void setExcelFileFlag(int excelFileFlag) {
            this.excelFileFlag = excelFileFlag;
        }

        public String getCustomLabelName() {
            return customLabelName;
        }

        public void setCustomLabelName(String customLabelName) {
            this.customLabelName = customLabelName;
        }

        public String getCustomLabelSize() {
            return customLabelSize;
        }

        public void setCustomLabelSize(String customLabelSize) {
            this.customLabelSize = customLabelSize;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        public static class LabelListBean {
            private String labelName;
            private String labelSize;
            /**
             * labelType is a String here, while ItemBean.labelType is an int, so comparing the two
             * needs a conversion.
             */
            private String labelType;

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getLabelSize() {
                return labelSize;
            }

            public void setLabelSize(String labelSize) {
                this.labelSize = labelSize;
            }

            public String getLabelType() {
                return labelType;
            }

            public void setLabelType(String labelType) {
                this.labelType = labelType;
            }
        }
    }
}
