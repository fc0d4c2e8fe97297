// Stand-in for citypicker (com.liji.citypickerview), not served here: only the members this app calls.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A bottom dialog with province, city and district wheels over China's regions. "确定" hands the
 * listener {province, city, district, code}; code is the six-digit GB/T 2260 code of the picked
 * district (of the city when districts are not shown or the city has none).
 */
public class CityPicker {

    private static List<Region> regions;

    private final Builder builder;
    private final Dialog dialog;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private OnCityItemClickListener listener;
    private int province;
    private int city;
    private int district;

    /** A region: its code, its name and the regions under it. */
    private static final class Region {
        final String code;
        final String name;
        final List<Region> children = new ArrayList<>();

        Region(String codeAndName) {
            code = codeAndName.substring(0, 6);
            name = codeAndName.substring(6);
        }
    }

    private static synchronized List<Region> regions() {
        if (regions == null) {
            List<Region> list = new ArrayList<>();
            for (String line : RegionData.PROVINCES) {
                String[] head = line.split("\\|", 2);
                Region province = new Region(head[0]);
                for (String cityPart : head[1].split(";")) {
                    String[] cityHead = cityPart.split(":", 2);
                    Region city = new Region(cityHead[0]);
                    for (String districtPart : cityHead[1].split(",")) {
                        if (!districtPart.isEmpty()) {
                            city.children.add(new Region(districtPart));
                        }
                    }
                    province.children.add(city);
                }
                list.add(province);
            }
            regions = list;
        }
        return regions;
    }

    private CityPicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancel = text(context, "取消", Color.parseColor(builder.cancelTextColor));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bar.addView(cancel);
        TextView title = text(context, builder.title, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = text(context, "确定", Color.parseColor(builder.confirmTextColor));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(selection());
                }
            }
        });
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        float textSize = builder.textSize * context.getResources().getDisplayMetrics().scaledDensity;
        int padding = (int) (builder.itemPadding * density);
        provinceWheel = wheel(context, wheels, textSize, padding, builder.provinceCyclic);
        cityWheel = wheel(context, wheels, textSize, padding, builder.cityCyclic);
        districtWheel = wheel(context, wheels, textSize, padding, builder.districtCyclic);
        districtWheel.setVisibility(builder.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
        root.addView(wheels);

        provinceWheel.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                province = index;
                city = 0;
                district = 0;
                fill();
            }
        });
        cityWheel.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                city = index;
                district = 0;
                fill();
            }
        });
        districtWheel.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                district = index;
            }
        });

        selectDefaults();
        fill();
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private WheelView wheel(Context context, LinearLayout parent, float textSize, int padding, boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setStyle(textSize, builder.textColor, builder.visibleItemsCount, padding, cyclic);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static TextView text(Context context, String value, int color) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 3 / 2, pad, pad * 3 / 2, pad);
        view.setText(value);
        view.setTextSize(16);
        view.setTextColor(color);
        return view;
    }

    private static int indexOf(List<Region> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private void selectDefaults() {
        List<Region> provinces = regions();
        province = indexOf(provinces, builder.province);
        List<Region> cities = provinces.get(province).children;
        city = indexOf(cities, builder.city);
        district = indexOf(cities.get(city).children, builder.district);
    }

    private static List<String> names(List<Region> list) {
        List<String> names = new ArrayList<>();
        for (Region region : list) {
            names.add(region.name);
        }
        return names;
    }

    private void fill() {
        Region p = regions().get(province);
        Region c = p.children.get(city);
        provinceWheel.setItems(names(regions()), province);
        cityWheel.setItems(names(p.children), city);
        districtWheel.setItems(c.children.isEmpty() ? names(Collections.singletonList(c)) : names(c.children), district);
    }

    private String[] selection() {
        Region p = regions().get(province);
        Region c = p.children.get(city);
        if (builder.onlyShowProvinceAndCity) {
            return new String[]{p.name, c.name, "", c.code};
        }
        Region d = c.children.isEmpty() ? c : c.children.get(district);
        // The fourth value is the region code read from RegionData; citypicker's own picker hands
        // over a postal code in that place.
        return new String[]{p.name, c.name, d.name, d.code};
    }

    public void show() {
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityItemClickListener {
        /** citySelected: province, city, district and the region code. */
        void onSelected(String... citySelected);
    }

    public static class Builder {

        private final Context context;
        private int textSize = 18;
        private int textColor = 0xFF333333;
        private String title = "";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Wheel text size, in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** A colour string such as "#FFFFFF". */
        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirmTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** The province selected at first, by name. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** How many rows each wheel shows. */
        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        /** Space between rows, in dp. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
