/*
 * Registration screen. The user enters a phone number and a password, which are checked locally
 * and sent as a request map through SelfDataTool. On a successful response, the returned account
 * data are saved to preferences before moving on to AmendUserInfoAct. The back icon leads to
 * LoginAct instead. Both actions run through onClick, which switches on the id of the clicked
 * view.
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
import com.dalvivex.module.self.domain.RegistRes;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class RegistAct extends BaseActivity {
    @Bind(R.id.et_regist_phone)
    EditText et_regist_phone;
    @Bind(R.id.et_regist_password)
    EditText et_regist_password;
    @Bind(R.id.bt_regist)
    Button bt_regist;
    @Bind(R.id.iv_title_left)
    ImageView iv_title_left;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_regist;
    }

    @Override
    protected void initViews() {
        // Both views share this activity's onClick, so each new clickable view needs its own case
        // there.
        bt_regist.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                // Back explicitly starts LoginAct and then finishes, so this screen is not left
                // behind it.
                startActivity(new Intent(this, LoginAct.class));
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                finish();
                break;
            case R.id.bt_regist:
                // Both inputs are trimmed first, so a typed password of " 12345 " counts as 5
                // characters and is rejected by the length check below.
                String phoneCode = et_regist_phone.getText().toString().trim();
                String password = et_regist_password.getText().toString().trim();
                if (!assertNull(phoneCode, password)) {
                    return;
                }
                // The minimum is 6 characters. This runs after assertNull, so an empty password
                // gets the empty-field message rather than the too-short one.
                if (password.length() < 6) {
                    T.instance.tShort("密码太短");
                    return;
                }
                register(phoneCode, password);
                break;
        }
    }

    /**
     * Returns true only when both values are non-empty. When both are empty, only the phone
     * message is shown, because the checks stop at the first failure.
     */
    private boolean assertNull(String phoneCode, String password) {
        if (TextUtils.isEmpty(phoneCode)) {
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
     * The request carries exactly two keys, password and phoneCode. The outcome is handled only in
     * the callback.
     */
    private void register(String phoneCode, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("phoneCode", phoneCode);
        SelfDataTool.getInstance().userRegist(this, map, new VolleyCallBack<RegistRes>() {
            @Override
            public void loadSucceed(RegistRes result) {
                // A null result produces no message. On success, the account data are stored
                // before the next screen starts and this one finishes. A rejection passes the
                // response's data text to T.instance and keeps the screen open.
                if (result != null) {
                    if (result.isSuccess()) {
                        saveBasePrams(result);
                        startActivity(new Intent(RegistAct.this, AmendUserInfoAct.class));
                        T.instance.tShort("注册成功");
                        finish();
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("注册失败,请检查网络");
            }
        });
    }

    /**
     * 保存基本参数
     */
    public void saveBasePrams(RegistRes registRes) {
        // The secret key and the token are written only when non-empty, so an empty value keeps
        // whatever was stored before. The profile fields below are written unconditionally.
        if (!TextUtils.isEmpty(registRes.getScreatKey())) {
            PreferenceHelper.putString("server_secret_key", registRes.getScreatKey());
        }
        if (!TextUtils.isEmpty(registRes.getToken())) {
            PreferenceHelper.putString("token_string", registRes.getToken());
        }
        L.d("screatKey and token received");
        PreferenceHelper.putString("user_id", registRes.getUserId());
        PreferenceHelper.putString("user_nick_name", registRes.getNickName());
        PreferenceHelper.putString("user_head_image", registRes.getUserImg());

        PreferenceHelper.putString("user_phone", registRes.getPhoneCode());
        PreferenceHelper.putInt("user_sex", registRes.getUserGender());
    }
}
