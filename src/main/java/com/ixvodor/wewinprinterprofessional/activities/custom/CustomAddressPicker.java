/*
 * Builds a bottom sheet in code: a header row with cancel, a weighted title and confirm, above a
 * LinkageWheelLayout. Each show() reads and parses the asset again into province, city and
 * district entities and passes them to the wheels, then makes the window full width and pins it to
 * the bottom. Confirm closes the dialog and then reports the current selection to the listener.
 * The address mode stored by setAddressMode decides whether a district is reported and whether the
 * third wheel is visible.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.ixvodor.wewinprinterprofessional.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for picking a region: a title, cancel and confirm, and three linked wheels of
 * provinces, cities and districts read from the address asset (AndroidPicker's
 * "china_address.json": [{name, city: [{name, area: [{name}]}]}]). Mode 1 stops at the city.
 */
public class CustomAddressPicker extends Dialog {
    /**
     * Province, city and district.
     */
    public static final int MODE_PROVINCE_CITY_COUNTY = 0;
    /**
     * Province and city only.
     */
    public static final int MODE_PROVINCE_CITY = 1;
    /**
     * Opened from the activity's assets each time show() runs.
     */
    private static final String ADDRESS_ASSET = "china_address.json";

    private final Activity activity;
    private final TextView titleView;
    private final LinkageWheelLayout wheelLayout;
    /**
     * Defaults to all three levels, both shown and reported.
     */
    private int addressMode = MODE_PROVINCE_CITY_COUNTY;
    private OnAddressPickedListener onAddressPickedListener;

    public CustomAddressPicker(Activity activity) {
        super(activity, R.style.CustomMyDialog);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = createHeaderText(R.string.cancel);
        // Zero means no text here; the title comes later through setTitle.
        titleView = createHeaderText(0);
        titleView.setGravity(Gravity.CENTER);
        TextView confirmView = createHeaderText(R.string.confirm);
        confirmView.setTextColor(activity.getResources().getColor(R.color.main_color));
        header.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the title all the space between the two buttons, so its
        // centred text sits in the middle of the row.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelLayout = new LinkageWheelLayout(activity);
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and when no listener is set the
            // selection is simply dropped.
            dismiss();
            if (onAddressPickedListener != null) {
                ProvinceEntity province = wheelLayout.getSelectedProvince();
                CityEntity city = wheelLayout.getSelectedCity();
                // Only mode 1 reports a null district even though the wheel still holds one; any
                // other int value, including unknown ones, reports the selected district.
                CountyEntity county = addressMode == MODE_PROVINCE_CITY ? null : wheelLayout.getSelectedCounty();
                onAddressPickedListener.onAddressPicked(province, city, county);
            }
        });
    }

    private TextView createHeaderText(int textRes) {
        TextView textView = new TextView(activity);
        // 14 dp of padding on every side also enlarges the tap area of cancel and confirm.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor("#202020"));
        // Zero is not a valid resource id, so setText(int) would fail to look it up; such views
        // are left empty.
        if (textRes != 0) {
            textView.setText(textRes);
        }
        return textView;
    }

    /**
     * {@link #MODE_PROVINCE_CITY_COUNTY} or {@link #MODE_PROVINCE_CITY}.
     */
    public void setAddressMode(int addressMode) {
        // The stored mode is read again when confirm is tapped; any value other than 1 leaves the
        // third wheel visible.
        this.addressMode = addressMode;
        // The district wheel is the third child of the linked wheels.
        View countyWheel = wheelLayout.getChildAt(2);
        // Without a third child only the stored mode changes.
        if (countyWheel != null) {
            countyWheel.setVisibility(addressMode == MODE_PROVINCE_CITY ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Writes into the custom header instead of the window title; setTitle(CharSequence) is not
        // overridden and does not reach this view.
        titleView.setText(titleId);
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener onAddressPickedListener) {
        this.onAddressPickedListener = onAddressPickedListener;
    }

    @Override
    public void show() {
        // The data is set before super.show(), so the wheels are filled before the dialog appears.
        wheelLayout.setData(loadAddress());
        super.show();
        // Full width, wrapped height and bottom gravity make the dialog sit as a sheet along the
        // bottom of the screen.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * The regions of the address asset; empty when it is missing or unreadable.
     */
    private List<ProvinceEntity> loadAddress() {
        List<ProvinceEntity> provinces = new ArrayList<>();
        // Any failure, such as a missing asset or malformed JSON, is caught and logged, and the
        // provinces parsed so far are kept: if the third entry is not an object, the first two are
        // returned.
        try (InputStream in = activity.getAssets().open(ADDRESS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies the stream in 8 KB chunks until read returns -1, so the whole file is in
            // memory before it is parsed as UTF-8.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONArray provinceArray = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                // optString gives an empty string when "name" is absent, so such entries still
                // appear, blank, on the wheel.
                ProvinceEntity province = new ProvinceEntity(provinceObject.optString("name"));
                List<CityEntity> cities = new ArrayList<>();
                JSONArray cityArray = provinceObject.optJSONArray("city");
                // A missing "city" array makes the loop condition false at once and the province
                // gets an empty city list.
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    CityEntity city = new CityEntity(cityObject.optString("name"));
                    List<CountyEntity> counties = new ArrayList<>();
                    JSONArray countyArray = cityObject.optJSONArray("area");
                    // A missing "area" array likewise leaves the city with an empty district list.
                    for (int k = 0; countyArray != null && k < countyArray.length(); k++) {
                        counties.add(new CountyEntity(countyArray.getJSONObject(k).optString("name")));
                    }
                    city.setCountyList(counties);
                    cities.add(city);
                }
                province.setCityList(cities);
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }
}
