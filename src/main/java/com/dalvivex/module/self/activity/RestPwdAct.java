/*
 * Password reset in two steps. First the user requests a verification code for a phone number;
 * then the user submits the phone number, the code and a new password. onClick validates the
 * inputs and builds a request map for each step, and SelfDataTool sends it. Callbacks report the
 * outcome, and for the code request they start a countdown on the request text. Both steps read
 * the same phone input, so the number is read again each time.
 */
package com.dalvivex.module.self.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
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

/**
 * 重置密码
 */
public class RestPwdAct extends BaseActivity {


    @Bind(R.id.et_fogetpw_phone)
    EditText et_fogetpw_phone;
    @Bind(R.id.et_auth_code)
    EditText et_auth_code;
    @Bind(R.id.et_forget_password)
    EditText et_forget_password;
    @Bind(R.id.bt_rest)
    Button bt_rest;
    @Bind(R.id.iv_title_left)
    ImageView iv_title_left;
    @Bind(R.id.tv_get_auth_code)
    TextView tv_get_auth_code;


    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_rest_pwd;
    }

    @Override
    protected void initViews() {
        // All three views share this activity's onClick, which switches on the id of the clicked
        // view.
        tv_get_auth_code.setOnClickListener(this);
        bt_rest.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                // Unlike the registration screen's back action, this starts no screen; it just
                // returns to whatever opened this one.
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.tv_get_auth_code:
                String phoneCode = et_fogetpw_phone.getText().toString().trim();
                // An empty number and a number that fails Utils.isMobileRight get different
                // messages. Only a number that passes both checks sends a request.
                if (!TextUtils.isEmpty(phoneCode)) {
                    boolean mobileRight = Utils.isMobileRight(phoneCode);
                    if (mobileRight) {
                        Map<String, String> map = new HashMap<>();
                        map.put("phoneCode", phoneCode);
                        map.put("type", "1");
                        sendValidCode(map);
                        return;
                    }
                    T.instance.tShort("号码格式非法");
                    return;
                }
                T.instance.tShort("手机号码不能为空");
                break;
            case R.id.bt_rest:
                // All three inputs are trimmed. Validation then checks the code, the phone, the
                // password and finally the length, and stops at the first failure.
                String validateCode = et_auth_code.getText().toString().trim();
                String phone = et_fogetpw_phone.getText().toString().trim();
                String password = et_forget_password.getText().toString().trim();
                if (!assertNull(validateCode, phone, password)) {
                    return;
                }
                // At least 6 characters after trimming. An empty password has already been caught
                // by assertNull.
                if (password.length() < 6) {
                    T.instance.tShort("密码太短");
                    return;
                }
                // The phone number is taken from the input as it is now, not from the earlier code
                // request.
                Map<String, String> parmas = new HashMap<>();
                parmas.put("phoneCode", phone);
                parmas.put("password", password);
                parmas.put("validateCode", validateCode);
                enterModifyPwd(parmas);
                break;
        }
    }

    /**
     * 重置密码
     */
    private void enterModifyPwd(Map<String, String> parmas) {
        // A null result is ignored. On success the screen finishes. A rejection passes the
        // response's data text to T.instance and leaves the inputs for another try.
        SelfDataTool.getInstance().restPwd(this, parmas, new VolleyCallBack<BaseResponse>() {

            @Override
            public void loadSucceed(BaseResponse result) {

                if (result != null) {
                    if (result.isSuccess()) {
                        T.instance.tShort("重置成功");
                        finish();
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }

            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("重置失败,请检查网络");
            }
        });
    }

    /**
     * Returns true only when all three values are non-empty. The first empty one, in the order
     * code, phone, password, decides the message.
     */
    private boolean assertNull(String validateCode, String phone, String password) {
        if (TextUtils.isEmpty(validateCode)) {
            T.instance.tShort("验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            T.instance.tShort("电话号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            T.instance.tShort("密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    private void sendValidCode(Map<String, String> map) {

        SelfDataTool.getInstance().getValidateCode(this, map, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        T.instance.tShort("发送成功");
                        // Saves the phone number as it reads in the input when the response
                        // arrives, under user_phone_code.
                        PreferenceHelper.putString("user_phone_code", et_fogetpw_phone.getText().toString().trim());
                        // The helper is built with 60000 and 1000 and started before its finish
                        // listener is attached. That listener sets the colour, re-enables
                        // tv_get_auth_code and restores its label.
                        CountDownHelper buttonHelper = new CountDownHelper(tv_get_auth_code, "", 60000, 1000, true);
                        buttonHelper.start();
                        buttonHelper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
                            @Override
                            public void finish() {
                                tv_get_auth_code.setTextColor(getResources().getColor(R.color.color_dark_line));
                                tv_get_auth_code.setEnabled(true);
                                tv_get_auth_code.setText("发送验证码");
                            }
                        });
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("发送失败,请检查网络");
            }
        });
    }
}
