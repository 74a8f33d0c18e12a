/*
 * Shows the user's profile tab. On each resume it reads the stored token and switches between a
 * logged-out state with a login prompt and a logged-in state with nickname, avatar, edit and exit
 * rows filled from preferences. Clicking a row opens another activity, clears caches, or logs out
 * after a confirmation dialog. The isRefresh flag links a click to the next resume: tapping login
 * or edit sets it, and on return onResume fetches fresh profile data into both the views and
 * preferences. The token field is written by checkLogin and read by requestData, so checkLogin
 * must run first.
 */
package com.dalvivex.module.self.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.self.activity.AboutYueshiAct;
import com.dalvivex.module.self.activity.AddressAct;
import com.dalvivex.module.self.activity.AmendUserInfoAct;
import com.dalvivex.module.self.activity.FeedBackAct;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.module.self.activity.MyCollectAct;
import com.dalvivex.module.self.activity.MyOrderAct;
import com.dalvivex.module.self.activity.OnlineCustomerServiceAct;
import com.dalvivex.module.self.activity.VoucherAct;
import com.dalvivex.module.self.domain.UserInfoData;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.Utils;
import com.dalvivex.views.CircleImageView;

public class SelfFrg extends BaseFragment {

    /**
     * The fields are package-visible rather than private because SelfFrg$$ViewBinder, in the same
     * package, assigns them directly.
     */
    @Bind(R.id.cv_self_header)
    CircleImageView cv_self_header;

    @Bind(R.id.tv_user_nick)
    TextView tv_user_nick;

    @Bind(R.id.rl_compile_user)
    RelativeLayout rl_compile_user;

    @Bind(R.id.rl_Receiving_add)
    RelativeLayout rl_Receiving_add;

    @Bind(R.id.rl_u_question)
    RelativeLayout rl_u_question;

    @Bind(R.id.rl_del)
    RelativeLayout rl_del;

    @Bind(R.id.rl_feedback)
    RelativeLayout rl_feedback;

    @Bind(R.id.rl_about_yueshi)
    RelativeLayout rl_about_yueshi;

    @Bind(R.id.ll_order)
    LinearLayout ll_order;

    @Bind(R.id.ll_voucher)
    LinearLayout ll_voucher;

    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;

    @Bind(R.id.rl_exit)
    RelativeLayout rl_exit;

    @Bind(R.id.tv_login)
    TextView tv_login;

    /**
     * Holds the last token read by checkLogin. An empty value means logged out and makes
     * requestData do nothing.
     */
    private String token;

    /**
     * Set by the login and edit-profile clicks and consumed by the next onResume, so the server is
     * queried only after returning from those two screens.
     */
    private boolean isRefresh = false;

    public static SelfFrg getInstance() {
        return new SelfFrg();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_self;
    }

