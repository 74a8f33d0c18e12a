/*
 * Middle step of the region picker. It lists the cities of the incoming Province, writes the
 * chosen city into that object, and hands it to ChooseAreaAct. When that screen answers, the same
 * result intent is passed up to this screen's caller, so both screens close together.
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

public class ChooseCityAct extends BaseActivity {

    @Bind(R.id.lv_region)
    ListView lv_region;
    private List<Province> provinces;
    /**
     * Level value for the shared adapter: 1 here, between the province screen (0) and the area
     * screen (2).
     */
    private int queryType = 1;

    private Province province;

    public static final int REQUEST_CODE_CITY = 52;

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
        // Requires a Province extra with its province id set; the city query is keyed on that id.
        provinces = LocationDao.getCities(province.getProvinceId());
        lv_region.setAdapter(new ChooseRegionAdapter(this, provinces, queryType));
        lv_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChooseCityAct.this, ChooseAreaAct.class);
                // The same Province object gains the city id and name, and ChooseAreaAct later
                // adds the area to it.
                province.setCityId(provinces.get(position).getCityId());
                province.setCityName(provinces.get(position).getCityName());
                intent.putExtra("province", province);
                startActivityForResult(intent, REQUEST_CODE_CITY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_CITY replies with non-null data are forwarded, and resultCode is not
        // examined, so the presence of data alone decides. With no data, this screen stays open on
        // the city list.
        switch (requestCode) {
            case REQUEST_CODE_CITY:
                if (data != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
