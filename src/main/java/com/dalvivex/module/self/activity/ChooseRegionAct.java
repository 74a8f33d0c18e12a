/*
 * First step of the region picker. It lists the provinces returned by LocationDao and opens
 * ChooseCityAct with the chosen row as the province extra. A non-null answer from that chain,
 * which carries province, city and area, is forwarded unchanged as this screen's OK result.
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

public class ChooseRegionAct extends BaseActivity {

    @Bind(R.id.lv_region)
    ListView lv_region;
    private List<Province> provinces;
    /**
     * Level value passed to the shared adapter; 0 at this first step.
     */
    private int queryType = 0;

    public static final int REQUEST_CODE_PROVINCE = 51;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_region;
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        setTitleMiddleText("选择地区");
        initProvince();
    }

    private void initProvince() {
        provinces = LocationDao.getProvinces();
        lv_region.setAdapter(new ChooseRegionAdapter(this, provinces, queryType));
        lv_region.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChooseRegionAct.this, ChooseCityAct.class);
                // The row object itself is passed on, and the later screens fill in its city and
                // area fields.
                intent.putExtra("province", provinces.get(position));
                startActivityForResult(intent, REQUEST_CODE_PROVINCE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data, for example when the user backs out of the city screen, nothing is
        // returned and the province list stays visible.
        switch (requestCode) {
            case REQUEST_CODE_PROVINCE:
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
