/*
 * Screen for adding or editing a shipping address. When an existing address arrives in the intent,
 * its values prefill the inputs and deliveryId; otherwise the form starts empty. The area is
 * picked in ChooseRegionAct and comes back as a Province, whose area id becomes deliveryId. Saving
 * validates the inputs and sends them through SelfDataTool.addressAdd. On success the screen
 * returns RESULT_OK with a flag and, for callers that asked for it, the saved address.
 */
package com.dalvivex.module.self.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.self.domain.AddressInfo;
import com.dalvivex.module.self.domain.Province;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.T;
import com.dalvivex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增、编辑收货地址界面
 */
public class NewAddAct extends BaseActivity {

    /**
     * Filled by the matching ButterKnife binder by layout id.
     */
    @Bind(R.id.et_add_name)
    EditText et_add_name;
    @Bind(R.id.et_add_phone)
    EditText et_add_phone;
    @Bind(R.id.tv_add_area)
    TextView tv_add_area;
    @Bind(R.id.img_choose_region)
    ImageView img_choose_region;
    @Bind(R.id.et_add_street)
    EditText et_add_street;
    @Bind(R.id.et_add_postcode)
    EditText et_add_postcode;

    /**
     * 选择地区的请求码
     */
    public static final int REQUEST_CODE_REGION = 50;

    /**
     * 编辑时传入的地址，新增时为空
     */
    private AddressInfo addressInfo;
    /**
     * 从确认订单界面进入时，保存后把新地址带回去
     */
    private boolean isFromOther;
    /**
     * 所选区域的 id（location.db 中 delivery 表的 id）
     */
    private String deliveryId;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_new_address;
    }

    @Override
    protected void initViews() {
        // Both extras are optional: a missing bean means add mode, and a missing flag defaults to
        // false.
        addressInfo = (AddressInfo) getIntent().getSerializableExtra("address_detail_bean");
        isFromOther = getIntent().getBooleanExtra("address_flag_is_from_other", false);
        initTitle();
        // The area text and the arrow icon both open the region picker.
        tv_add_area.setOnClickListener(this);
        img_choose_region.setOnClickListener(this);
        // Edit mode keeps the stored deliveryId, so saving without picking a region again still
        // passes the region check.
        if (addressInfo != null) {
            et_add_name.setText(addressInfo.getAddressee());
            et_add_phone.setText(addressInfo.getPhoneCode());
            tv_add_area.setText(addressInfo.getAddressStr());
            et_add_street.setText(addressInfo.getDetailAdres());
            et_add_postcode.setText(addressInfo.getPostal());
            deliveryId = addressInfo.getDeliveryId();
        }
    }

    private void initTitle() {
        showTitleLeftBtn();
        // The title depends on addressInfo, so initViews must read the intent before calling this.
        setTitleMiddleText(addressInfo == null ? "新增地址" : "编辑地址");
        showTitleRightText("保存");
        tv_public_title_right.setTextColor(getResources().getColor(R.color.color_text_red));
        tv_public_title_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_area:
            case R.id.img_choose_region:
                startActivityForResult(new Intent(this, ChooseRegionAct.class), REQUEST_CODE_REGION);
                break;
            case R.id.tv_public_title_right:
                saveAddress();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data counts, whatever the result code; data without a province
        // extra leaves the area text and deliveryId unchanged.
        if (requestCode == REQUEST_CODE_REGION && data != null) {
            Province province = (Province) data.getSerializableExtra("province");
            if (province != null) {
                deliveryId = province.getAreaId();
                // Shown as province, city and area separated by single spaces; for example, names
                // P, C and A display as "P C A".
                tv_add_area.setText(province.getProvinceName() + " " + province.getCityName() + " " + province.getAreaName());
            }
        }
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        String addressee = et_add_name.getText().toString().trim();
        String phoneCode = et_add_phone.getText().toString().trim();
        String detailAdres = et_add_street.getText().toString().trim();
        String postal = et_add_postcode.getText().toString().trim();
        // Checks run in this order and stop at the first failure with a toast: name, phone
        // present, phone format, region, street. The postcode is never checked and is sent even
        // when empty.
        if (TextUtils.isEmpty(addressee)) {
            T.instance.tShort("收货人不能为空");
            return;
        }
        if (TextUtils.isEmpty(phoneCode)) {
            T.instance.tShort("手机号码不能为空");
            return;
        }
        if (!Utils.isMobileRight(phoneCode)) {
            T.instance.tShort("号码格式非法");
            return;
        }
        if (TextUtils.isEmpty(deliveryId)) {
            T.instance.tShort("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detailAdres)) {
            T.instance.tShort("详细地址不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // In add mode the request carries no addressId key at all.
        if (addressInfo != null) {
            params.put("addressId", addressInfo.getAddressId());
        }
        params.put("addressee", addressee);
        params.put("phoneCode", phoneCode);
        params.put("deliveryId", deliveryId);
        params.put("detailAdres", detailAdres);
        params.put("postal", postal);
        SelfDataTool.getInstance().addressAdd(this, params, new VolleyCallBack<AddressInfo>() {
            @Override
            public void loadSucceed(AddressInfo result) {
                // A null result shows nothing and keeps the screen open.
                if (result != null) {
                    if (result.isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("save_address_success", true);
                        // Only callers that asked get the full saved address back; the others get
                        // just the success flag.
                        if (isFromOther) {
                            // As in AddressAct: the caller shows detailAdres as the full address.
                            result.setDetailAdres(result.getAddressStr() + result.getDetailAdres());
                            // The concatenation above adds no separator: addressStr "X" and
                            // detailAdres "Y" become "XY".
                            intent.putExtra("address_detail_bean", result);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // A server rejection shows its data text and leaves the form open for
                        // another try.
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                // A network failure only shows a toast; the inputs stay as typed.
                T.instance.tShort("保存失败，网络不给力哦~");
            }
        });
    }
}
