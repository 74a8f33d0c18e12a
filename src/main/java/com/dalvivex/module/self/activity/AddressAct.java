/*
 * Lists the user's delivery addresses fetched from the server, in one of two modes chosen by an
 * intent extra: picking an address to return to the caller, or tapping a non-default address to
 * make it the default. Every change (a new address saved in NewAddAct, a default switched, an
 * address deleted) ends by calling getAddressData again. That call refills the single shared
 * addressInfos list and refreshes the adapter that wraps it. Deletion starts in AddListAdapter,
 * which calls deleteAddress with a row position; the confirm dialog then removes the address on
 * the server.
 */
package com.dalvivex.module.self.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.self.adapter.AddListAdapter;
import com.dalvivex.module.self.domain.AddressInfo;
import com.dalvivex.module.self.domain.AddressList;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址界面
 */
public class AddressAct extends BaseActivity implements AddListAdapter.IAddressDeleteListener {

    @Bind(R.id.ll_address_nodata)LinearLayout ll_address_nodata;
    @Bind(R.id.lv_add_address) ListView lv_add_address;
    /**
     * Created on the first successful load and afterwards only cleared and refilled, because the
     * adapter keeps a reference to this same list instance.
     */
    private List<AddressInfo> addressInfos;
    private AddListAdapter addListAdapter;
    private boolean fromAccountCenter;
    /**
     * Request code 0x31 (49) for NewAddAct; onActivityResult matches on it.
     */
    public static final int REQUEST_CODE_ADDRESSS = 0x31;
    private Dialog delAddress;

    @Override
    protected boolean isJumpToLogin() {
        return true;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_address;
    }

    @Override
    protected void initViews() {
        initTitle();
        // Defaults to false when the extra is absent, which puts the list in set-default mode.
        fromAccountCenter = getIntent().getBooleanExtra("address_flag_is_from_other", false);
        getAddressData();
    }

    private void initTitle() {
        setTitleMiddleText("收货地址");
        showTitleRightText("新增");
        showTitleLeftBtn();
        tv_public_title_right.setTextColor(getResources().getColor(R.color.color_text_red));
        tv_public_title_right.setOnClickListener(this);

        lv_add_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (fromAccountCenter) {
                    Intent intent = new Intent();
                    AddressInfo addressInfo = addressInfos.get(position);
                    // Prefixes the region string to the detail text on the list item itself before
                    // returning it, so the caller gets one full address line in detailAdres.
                    addressInfo.setDetailAdres(addressInfo.getAddressStr() + addressInfo.getDetailAdres());
                    intent.putExtra("address_detail_bean", addressInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AddressInfo addressInfo = addressInfos.get(position);
                    // Only an address whose default flag is 0 triggers the request; tapping the
                    // current default does nothing.
                    if (addressInfo.getDefaultAdres() == 0) {
                        changeDefaultAddress(addressInfo.getAddressId());
                    }

                }
            }
        });
    }

    //获取网络地址数据
    private void getAddressData() {
        SelfDataTool.getInstance().getAdressInfo(this, new VolleyCallBack<AddressList>() {
            @Override
            public void loadSucceed(AddressList result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        if (addressInfos == null) {
                            // On the first load the server's list becomes the backing list
                            // directly, or an empty ArrayList if the server sent none, so
                            // addressInfos is non-null from here on.
                            addressInfos = result.getadresList() != null ? result.getadresList() : new ArrayList<AddressInfo>();
                        } else {
                            addressInfos.clear();
                            if (result.getadresList() != null) {
                                addressInfos.addAll(result.getadresList());
                            }
                        }
                        // An empty or missing list shows the no-data layout in place of the
                        // ListView.
                        if ((result.getadresList() == null) || (result.getadresList().size() == 0)) {
                            ll_address_nodata.setVisibility(View.VISIBLE);
                            lv_add_address.setVisibility(View.GONE);
                        } else {
                            ll_address_nodata.setVisibility(View.GONE);
                            lv_add_address.setVisibility(View.VISIBLE);
                        }

                        // The adapter is built once; later loads only notify it, relying on
                        // addressInfos being the same object it was given.
                        if (addListAdapter == null) {
                            addListAdapter = new AddListAdapter(AddressAct.this, addressInfos, AddressAct.this);
                            lv_add_address.setAdapter(addListAdapter);
                        } else {
                            addListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("请求失败,请检查网络");
            }
        });
    }


    //修改默认地址
    private void changeDefaultAddress(String addressId) {
        SelfDataTool.getInstance().modifyDefaultAddress(this, addressId, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The new default is not applied locally; the list is reloaded so the
                        // default flags come from the server.
                        getAddressData();
                    }else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("设置失败，网络不给力哦~");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_public_title_right:
                Intent intent = new Intent(this, NewAddAct.class);
                // Opens the add-address screen; its outcome is handled in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_ADDRESSS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends on the save_address_success extra being true; the result code is not
        // examined, and a null data intent, as when the screen sets no result, skips it.
        if (requestCode == REQUEST_CODE_ADDRESSS && (data != null)) {
            boolean isSuccess = data.getBooleanExtra("save_address_success", false);
            if (isSuccess) {
                getAddressData();
            }
        }
    }

    @Override
    public void deleteAddress(final int position) {
        // The dialog is kept in a field so both button listeners can dismiss it; the position is
        // looked up in addressInfos only when the user confirms.
        delAddress = DialogUtil.createSelectedDialog(AddressAct.this, "确定删除地址?", "删除之后将无法恢复", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAddress.dismiss();
                AddressInfo addressInfo = addressInfos.get(position);
                SelfDataTool.getInstance().deleteAddress(AddressAct.this, addressInfo.getAddressId(), new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                // The success toast shows at once, while the reload is still in
                                // flight.
                                getAddressData();
                                T.instance.customT(AddressAct.this, "删除成功！", null);
                            } else {
                                T.instance.tShort(result.getData());
                            }
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        T.instance.tShort("删除失败，网络不给力哦~");
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAddress.dismiss();
            }
        });
        delAddress.show();

    }
}
