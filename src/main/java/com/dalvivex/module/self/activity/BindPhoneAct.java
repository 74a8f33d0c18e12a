/*
 * Screen for binding a phone number. It reads a phone and a second field, can request a
 * verification code for the phone, and submits both through SelfDataTool. initViews routes clicks
 * on the back icon, the code button and the bind button to onClick, which dispatches on the view
 * id. Replies arrive asynchronously through VolleyCallBack, and each success stores the phone in
 * PreferenceHelper under its own key.
 */
package com.dalvivex.module.self.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.CountDownHelper;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.T;
import com.dalvivex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneAct extends BaseActivity {
    @Bind(R.id.iv_title_left)
    ImageView iv_title_left;
    @Bind(R.id.et_bind_phone)
    EditText et_bind_phone;
    @Bind(R.id.et_bind_password)
    EditText et_bind_password;
    @Bind(R.id.bt_bind)
    Button bt_bind;
    @Bind(R.id.btn_bind_auth_code)
    Button btn_bind_auth_code;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_bind_phone_num;
    }

    @Override
    protected void initViews() {
        // The activity itself is the listener for all three views, so onClick must handle each id
        // registered here.
        iv_title_left.setOnClickListener(this);
        btn_bind_auth_code.setOnClickListener(this);
        bt_bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; the switch below only adds handling for this
        // screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            // Bind runs only after loginCheck passes. The phone is sent trimmed, as checked; the
            // second field is sent as typed.
            case R.id.bt_bind:
                if (loginCheck()) {
                    SelfDataTool.getInstance().bindPhoneNum(this, et_bind_phone.getText().toString().trim(), et_bind_password.getText().toString(), new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse result) {
                            // The field is read again when the reply arrives, so the stored phone
                            // is whatever the box holds at that moment. On a failed result,
                            // getData is shown as the message.
                            if (result.isSuccess()) {
                                T.instance.tShort("绑定成功");
                                //电话信息
                                PreferenceHelper.putString("user_phone", et_bind_phone.getText().toString().trim());
                                BindPhoneAct.this.finish();
                            } else {
                                T.instance.tShort(result.getData());
                            }
                        }

                        @Override
                        public void loadFailed(VolleyError error) {
                            L.e(error.toString());
                            T.instance.tShort("绑定失败");
                        }
                    });
                }
                break;
            case R.id.iv_title_left:
                // Stored data is cleared before LoginAct starts. overridePendingTransition follows
                // startActivity and finish so that its animation replaces the default one.
                Utils.clearData();
                startActivity(new Intent(this, LoginAct.class));
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.btn_bind_auth_code:
                String phoneCode = et_bind_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneCode)) {
                    boolean mobileRight = Utils.isMobileRight(phoneCode);
                    if (mobileRight) {
                        Map<String, String> map = new HashMap<>();
                        map.put("phoneCode", phoneCode);
                        // Only a phone that passes both the empty test and isMobileRight reaches
                        // getOauthCode. It is sent trimmed under phoneCode, together with a fixed
                        // type of 1.
                        map.put("type", "1");
                        getOauthCode(map);
                    } else {
                        T.instance.tShort("号码格式非法");
                    }
                } else {
                    T.instance.tShort("手机号码不能为空");
                }
                break;
        }
    }

    private void getOauthCode(Map<String, String> map) {
        SelfDataTool.getInstance().getValidateCode(this, map, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                // A null reply is dropped without a toast. On success, the phone is saved under
                // user_phone_code and the code button runs a countdown of 60000 ms in 1000 ms
                // steps.
                if (null != result) {
                    if (result.isSuccess()) {
                        T.instance.tShort("发送成功");
                        PreferenceHelper.putString("user_phone_code", et_bind_phone.getText().toString().trim());
                        final CountDownHelper buttonHelper = new CountDownHelper(btn_bind_auth_code, "", 60000L, 1000L, true);
                        buttonHelper.start();
                        // When the countdown ends, the listener restores the button's colour,
                        // enabled state and label, so another code can be requested.
                        buttonHelper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
                            @Override
                            public void finish() {
                                btn_bind_auth_code.setTextColor(getResources().getColor(R.color.color_dark_line));
                                btn_bind_auth_code.setEnabled(true);
                                btn_bind_auth_code.setText("发送验证码");
                            }


                        });
                    } else {
                        T.instance.tShort(result.getData());

                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("发送失败");
            }
        });
    }

    /**
     * Checks the phone first and then the second field, both trimmed, and stops at the first empty
     * one, so at most one toast appears. Only emptiness is tested here; the phone's format is
     * checked only in the code-request branch.
     */
    private boolean loginCheck() {
        if (TextUtils.isEmpty(et_bind_phone.getText().toString().trim())) {
            T.instance.tShort("手机号不能为空");
            return false;
        } else if (TextUtils.isEmpty(et_bind_password.getText().toString().trim())) {
            T.instance.tShort("密码不能为空");
            return false;
        }
        return true;
    }
}
