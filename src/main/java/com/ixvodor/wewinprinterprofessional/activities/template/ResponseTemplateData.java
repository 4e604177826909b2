/*
 * Plain holder for a template list page. The outer object only carries rows, each ListBean
 * describes one template, and its LabelListBean entries give the label sizes it fits. No field is
 * checked or defaulted here, so unset lists stay null and unset ints read as 0.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import java.util.List;

/**
 * One page of the cloud or enterprise template list: rows of templates, each with the labels it
 * was made for.
 */
public class ResponseTemplateData {
    /**
     * Null when the page carries no rows, so callers must check before iterating.
     */
    private List<ListBean> rows;

    public List<ListBean> getRows() {
        return rows;
    }

    public void setRows(List<ListBean> rows) {
        this.rows = rows;
    }

    public static class ListBean {
        private int templateId;
        private String templateName;
        /**
         * labelType is kept as an int, while each label size below is kept as text.
         */
        private int labelType;
        private String imageUrl;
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

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        public static class LabelListBean {
            /**
             * The size stays a string exactly as delivered and is not parsed into numbers.
             */
            private String labelSize;

            public String getLabelSize() {
                return labelSize;
            }

            public void setLabelSize(String labelSize) {
                this.labelSize = labelSize;
            }
        }
    }
}
