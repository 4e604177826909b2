package com.ixvodor.wewinprinterprofessional.entity;

/**
 * One row of the language list: its name, whether it is the current choice and the language
 * type saved when it is chosen.
 */
public class LanguageBean {

    private final String language;
    private boolean select;
    public final int type;

    public LanguageBean(String language, boolean select, int type) {
        this.language = language;
        this.select = select;
        this.type = type;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
