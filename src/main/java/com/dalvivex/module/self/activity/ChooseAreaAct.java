/*
 * Last step of the region picker. It lists the areas of the city held by the incoming Province,
 * then returns that Province as an OK result, now carrying the chosen area's id and name.
 */
package com.dalvivex.module.self.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.db.dao.LocationDao;
import com.dalvivex.module.self.adapter.ChooseRegionAdapter;
import com.dalvivex.module.self.domain.Province;

import java.util.List;

public class ChooseAreaAct extends BaseActivity {

    @Bind(R.id.lv_region)
    ListView lv_region;
    private List<Province> provinces;
    /**
     * Each picker level passes its own queryType to the shared adapter; this level uses 2.
     */
    private int queryType = 2;

    private Province province;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_region;
    }

    @Override
    protected void initViews() {
        setTitleMiddleText("选择地区");
        showTitleLeftBtn();
        province = (Province) getIntent().getSerializableExtra("province");
        initProvince();
    }

    private void initProvince() {
        // The launching intent must carry a Province with its city id set, because the area query
        // is keyed on it.
        provinces = LocationDao.getAreas(province.getCityId());
        lv_region.setAdapter(new ChooseRegionAdapter(this, provinces, queryType));
        lv_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen row's area fields are copied onto the incoming Province, so its
                // province and city fields reach the caller unchanged.
                province.setAreaId(provinces.get(position).getAreaId());
                province.setAreaName(provinces.get(position).getAreaName());
                Intent intent = new Intent();
                intent.putExtra("province", province);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
