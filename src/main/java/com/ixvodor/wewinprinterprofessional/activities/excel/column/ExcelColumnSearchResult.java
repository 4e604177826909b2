package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One Excel column as picked on the column screen: its 1-based index (as text), header name,
 * sample value, whether it is checked and the element formats bound to it. restoreAnchors keep
 * where each format's element stood, so a rebind can put it back at the same place.
 */
public class ExcelColumnSearchResult {
    private String index;
    private String name;
    private String secondName;
    private boolean checked;
    private List<ExcelColumnTypeEntity> formatList;
    private List<RestoreAnchor> restoreAnchors;

    public ExcelColumnSearchResult() {
    }

    public ExcelColumnSearchResult(String index, String name, String secondName, boolean checked, List<ExcelColumnTypeEntity> formatList) {
        this.index = index;
        this.name = name;
        this.secondName = secondName;
        this.checked = checked;
        this.formatList = formatList;
        this.restoreAnchors = new ArrayList<>();
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ExcelColumnTypeEntity> getFormatList() {
        return formatList;
    }

    public void setFormatList(List<ExcelColumnTypeEntity> formatList) {
        this.formatList = formatList;
    }

    public List<RestoreAnchor> getRestoreAnchors() {
        return restoreAnchors;
    }

    public void setRestoreAnchors(List<RestoreAnchor> restoreAnchors) {
        this.restoreAnchors = restoreAnchors;
    }

    /**
     * Format type and code type of a bound element, with its position on the label.
     */
    public static class RestoreAnchor {
        private int type;
        private int codeType;
        private float x;
        private float y;

        public RestoreAnchor(int type, int codeType, float x, float y) {
            this.type = type;
            this.codeType = codeType;
            this.x = x;
            this.y = y;
        }

        public int getType() {
            return type;
        }

        public int getCodeType() {
            return codeType;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
