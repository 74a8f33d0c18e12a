/*
 * Shows one level of a province, city and district chooser as a list: each row is a Province
 * record, and queryType picks which of its three name fields the row's single text view shows. The
 * level is fixed when the adapter is built, so one instance serves one level.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.base.CustomAdapter;
import com.dalvivex.module.self.domain.Province;

import java.util.List;

/**
 * 省、市、区选择列表的适配器。queryType 0 显示省名，1 显示城市名，2 显示区名。
 */
public class ChooseRegionAdapter extends CustomAdapter<Province> {
    /**
     * Level fixed at construction: 0 shows the province name, 1 the city name, and any other value
     * the district name.
     */
    private int queryType;

    public ChooseRegionAdapter(Context context, List<Province> provinces, int queryType) {
        super(context, provinces);
        this.queryType = queryType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_province;
        // A row is inflated only when no recycled view is offered; the text view is kept as the
        // row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_region, parent, false);
            tv_province = (TextView) convertView.findViewById(R.id.tv_province);
            convertView.setTag(tv_province);
        } else {
            tv_province = (TextView) convertView.getTag();
        }
        Province province = mList.get(position);
        // Every value other than 0 or 1 falls to default, so 2 and, say, 5 both show
        // getAreaName().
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