    /**
     * Registers this fragment for the rows that work in either login state. tv_login and
     * rl_compile_user get their listeners in checkLogin, which wires only the one that is visible.
     */
    @Override
    protected void initViews() {
        ll_order.setOnClickListener(this);
        ll_voucher.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        rl_Receiving_add.setOnClickListener(this);

        rl_about_yueshi.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
        rl_del.setOnClickListener(this);
        rl_exit.setOnClickListener(this);
        rl_u_question.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Must come before requestData, because it loads the token that requestData tests.
        checkLogin();
        if (isRefresh) {
            // The flag is cleared before the request, so later resumes (for example after
            // returning from the order list) reuse cached preference values instead of querying
            // again.
            isRefresh = false;
            requestData();
        }
        // The page name must match the one passed to onPageEnd in onPause, so the analytics start
        // and end pair up.
        TCAgent.onPageStart(getActivity(), "SelfFrg");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "SelfFrg");
    }

    private void requestData() {
        // With no token nothing is requested, and the views keep what checkLogin put there.
        if (!TextUtils.isEmpty(token)) {
            SelfDataTool.getInstance().getSelfData(null, new VolleyCallBack<UserInfoData>() {

                @Override
                public void loadSucceed(UserInfoData result) {
                    // A null result is ignored silently. A result that is not successful shows its
                    // data text as a short toast.
                    if (null != result) {
                        if (result.isSuccess()) {
                            tv_user_nick.setText(result.getNickName());
                            ImageLoaderUtil.getImageLoader().displayImage(result.getUserImg(), cv_self_header);
                            // Stored under the same keys checkLogin reads, so later resumes show
                            // these values without a request.
                            PreferenceHelper.putString("user_nick_name", result.getNickName());
                            PreferenceHelper.putString("user_head_image", result.getUserImg());
                            PreferenceHelper.putString("user_phone", result.getPhoneCode());
                            PreferenceHelper.putInt("user_sex", result.getUserGender());
                            PreferenceHelper.putInt("user_level", result.getLevel());
                        } else {
                            com.dalvivex.utils.T.instance.tShort(result.getData());
                        }
                    }
                }

                @Override
                public void loadFailed(VolleyError error) {
                    L.e(error.toString());
                    com.dalvivex.utils.T.instance.tShort("请求失败,请检查网络");
                }
            });
        }
    }

    private void checkLogin() {
        // The empty default means a missing key is treated as logged out.
        token = PreferenceHelper.getString("token_string", "");
        if (TextUtils.isEmpty(token)) {
            tv_login.setVisibility(View.VISIBLE);
            rl_compile_user.setVisibility(View.GONE);
            rl_exit.setVisibility(View.GONE);
            tv_login.setOnClickListener(SelfFrg.this);
        } else {
            rl_exit.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
            rl_compile_user.setVisibility(View.VISIBLE);
            rl_compile_user.setOnClickListener(SelfFrg.this);
            // Shows the cached nickname and avatar; if nothing is stored, both lookups yield an
            // empty string.
            String userNick = PreferenceHelper.getString("user_nick_name", "");
            tv_user_nick.setText(userNick);
            ImageLoaderUtil.getImageLoader().displayImage(PreferenceHelper.getString("user_head_image", ""), cv_self_header);
        }
    }

    @Override
    public void onClick(View v) {
        // Lets BaseFragment handle the click first, then dispatches by view id. Ids without a case
        // are ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_compile_user:
                // Set before leaving, so the profile is requested again when this fragment resumes
                // after the edit or login screen.
                isRefresh = true;
                startActivity(new Intent(getActivity(), AmendUserInfoAct.class));
                break;
            case R.id.tv_login:
                isRefresh = true;
                startActivity(new Intent(getActivity(), LoginAct.class));
                break;
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), MyOrderAct.class));
                break;
            case R.id.ll_voucher:
                startActivity(new Intent(getActivity(), VoucherAct.class));
                break;
            case R.id.ll_collect:
                startActivity(new Intent(getActivity(), MyCollectAct.class));
                break;
            case R.id.rl_Receiving_add:
                startActivity(new Intent(getActivity(), AddressAct.class));
                break;
            case R.id.rl_about_yueshi:
                startActivity(new Intent(getActivity(), AboutYueshiAct.class));
                break;
            case R.id.rl_u_question:
                startActivity(new Intent(getActivity(), OnlineCustomerServiceAct.class));
                break;
            case R.id.rl_del:
                clearCache();
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(getActivity(), FeedBackAct.class));
                break;
            case R.id.rl_exit:
                exitAPP();
                break;
        }
    }

    private Dialog exitDialog;

    /**
     * Builds a new two-button dialog on each call and keeps it in exitDialog so the button
     * listeners can dismiss it. Cancel only dismisses; confirm dismisses and then logs out.
     */
    private void exitAPP() {
        exitDialog = DialogUtil.createSelectedDialog(getActivity(),
                "确定退出?", null, "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        logout();
                    }
                });
        exitDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs initViews again each time the fragment becomes visible. Setting a click listener
        // again replaces the old one rather than adding a second.
        if (!hidden) {
            initViews();
        }
    }

    private void logout() {
        // Reads the token from preferences again instead of using the field, and only shows the
        // please-log-in toast when none is stored.
        if (TextUtils.isEmpty(PreferenceHelper.getString("token_string", ""))) {
            com.dalvivex.utils.T.instance.tShort("请先登录");
        } else {
            // Clears stored user data and resets the cart count in the host activity (the cast
            // requires a MainTabAct host). Then checkLogin reads the token again and updates the
            // views to match.
            Utils.clearData();
            ((MainTabAct) getActivity()).clearShoppingCartNum();
            checkLogin();
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Drops the saved home tab object and empties the image loader's disk cache, then shows a
        // short success toast.
        PreferenceHelper.saveObject(getActivity(), "home_tab_info", null);
        ImageLoaderUtil.getImageLoader().getDiskCache().clear();
        com.dalvivex.utils.T.instance.tShort("清除成功");
    }
}
