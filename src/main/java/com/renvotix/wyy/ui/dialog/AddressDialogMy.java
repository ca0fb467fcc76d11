/*
 * A dialog of NumberPickers for province, city and an optional district, filled from a region tree
 * in res/raw that Gson parses. Each picker shows names, while its value is an index into the
 * current level's list. province() and city() resolve those indexes against the tree. Changing a
 * higher level refills the lower pickers from index 0. On confirm the dialog closes and passes the
 * chosen names and codes to the listener. When the district picker is hidden, both district values
 * are empty strings. setProvince must run before setCity, because setCity searches the province
 * that is currently selected.
 */
package com.renvotix.wyy.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvotix.wyy.R;
import com.renvotix.wyy.base.BaseDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 *    desc   : 省市区选择对话框
 */
public final class AddressDialogMy {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final NumberPicker mProvinceView;
        private final NumberPicker mCityView;
        private final NumberPicker mAreaView;
        /**
         * The parsed tree. The pickers only hold indexes into it, so every refill must use the
         * list of the level above's current choice.
         */
        private final List<Region> mProvinces;
        private OnListener mListener;

        /**
         * @param showArea true: pick down to the district
         */
        public Builder(Context context, boolean showArea) {
            super(context);
            setContentView(R.layout.address_dialog);
            mTitleView = findViewById(R.id.tv_ui_title);
            mProvinceView = findViewById(R.id.np_address_province);
            mCityView = findViewById(R.id.np_address_city);
            mAreaView = findViewById(R.id.np_address_area);
            // A hidden district picker is still filled on every change, but confirm ignores it.
            mAreaView.setVisibility(showArea ? View.VISIBLE : View.GONE);

            // Region list (name + administrative code) from res/raw
            mProvinces = new Gson().fromJson(new InputStreamReader(context.getResources()
                            .openRawResource(R.raw.address_region), StandardCharsets.UTF_8),
                    new TypeToken<List<Region>>() {}.getType());

            // The dialog opens on the first province, its first city and that city's first
            // district.
            fill(mProvinceView, mProvinces, 0);
            fill(mCityView, province().city, 0);
            fill(mAreaView, city().area, 0);
            // A new province resets both lower levels to their first entry. For example, moving
            // from province 0 to province 3 shows province 3's first city and that city's first
            // district.
            mProvinceView.setOnValueChangedListener((picker, oldVal, newVal) -> {
                fill(mCityView, province().city, 0);
                fill(mAreaView, city().area, 0);
            });
            mCityView.setOnValueChangedListener((picker, oldVal, newVal) -> fill(mAreaView, city().area, 0));

            // The listener is called directly on confirm, so setListener has to be called before
            // the user can confirm.
            findViewById(R.id.tv_ui_confirm).setOnClickListener(v -> {
                dismiss();
                Region province = province();
                Region city = city();
                String area = "";
                String areaCode = "";
                if (mAreaView.getVisibility() == View.VISIBLE) {
                    // The district picker's value is used as an index into the selected city's
                    // area list.
                    area = city.area.get(mAreaView.getValue()).name;
                    areaCode = city.area.get(mAreaView.getValue()).code;
                }
                mListener.onSelected(getDialog(), province.name, city.name, area,
                        province.code, city.code, areaCode);
            });
            findViewById(R.id.tv_ui_cancel).setOnClickListener(v -> dismiss());
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        /**
         * Opens at the province of this name (no change when unknown or empty).
         */
        public Builder setProvince(String name) {
            int index = indexOf(mProvinces, name);
            if (index >= 0) {
                mProvinceView.setValue(index);
                fill(mCityView, province().city, 0);
                fill(mAreaView, city().area, 0);
            }
            return this;
        }

        /**
         * Opens at the city of this name inside the current province.
         */
        public Builder setCity(String name) {
            // The search only covers the selected province's cities. An unknown or empty name
            // leaves the current city unchanged.
            int index = indexOf(province().city, name);
            if (index >= 0) {
                mCityView.setValue(index);
                fill(mAreaView, city().area, 0);
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private Region province() {
            return mProvinces.get(mProvinceView.getValue());
        }

        private Region city() {
            return province().city.get(mCityView.getValue());
        }

        /**
         * Rebuilds a picker's names and range, then selects the given index, which must lie in
         * 0..size-1.
         */
        private static void fill(NumberPicker picker, List<Region> list, int value) {
            String[] names = new String[list.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = list.get(i).name;
            }
            // Clear the names first, the picker checks them against the new range
            picker.setDisplayedValues(null);
            // For example, moving from a list of 20 names to one of 5 sets the range to 0..4. This
            // works only because the old 20 names were cleared first.
            picker.setMinValue(0);
            picker.setMaxValue(names.length - 1);
            picker.setDisplayedValues(names);
            picker.setValue(value);
        }

        /**
         * Matching is by exact equality, and the first match is returned. A null name never
         * matches and gives -1.
         */
        private static int indexOf(List<Region> list, String name) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).name.equals(name)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * One province, city or district of res/raw/address_region.json.
     */
    private static final class Region {
        /**
         * Gson fills these fields by name. Provinces use city, and cities use area.
         */
        String name;
        String code;
        List<Region> city;
        List<Region> area;
    }

    public interface OnListener {

        /**
         * 选择完成后回调
         */
        void onSelected(BaseDialog dialog, String province, String city, String area,
                        String proCode, String cityCode, String areaCode);
    }
}
