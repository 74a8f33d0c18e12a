package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.self.domain.Province;

import java.util.List;

/**
 * 省、市、区选择列表的适配器。queryType 0 显示省名，1 显示城市名，2 显示区名。
 */
public class ChooseRegionAdapter extends BaseAdapter {
    private List<Province> provinces;
    private int queryType;
    private LayoutInflater mLayoutInflater;

    public ChooseRegionAdapter(Context context, List<Province> provinces, int queryType) {
        this.provinces = provinces;
        this.queryType = queryType;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_province;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_region, parent, false);
            tv_province = (TextView) convertView.findViewById(R.id.tv_province);
            convertView.setTag(tv_province);
        } else {
            tv_province = (TextView) convertView.getTag();
        }
        Province province = provinces.get(position);
        switch (queryType) {
            case 0:
                tv_province.setText(province.getProvinceName());
                break;
            case 1:
                tv_province.setText(province.getCityName());
                break;
            default:
                tv_province.setText(province.getAreaName());
                break;
        }
        return convertView;
    }
}
