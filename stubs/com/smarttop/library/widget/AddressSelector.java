package com.smarttop.library.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.Province;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

// Stand-in for the address picker's AddressSelector: province and city tabs over a list, from the shipped regions.json.
public class AddressSelector extends LinearLayout {
    private static final String REGIONS = "/com/smarttop/library/regions.json";
    private static final String UNSELECTED = "请选择";

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final List<Province> mProvinces = new ArrayList<>();
    private final List<List<City>> mCities = new ArrayList<>();
    private final TextView mProvinceTab;
    private final TextView mCityTab;
    private final View mIndicator;
    private final ItemAdapter mAdapter = new ItemAdapter();
    private OnAddressSelectedListener mSelectedListener;
    private OnDialogCloseListener mCloseListener;
    private Province mProvince;
    private List<City> mProvinceCities;
    // 0 lists the provinces, 1 the cities of mProvince
    private int mLevel;
    private float mTextSize = 14;
    private int mSelectedColor = 0xffe4393c;
    private int mUnSelectedColor = 0xff333333;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        loadRegions();
        int padding = dp(12);

        LinearLayout tabs = new LinearLayout(context);
        mProvinceTab = tab(context, padding);
        mCityTab = tab(context, padding);
        TextView close = tab(context, padding);
        close.setText("×");
        View space = new View(context);
        tabs.addView(mProvinceTab);
        tabs.addView(mCityTab);
        tabs.addView(space, new LayoutParams(0, 1, 1));
        tabs.addView(close);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mIndicator = new View(context);
        mIndicator.setBackgroundColor(mSelectedColor);
        addView(mIndicator, new LayoutParams(0, dp(2)));

        ListView list = new ListView(context);
        list.setAdapter(mAdapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mProvinceTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevel(0);
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.dialogclose();
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemPicked(position);
            }
        });
        showLevel(0);
    }

    private void loadRegions() {
        try {
            InputStream in = AddressSelector.class.getResourceAsStream(REGIONS);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray provinces = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                mProvinces.add(new Province(province.getString("name")));
                JSONArray names = province.getJSONArray("cities");
                List<City> cities = new ArrayList<>();
                for (int j = 0; j < names.length(); j++) {
                    cities.add(new City(names.getString(j)));
                }
                mCities.add(cities);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("region list " + REGIONS + " unreadable", e);
        }
    }

    private TextView tab(Context context, int padding) {
        TextView tab = new TextView(context);
        tab.setPadding(padding, padding, padding, padding);
        return tab;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    // A province without cities ends the selection there.
    private void onItemPicked(int position) {
        if (mLevel == 0) {
            mProvince = mProvinces.get(position);
            mProvinceCities = mCities.get(position);
            if (mProvinceCities.isEmpty()) {
                showLevel(0);
                notifySelected(null);
            } else {
                showLevel(1);
            }
        } else {
            City city = mProvinceCities.get(position);
            mCityTab.setText(city.name);
            notifySelected(city);
        }
    }

    private void notifySelected(City city) {
        if (mSelectedListener != null) {
            // The library's selector goes on to county and street tabs, but here picking stops at
            // the city, so county and street are always null.
            mSelectedListener.onAddressSelected(mProvince, city, null, null);
        }
    }

    private void showLevel(int level) {
        mLevel = level;
        mProvinceTab.setText(mProvince == null ? UNSELECTED : mProvince.name);
        mCityTab.setText(UNSELECTED);
        mCityTab.setVisibility(level == 1 ? VISIBLE : GONE);
        mAdapter.notifyDataSetChanged();
        updateTabs();
    }

    // The tab of the shown level takes the selected colour and the indicator moves under it.
    private void updateTabs() {
        final TextView current = mLevel == 0 ? mProvinceTab : mCityTab;
        for (TextView tab : new TextView[]{mProvinceTab, mCityTab}) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            tab.setTextColor(tab == current ? mSelectedColor : mUnSelectedColor);
        }
        current.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mIndicator.getLayoutParams();
                params.width = current.getWidth();
                mIndicator.setLayoutParams(params);
                mIndicator.setTranslationX(current.getLeft());
            }
        });
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    public void setTextSize(float sizeSp) {
        mTextSize = sizeSp;
        mAdapter.notifyDataSetChanged();
        updateTabs();
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        mIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        mSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        updateTabs();
    }

    public void setTextUnSelectedColor(int colorRes) {
        mUnSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        mAdapter.notifyDataSetChanged();
        updateTabs();
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mLevel == 0 ? mProvinces.size() : mProvinceCities.size();
        }

        @Override
        public Object getItem(int position) {
            return mLevel == 0 ? mProvinces.get(position) : mProvinceCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) convertView;
            if (item == null) {
                item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(dp(16), dp(10), dp(16), dp(10));
            }
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            item.setTextColor(mUnSelectedColor);
            item.setText(mLevel == 0 ? mProvinces.get(position).name : mProvinceCities.get(position).name);
            return item;
        }
    }
}
