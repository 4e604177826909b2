// Stand-in for AndroidPicker (com.github.gzuliyujiang), which the registry does not serve: only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.Collections;
import java.util.List;

/**
 * Three linked wheels: provinces, the cities of the chosen province, the districts of the chosen
 * city. Turning one wheel refills the wheels after it.
 */
public class LinkageWheelLayout extends BaseWheelLayout {

    private List<ProvinceEntity> provinces = Collections.emptyList();

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 3);
        wheels.get(0).setOnWheelChangedListener((view, position) -> fillCities());
        wheels.get(1).setOnWheelChangedListener((view, position) -> fillCounties());
    }

    public void setData(List<ProvinceEntity> provinces) {
        this.provinces = provinces == null ? Collections.emptyList() : provinces;
        wheels.get(0).setData(this.provinces);
        fillCities();
    }

    private void fillCities() {
        ProvinceEntity province = getSelectedProvince();
        wheels.get(1).setDefaultPosition(0);
        wheels.get(1).setData(province == null ? null : province.getCityList());
        fillCounties();
    }

    private void fillCounties() {
        CityEntity city = getSelectedCity();
        wheels.get(2).setDefaultPosition(0);
        wheels.get(2).setData(city == null ? null : city.getCountyList());
    }

    public ProvinceEntity getSelectedProvince() {
        return (ProvinceEntity) wheels.get(0).getCurrentItem();
    }

    public CityEntity getSelectedCity() {
        return (CityEntity) wheels.get(1).getCurrentItem();
    }

    public CountyEntity getSelectedCounty() {
        return (CountyEntity) wheels.get(2).getCurrentItem();
    }
}
