/*
 * Plain mutable holder of five int values, each with a getter and setter that store or return it
 * unchanged, with no checks and no values derived from one another.
 */
package com.milavel.bean;

public class ColorDataBean {
    /**
     * Fields are package-private and start at 0. Other classes in this package can read or write
     * them without the accessors, and nothing keeps finalValue or averageColorValueFinal in step
     * with the other values.
     */
    int colorValue ;
    int index ;

    int finalValue ;

    int averageColorValue ;

    int averageColorValueFinal ;

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFinalValue() {
        return finalValue;
    }

    public void setFinalValue(int finalValue) {
        this.finalValue = finalValue;
    }

    public int getAverageColorValue() {
        return averageColorValue;
    }

    public void setAverageColorValue(int averageColorValue) {
        this.averageColorValue = averageColorValue;
    }

    public int getAverageColorValueFinal() {
        return averageColorValueFinal;
    }

    public void setAverageColorValueFinal(int averageColorValueFinal) {
        this.averageColorValueFinal = averageColorValueFinal;
    }
}
