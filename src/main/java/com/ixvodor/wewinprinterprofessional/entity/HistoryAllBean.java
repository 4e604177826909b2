/*
 * Wraps one page of print history as a list of RowsDTO. Each row describes one printed label with
 * its id, name, size, creation time, view link and an int flag. The list and all row fields are
 * plain values with getters and setters, null or 0 until set.
 */
package com.ixvodor.wewinprinterprofessional.entity;

import java.util.List;

/**
 * One page of the print history list (api/printHistory/list).
 */
public class HistoryAllBean {

    private List<RowsDTO> rows;

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    /**
     * One printed label: the id the detail and delete calls take, what was printed and when.
     */
    public static class RowsDTO {

        /**
         * Integer rather than int, so a row without an id reads as null. Callers that unbox it for
         * the detail or delete calls must check first.
         */
        private Integer id;
        private String labelName;
        private String labelSize;
        private String createTime;
        private String viewUrl;
        /**
         * Unlike id, this is a plain int, so it is 0 when not set.
         */
        private int excelFileFlag;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }

        public int getExcelFileFlag() {
            return excelFileFlag;
        }

        public void setExcelFileFlag(int excelFileFlag) {
            this.excelFileFlag = excelFileFlag;
        }
    }
}
