/*
 * Shows the about page: on start it asks the server for upgrade info, fills in the about text and
 * the local version, and flags whether the server's version is newer. The request callback writes
 * appUrl, appContent and isReVersion, and a later click on the update row reads them. So a click
 * before the response arrives, or after a failed request, gets the already-latest toast. Choosing
 * to upgrade passes the download URL to UpdateService, unless the app reports that service as
 * already running.
 */
package com.dalvivex.module.self.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.self.domain.UpGrade;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.module.self.service.UpdateService;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.SystemUtil;
import com.dalvivex.utils.T;
import com.dalvivex.utils.Utils;

/**
 * 关于界面
 */
public class AboutYueshiAct extends BaseActivity{

    @Bind(R.id.tv_about_us) TextView tv_about_us;
    @Bind(R.id.tv_version) TextView tv_version;
    @Bind(R.id.rl_new_version) RelativeLayout rl_new_version;
    @Bind(R.id.tv_circle_count) TextView tv_circle_count;
    /**
     * Set only when compareVersion(server, local) returns a positive value, and never reset to
     * false while the activity lives.
     */
    private boolean isReVersion = false;
    private String appUrl;
    private Dialog upgrade;
    private String appContent;


    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_about_yueshi;
    }

    @Override
    protected void initViews() {
        intTitle();//初始化标题
        getData();
        // The activity itself handles this row's clicks in onClick below.
        rl_new_version.setOnClickListener(this);
    }
    //获取网络数据
    private void getData(){
        SelfDataTool.getInstance().getUpGrade(this, new VolleyCallBack<UpGrade>() {
            @Override
            public void loadSucceed(UpGrade result) {
                // A null result is ignored silently; a result not marked successful shows its data
                // text as a toast.
                if (result != null) {
                    if (result.isSuccess()) {
                        String appVersion = result.getAppVersion();
                        //获取当前版本号
                        String dLocalAppVersion = SystemUtil.getVersion(AboutYueshiAct.this);
                        tv_about_us.setText(result.getAppAbout());
                        tv_version.setText("当前版本V"+dLocalAppVersion);
                        appUrl = result.getAppUrl();
                        appContent = result.getAppContent();
                        //判断版本
                        if (appVersion != null) {
                            try {
                                // Any exception from the comparison is printed and leaves
                                // isReVersion false and tv_circle_count's visibility untouched.
                                int versionResult = Utils.compareVersion(appVersion, dLocalAppVersion);
                                if (versionResult > 0) {
                                    tv_circle_count.setVisibility(View.VISIBLE);
                                    isReVersion = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                L.e(error.toString());
                T.instance.tShort("请求失败,请检查网络");
            }
        });
    }

    /**
     * Shows the back button and sets the middle title text.
     */
    private void intTitle() {
        showTitleLeftBtn();
        setTitleMiddleText("关于鲜品汇");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
       switch (v.getId()){
           case R.id.rl_new_version:
               checkVersion(appUrl);
               break;
       }
    }
    //检查更新版本
    private void checkVersion(final String appUrl) {
        if(isReVersion){
            // Kept in a field because both button listeners dismiss it; the server's appContent
            // becomes the dialog text.
            upgrade = DialogUtil.createSelectedDialog(AboutYueshiAct.this, appContent, null, "升级", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgrade.dismiss();
                    // Avoids starting a second download while the service is flagged as running;
                    // the appUrl used here is the argument captured when the dialog was built.
                    if(App.getInstance().isUpdateServiceRunning()) {
                        T.instance.tShort("后台下载中……");
                    }else {
                        Intent intent = new Intent(AboutYueshiAct.this, UpdateService.class);
                        intent.putExtra("app_url", appUrl);
                        AboutYueshiAct.this.startService(intent);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgrade.dismiss();
                }
            });
            upgrade.show();
        }else {
            T.instance.tShort("已经是最新版本");
        }
    }
}
