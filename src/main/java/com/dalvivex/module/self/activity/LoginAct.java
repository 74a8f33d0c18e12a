/*
 * Login screen for phone-and-password login and for third-party login through QQ, WeChat and
 * Weibo, all ending in the same result handling. The phone flows call SelfDataTool with a
 * VolleyCallBack. The QQ and Weibo flows first get an SDK token, then fetch the user profile on a
 * worker thread and pass uid, nickname, gender code and avatar to the five-argument oauthLogin;
 * WeChat profile data arrives instead as an EventBus event. Every successful server response goes
 * to dealLoginResult, which stores the session in PreferenceHelper and then either finishes or
 * opens BindPhoneAct. The SDK objects are created in initViews, and onActivityResult must forward
 * results to them.
 */
package com.dalvivex.module.self.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.jaldevia.android.lib.log.L;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.self.domain.LoginRes;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.CountDownHelper;
import com.dalvivex.utils.GsonMapper;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.T;
import com.dalvivex.utils.Utils;
import com.dalvivex.utils.share.sina.AccessTokenKeeper;
import com.dalvivex.utils.share.sina.SinaUserInfoRes;
import com.dalvivex.utils.share.wx.WeChatShare;
import com.dalvivex.utils.share.wx.WeChatUserInfo;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAct extends BaseActivity {

    @Bind(R.id.et_login_phone)
    EditText et_login_phone;
    @Bind(R.id.et_login_password)
    EditText et_login_password;
    @Bind(R.id.bt_login)
    Button bt_login;
    @Bind(R.id.tv_forget_password)
    TextView tv_forget_password; //忘记密码
    @Bind(R.id.ib_login_qq)
    ImageButton ib_login_qq;
    @Bind(R.id.ib_login_wx)
    ImageButton ib_login_wx;
    @Bind(R.id.ib_login_sina)
    ImageButton ib_login_sina;
    @Bind(R.id.bt_regist)
    Button bt_regist;

    @Bind(R.id.sv_login)
    ScrollView sv_login;

    @Bind(R.id.btn_login_auth_code)
    Button btn_login_auth_code;

    @Bind(R.id.iv_title_left)
    ImageView iv_title_left;

    /**
     * Platform codes sent as clientType in the third-party login request: 1 for QQ, 2 for Weibo, 3
     * for WeChat.
     */
    public static final int FROM_TYPE_QQ = 1;
    public static final int FROM_TYPE_SINA = 2;
    public static final int FROM_TYPE_WX = 3;

    /**
     * 微博授权后的 AccessToken
     */
    public Oauth2AccessToken mAccessToken;

    /**
     * A new handler is created on each Weibo button tap. onActivityResult forwards to it only when
     * it is non-null, so results that arrive before any Weibo tap are not passed on.
     */
    public SsoHandler mSsoHandler;
    /**
     * 微博授权信息类
     */
    public AuthInfo mAuthInfo;

    /**
     * Tencent SDK entry point, used for the QQ login, for the profile request in getUserInfo and
     * for logout.
     */
    public Tencent mTencent;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        // Returning false means the base class supplies no default title bar; the back button
        // iv_title_left is bound from act_login itself.
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_login;
    }

    @Override
    protected void initViews() {
        // 微博
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        // 腾讯
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        // Registers this activity for onEvent(WeChatUserInfo). The matching unregister is in
        // onDestroy; without it the bus would keep holding the finished activity.
        EventBus.getDefault().register(this);

        initListener();
    }

    private void initListener() {
        // INVISIBLE keeps the button's layout space, so the neighbouring views do not shift when
        // it is hidden.
        bt_regist.setVisibility(View.INVISIBLE);  // 隐藏注册按钮
        // Every listener points at this activity, so each click is handled by the id switch in
        // onClick.
        bt_regist.setOnClickListener(this);
        btn_login_auth_code.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        ib_login_qq.setOnClickListener(this);
        ib_login_wx.setOnClickListener(this);
        ib_login_sina.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);

        //点击空白处隐藏键盘
        sv_login.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /*隐藏软键盘*/
                // 得到InputMethodManager的实例
                View viewToken = getCurrentFocus();
                // getCurrentFocus returns null when nothing in the window has focus. In that case
                // there is no window token to hide a keyboard from, and the touch is simply passed
                // on.
                if (viewToken != null) {
                    IBinder windowToken = viewToken.getWindowToken();
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls and
                // its children still receive the event.
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The base class sees every click first; the switch below then handles this screen's own
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_left://后退
                finish();
                // Called right after finish so that this custom exit animation replaces the
                // default transition.
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.bt_regist://注册账户
                startActivity(new Intent(this, RegistAct.class));
                finish();
                break;
            case R.id.btn_login_auth_code:
                // Surrounding spaces are removed before both checks and before sending, so " 123 "
                // is validated and sent as "123".
                String phoneCode = et_login_phone.getText().toString().trim();

                //1.1判断手机号码不为空
                if (!TextUtils.isEmpty(phoneCode)) {
                    //1.2判断手机号码无误
                    boolean isRight = Utils.isMobileRight(phoneCode);
                    if (isRight) {

                        Map<String, String> params = new HashMap<>();
                        params.put("phoneCode", phoneCode);
                        params.put("type", "1");
                        // On success, the phone number saved to preferences is read again from the
                        // field, not taken from params.
                        getOauthCode(params);
                    } else {
                        T.instance.tShort("号码格式非法");
                        return;
                    }
                } else {
                    T.instance.tShort("手机号码不能为空");
                    return;
                }

                break;
            case R.id.bt_login://登录
                // Validates both fields, then submits phone and password through
                // SelfDataTool.oauthLogin.
                oauthLogin();
                break;
            case R.id.tv_forget_password://忘记密码
                // 重置密码
                startActivity(new Intent(this, RestPwdAct.class));
                break;
            case R.id.ib_login_qq:// qq
                // Login starts only when no valid QQ session exists. getUserInfo logs out after
                // each profile fetch, so a later tap normally begins a fresh login.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", new BaseUiListener());
                }
                break;
            case R.id.ib_login_wx:// 微信
                // The resulting WeChat profile reaches this activity through
                // onEvent(WeChatUserInfo), not through a callback passed here.
                WeChatShare.getInstantce(this).wechatLogin();
                break;
            case R.id.ib_login_sina:// 新浪
                // The handler is kept in a field because onActivityResult must pass the SSO result
                // to the same instance that called authorize.
                mSsoHandler = new SsoHandler(this, mAuthInfo);
                mSsoHandler.authorize(new AuthListener());
                break;
            default:
                break;
        }
    }

    /**
     * oauth登录
     */
    private void oauthLogin() {
        // Nothing is sent if either field is empty; loginCheck has already shown the reason.
        boolean verify = loginCheck();
        if (verify) {
            SelfDataTool.getInstance().oauthLogin(this, et_login_phone.getText().toString(), et_login_password.getText().toString(), new VolleyCallBack<LoginRes>() {
                @Override
                public void loadSucceed(LoginRes result) {
                    // A null result is ignored silently, and a failure is only logged, with no
                    // message for the user.
                    if (result != null) {
                        //处理登录
                        dealLoginResult(result);
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    L.e(error.toString());
                }
            });
        }
    }

    /**
     * 向服务端获取验证码
     */
    private void getOauthCode(Map<String, String> params) {
        // Sends the code request. On a successful response it stores the phone number under
        // user_phone_code and starts a countdown on the send button.
        SelfDataTool.getInstance().getValidateCode(this, params, new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse result) {
                if (result != null) {
                    // A response can arrive with isSuccess false, and its data text is then shown
                    // as the error message.
                    if (result.isSuccess()) {
                        T.instance.tShort("发送成功");
                        //保存发送验证码的手机号码
                        PreferenceHelper.putString("user_phone_code", et_login_phone.getText().toString().trim());

                        //设置倒计时
                        CountDownHelper helper = new CountDownHelper(btn_login_auth_code, "", 60000, 1000, true);
                        // The helper gets 60000 and 1000 as its timing arguments. When it ends,
                        // the finish listener restores the button's colour, enabled state and
                        // label, so a new code can be requested.
                        helper.start();
                        helper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
                            @Override
                            public void finish() {
                                btn_login_auth_code.setTextColor(getResources().getColor(R.color.color_dark_line));
                                btn_login_auth_code.setEnabled(true);
                                btn_login_auth_code.setText("发送验证码");
                            }
                        });
                    } else {
                        //返回错误提示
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
     * 请求登录
     */
    public void userLogin() {
        // Uses the same validation and result handling as oauthLogin(), but submits through
        // SelfDataTool.userLogin.
        boolean verify = loginCheck();
        if (verify) {
            SelfDataTool.getInstance().userLogin(this, et_login_phone.getText().toString(), et_login_password.getText().toString(), new VolleyCallBack<LoginRes>() {
                @Override
                public void loadSucceed(LoginRes result) {
                    if (result != null) {
                        //处理登录
                        dealLoginResult(result);
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    L.e(error.toString());
                }
            });
        }
    }

    /**
     * 登录验证
     */
    private boolean loginCheck() {
        // Checks the phone before the password and shows only the first failing message. Both
        // checks use trimmed text, while the callers send the field text as typed.
        boolean verify = false;
        if (TextUtils.isEmpty(et_login_phone.getText().toString().trim())) {
            T.instance.tShort("手机号不能为空");
        } else if (TextUtils.isEmpty(et_login_password.getText().toString().trim())) {
            T.instance.tShort("密码不能为空");
        } else {
            verify = true;
        }
        return verify;
    }

    /**
     * 三方登录
     *
     * @param uid       三方授权后获得的用户唯一标识
     * @param name      昵称
     * @param sex       性别   0=未知；1=男；2=女
     * @param imgUrl    图片地址
     * @param operation 平台   1=qq 2=新浪 3=微信
     */
    public void oauthLogin(String uid, String name, int sex, String imgUrl, int operation) {
        // sex uses 0 for unknown, 1 for male and 2 for female, and operation is one of the
        // FROM_TYPE constants. Example: a Weibo user with gender "f" arrives here as sex 2 and
        // operation 2.
        Map<String, String> params = new HashMap<>();
        params.put("unionid", uid);
        params.put("nickName", name);
        params.put("userGender", String.valueOf(sex));
        params.put("userImg", imgUrl);
        params.put("clientType", String.valueOf(operation)); //1:qq 2:新浪 3:微信

        SelfDataTool.getInstance().userOauth(this, params, new VolleyCallBack<LoginRes>() {
            @Override
            public void loadSucceed(LoginRes result) {
                if (result != null) {
                    //处理登录
                    dealLoginResult(result);
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                // Unlike the phone flows, a failed third-party request also tells the user to
                // check the network.
                T.instance.tShort("登录失败,请检查网络");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both SDKs finish authorization by returning a result to this activity, so the result is
        // offered to each SDK object that has been created.
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    //接收微信信息后调用
    public void onEvent(WeChatUserInfo userInfo) {
        // Receives WeChat profile data posted to the default EventBus while this activity is
        // registered, and forwards it as a WeChat third-party login.
        oauthLogin(userInfo.getUnionid(), userInfo.getNickname(), userInfo.getSex(), userInfo.getHeadimgurl(), FROM_TYPE_WX);
    }

    /**
     * 微博认证授权回调类。
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // Only a valid session goes on to save the token and fetch the profile; otherwise the
            // else branch shows a failure message.
            if (mAccessToken.isSessionValid()) {
                DebugLogUid();

                // 保存 Token 到 SharedPreferences
                AccessTokenKeeper.writeAccessToken(LoginAct.this, mAccessToken);
                // request() returns the users/show response directly, so the call runs on its own
                // thread to keep network work off the main thread, where Android rejects it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Gives this worker thread a Looper, so calls that need one, such as the
                        // toast in the catch block, do not fail for lack of a Looper.
                        Looper.prepare();
                        try {
                            WeiboParameters params = new WeiboParameters("YOUR_WEIBO_APP_KEY");
                            params.add("uid", mAccessToken.getUid());
                            params.add("access_token", mAccessToken.getToken());

                            AsyncWeiboRunner asyncWeiboRunner = new AsyncWeiboRunner(LoginAct.this);
                            String result = asyncWeiboRunner.request("https://api.weibo.com/2/users/show.json", params, "GET");
                            // The JSON response is mapped onto SinaUserInfoRes. If parsing yields
                            // null, no login request is made.
                            SinaUserInfoRes info = GsonMapper.getInstance().fromJson(result, SinaUserInfoRes.class);
                            if (info != null) {
                                // Weibo gender "m" maps to 1 and "f" to 2; anything else,
                                // including null, stays 0.
                                int sex = 0;
                                if ("m".equals(info.getGender())) {
                                    sex = 1;
                                } else if ("f".equals(info.getGender())) {
                                    sex = 2;
                                }

                                oauthLogin(info.getId(), info.getScreen_name(), sex, info.getProfile_image_url(), FROM_TYPE_SINA);
                            }
                            L.i("sina request result = " + info);
                        } catch (Exception e) {
                            T.instance.tShort("授权失败");
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                // Without a valid session the bundle may carry a code. When one is present, it is
                // appended to the failure message.
                String code = values.getString("code");
                String message = "授权失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                T.instance.tShort(message);
            }
        }

        // 只记录 uid 与过期时间，不记录 token
        private void DebugLogUid() {
            // Logs only the uid and the expiry time, never the token itself.
            L.i("uid: " + mAccessToken.getUid()
                    + ",expires_in: " + mAccessToken.getExpiresTime());
        }

        @Override
        public void onCancel() {
            T.instance.tShort("取消授权");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            T.instance.tShort("Auth exception : " + e.getMessage());
        }
    }

    /**
     * Receives the QQ login outcome from the Tencent SDK. Success passes the response on to
     * doComplete, while error and cancel are only logged.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // The SDK delivers the response as an Object, and the cast to JSONObject throws if it
            // is any other type.
            doComplete((JSONObject) o);
            L.i("qq授权成功");
        }

        @Override
        public void onError(UiError e) {
            L.i("qq授权失败" + e.toString());
        }

        @Override
        public void onCancel() {
            L.i("用户取消qq授权");
        }
    }

    /**
     * Reads access_token and openid from the QQ login response and starts the profile fetch. If
     * either key is missing, the JSONException is printed and no login follows.
     */
    public void doComplete(JSONObject values) {
        try {
            String accessToken = (String) values.get("access_token");
            String openId = (String) values.get("openid");
            getUserInfo(accessToken, openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the QQ simple user info on a new thread and maps it to the shared login request. It
     * then logs out of the QQ session whether or not the fetch succeeded.
     */
    public void getUserInfo(final String access_token, final String openid) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Prepares a Looper for this thread, as in the Weibo flow, before the SDK
                    // calls that run here.
                    Looper.prepare();
                    Bundle bundle = new Bundle();
                    bundle.putString("access_token", access_token);
                    bundle.putString("openid", openid);
                    bundle.putString("oauth_consumer_key", "YOUR_QQ_APP_ID");
                    String url = "https://graph.qq.com/user/get_simple_userinfo";
                    JSONObject jsonObject = mTencent.request(url, bundle, "GET");
                    // A missing nickname, gender or figureurl_qq_1 key throws JSONException. The
                    // catch below swallows it, so no login request is sent.
                    String nickname = (String) jsonObject.get("nickname");
                    String gender = (String) jsonObject.get("gender");
                    String headimgurl = (String) jsonObject.get("figureurl_qq_1");
                    String console = "nickname :" + nickname + "  gender :" + gender + " headimg :" + headimgurl;
                    L.i("qq getUserInfo result = " + console);

                    // Gender arrives as Chinese text: 男 gives 1, 女 gives 2, and any other value
                    // gives 0.
                    int sex = 0;
                    if (gender.equals("男")) {
                        sex = 1;
                    } else if (gender.equals("女")) {
                        sex = 2;
                    }
                    // The QQ openid is sent as the unionid parameter.
                    oauthLogin(openid, nickname, sex, headimgurl, FROM_TYPE_QQ);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the session is cleared after every attempt and the
                // isSessionValid check in onClick lets the next tap start a new login.
                if (mTencent != null) {
                    mTencent.logout(LoginAct.this);
                }
            }
        }).start();
    }

    /**
     * 处理登录返回结果
     *
     * @param result
     */
    public void dealLoginResult(LoginRes result) {
        // Shared end point for the phone, code and third-party logins. Session data is saved
        // before the activity closes, so later screens can read it from preferences.
        if (result.isSuccess()) {
            //保存本地数据
            saveBasePrams(result);
            L.i("oauthLogin result = " + result);

            // An account with no phone number is sent to BindPhoneAct; this screen closes in both
            // branches.
            if (TextUtils.isEmpty(result.getPhoneCode())) {
                //如果手机号码为空 需要添加手机号码
                startActivity(new Intent(this, BindPhoneAct.class));
                finish();
            } else {
                //登录成功
                T.instance.tShort("登录成功");
                finish();
            }
        } else {
            //返回错误提示
            T.instance.tShort(result.getData());
        }
    }

    public void saveBasePrams(LoginRes loginRes) {

        // The secret key and the token are written only when non-empty, so an empty value keeps
        // whatever was stored before. The remaining fields are overwritten on every call.
        if (!TextUtils.isEmpty(loginRes.getScreatKey())) {
            PreferenceHelper.putString("server_secret_key", loginRes.getScreatKey());
        }
        if (!TextUtils.isEmpty(loginRes.getToken())) {
            PreferenceHelper.putString("token_string", loginRes.getToken());
        }

        L.d("screatKey and token saved");

        PreferenceHelper.putString("user_id", loginRes.getUserId());

        PreferenceHelper.putString("user_nick_name", loginRes.getNickName());

        PreferenceHelper.putString("user_head_image", loginRes.getUserImg());
        //手机号保存
        PreferenceHelper.putString("user_phone", loginRes.getPhoneCode());
        PreferenceHelper.putInt("user_sex", loginRes.getUserGender());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

}
