/*
 * Hosts four bottom tabs, each showing one fragment in fl_main_container, found or added by a
 * fixed tag. initViews wires the tab clicks, selects home and registers with EventBus; onDestroy
 * unregisters. Every tab change goes through changeCurrentTab. It updates the selected state and
 * runs one transaction that hides all fragments, then adds the target on its first visit or shows
 * it again. Leaving home stops video in the home fragment's first child. Each onStart handles a
 * splash-advert URL or push extra from the intent. The back key asks for confirmation before
 * exiting.
 */
package com.dalvivex.module;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.category.fragment.CategoryFrg;
import com.dalvivex.module.club.fragment.ClubFrg;
import com.dalvivex.module.home.domain.BaiDuPush;
import com.dalvivex.module.home.domain.PseudoLink;
import com.dalvivex.module.home.fragment.HomeFrg;
import com.dalvivex.module.home.fragment.RecommendsFrg;
import com.dalvivex.module.self.fragment.SelfFrg;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.NotificationUtils;
import com.dalvivex.utils.Utils;
import com.dalvivex.views.NavigationTabView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainTabAct extends BaseActivity implements View.OnClickListener {

    public static final String FRAGMENT_TAG_HOME = "fragment_tag_home";
    public static final String FRAGMENT_TAG_CLUB = "fragment_tag_club";
    public static final String FRAGMENT_TAG_CATEGORY = "fragment_tag_category";
    public static final String FRAGMENT_TAG_SELF = "fragment_tag_self";

    @Bind(R.id.ntv_main_tab_home)
    NavigationTabView ntv_main_tab_home;
    @Bind(R.id.ntv_main_tab_club)
    NavigationTabView ntv_main_tab_club;
    @Bind(R.id.ntv_main_tab_category)
    NavigationTabView ntv_main_tab_category;
    @Bind(R.id.ntv_main_tab_self)
    NavigationTabView ntv_main_tab_self;

    /**
     * Null until the first changeCurrentTab call. It lets a tap on the already selected tab be
     * skipped and the previous tab be deselected.
     */
    public NavigationTabView currentSelectTab;


    private FragmentManager fragmentManager;
    private Dialog exitDialog;


    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);

    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_main_tab;
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();


        getWindow().setBackgroundDrawable(null);
        //初始化 底部按钮事件
        ntv_main_tab_home.setOnClickListener(this);
        ntv_main_tab_club.setOnClickListener(this);
        ntv_main_tab_category.setOnClickListener(this);
        ntv_main_tab_self.setOnClickListener(this);

        //设置 默认选中 home
        changeCurrentTab(ntv_main_tab_home, FRAGMENT_TAG_HOME);

        // Registered after the default tab is set up, so PseudoLink events delivered to
        // onEventMainThread can rely on the home fragment having been requested.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, which is why dealComeIntent removes each
        // extra after handling it.
        dealComeIntent();
    }

    @Override
    public void onClick(View v) {
        // Each branch records an analytics event, switches tab and plays the icon animation. The
        // animation also plays when the tab is already selected, because only the switch is
        // skipped.
        switch (v.getId()) {
            case R.id.ntv_main_tab_home:
                TCAgent.onEvent(this, "TabHome");
                changeCurrentTab(ntv_main_tab_home, FRAGMENT_TAG_HOME);
                ntv_main_tab_home.imageAnim();
                break;
            case R.id.ntv_main_tab_club:
                TCAgent.onEvent(this, "TabClub");
                changeCurrentTab(ntv_main_tab_club, FRAGMENT_TAG_CLUB);
                ntv_main_tab_club.imageAnim();
                break;
            case R.id.ntv_main_tab_category:
                TCAgent.onEvent(this, "TabCategory");
                changeCurrentTab(ntv_main_tab_category, FRAGMENT_TAG_CATEGORY);
                ntv_main_tab_category.imageAnim();
                break;
            case R.id.ntv_main_tab_self:
                TCAgent.onEvent(this, "TabSelf");
                changeCurrentTab(ntv_main_tab_self, FRAGMENT_TAG_SELF);
                ntv_main_tab_self.imageAnim();
                break;
        }
    }


    /**
     * 处理传递过来的数据
     */
    private void dealComeIntent() {
        Intent comIntent = getIntent();
        String advertUrl = comIntent.getStringExtra("splash_advert_url");
        if (!TextUtils.isEmpty(advertUrl)) {
            // The extra is removed before the URL is handled, so a later onStart does not open it
            // again.
            comIntent.removeExtra("splash_advert_url");
            Utils.dealWithUrl(this, advertUrl, false);
            // The advert URL takes priority: if a push bean is also present, it stays in the
            // intent and is handled on the next onStart.
            return;
        }

        BaiDuPush baiDuPush = (BaiDuPush) comIntent.getSerializableExtra("bai_du_push_bean");
        if (baiDuPush != null) {
            comIntent.removeExtra("bai_du_push_bean");
            NotificationUtils.dealClickNotify(this, baiDuPush);
        }
    }

    /**
     * 改变 当前选中显示
     */
    public void changeCurrentTab(NavigationTabView tabView, String tag) {
        // On the first call currentSelectTab is null, equals returns false, and the switch
        // proceeds.
        if (tabView.equals(currentSelectTab)) return;
        setCurrentSelectTab(tabView);
        toChildFragment(tag);
    }

    /**
     * 跳转到 子界面
     *
     * @param tag 子界面 对应的  tag
     */
    private void toChildFragment(String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hides every fragment, including the target, before showing or adding the target in the
        // same transaction, so only the target ends up visible.
        hideAllFragments(ft);
        Fragment childFrg = fragmentManager.findFragmentByTag(tag);
        if (fragmentManager.findFragmentByTag(tag) == null) {
            if (FRAGMENT_TAG_HOME.equals(tag)) {
                childFrg = HomeFrg.getInstance();
            } else if (FRAGMENT_TAG_CLUB.equals(tag)) {
                // The club, category and self branches all stop home video first, so the home
                // fragment must already be registered under FRAGMENT_TAG_HOME.
                stopVideoPlay();
                childFrg = ClubFrg.getInstance();
            } else if (FRAGMENT_TAG_CATEGORY.equals(tag)) {
                stopVideoPlay();
                childFrg = CategoryFrg.getInstance();
            } else {
                stopVideoPlay();
                childFrg = SelfFrg.getInstance();
            }
            ft.add(R.id.fl_main_container, childFrg, tag);
        } else {
            //如果不是跳转到首页 则停止播放视频
            if (childFrg.getClass() != HomeFrg.class) {
                stopVideoPlay();
            }
            ft.show(childFrg);
        }
        // commitAllowingStateLoss lets a tab switch commit even after the activity state has been
        // saved. The trade-off is that the change can be lost if the activity is later restored
        // from that state.
        ft.commitAllowingStateLoss();
    }

    /********************************
     * 隐藏所有子界面
     ***********************************/
    public void hideAllFragments(FragmentTransaction transaction) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // getFragments can return null when no fragment has been added yet, hence the check.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment frg : fragments) {
                transaction.hide(frg);
            }
        }
    }

    /**
     * 根据tag 隐藏 子fragment
     */
    private void hideFragment(FragmentTransaction transaction, String tag) {
        Fragment frg = fragmentManager.findFragmentByTag(tag);
        if (frg != null) {
            transaction.hide(frg);
        }
    }

    /********************************************
     * 设置当前 选中的 tab
     **********************************************/
    private void setCurrentSelectTab(NavigationTabView tabView) {
        if (currentSelectTab != null) {
            currentSelectTab.setSelected(false);
        }
        tabView.setSelected(true);
        currentSelectTab = tabView;
    }


    /*******EventBus的使用*********************/
    public void onEventMainThread(PseudoLink event) {
        // The flags are checked in order and the first true one wins. For home and past-index, the
        // tab is switched and then a click on item 0 or item 1 of HomeFrg's item views is
        // simulated.
        if (event.isToHome()) {
            changeCurrentTab(ntv_main_tab_home, FRAGMENT_TAG_HOME);
            HomeFrg homeFrg = (HomeFrg) fragmentManager.findFragmentByTag(FRAGMENT_TAG_HOME);
            homeFrg.onClick(homeFrg.getItemViews().get(0));
        } else if (event.isToPastIndex()) {
            changeCurrentTab(ntv_main_tab_home, FRAGMENT_TAG_HOME);
            HomeFrg homeFrg = (HomeFrg) fragmentManager.findFragmentByTag(FRAGMENT_TAG_HOME);
            homeFrg.onClick(homeFrg.getItemViews().get(1));
        }
        else if (event.isToClub()) {
            changeCurrentTab(ntv_main_tab_club, FRAGMENT_TAG_CLUB);
        } else if (event.isToCategoryPage()) {
            changeCurrentTab(ntv_main_tab_category, FRAGMENT_TAG_CATEGORY);
        }
    }

    /**
     * Refreshes the cart badge on the home, club and category fragments that have been created so
     * far; the self fragment is not updated here.
     */
    public void clearShoppingCartNum() {
        Fragment homeFrg = fragmentManager.findFragmentByTag(MainTabAct.FRAGMENT_TAG_HOME);
        if (homeFrg != null) {
            ((HomeFrg) homeFrg).setShoppingCartNum();
        }

        Fragment clubFrg = fragmentManager.findFragmentByTag(MainTabAct.FRAGMENT_TAG_CLUB);
        if (clubFrg != null) {
            ((ClubFrg) clubFrg).setShoppingCartNum();
        }

        Fragment categoryFrg = fragmentManager.findFragmentByTag(MainTabAct.FRAGMENT_TAG_CATEGORY);
        if (categoryFrg != null) {
            ((CategoryFrg) categoryFrg).setShoppingCartNum();
        }
    }

    /**
     * Casts the home fragment's first child fragment to RecommendsFrg and stops its playback. This
     * needs the home fragment to exist and that child to be first in its child manager.
     */
    public void stopVideoPlay() {
        HomeFrg homeFrg = (HomeFrg) fragmentManager.findFragmentByTag(FRAGMENT_TAG_HOME);

        FragmentManager childFragmentManager = homeFrg.getChildFragmentManager();
        RecommendsFrg fragment = (RecommendsFrg) childFragmentManager.getFragments().get(0);
        fragment.stopPlay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first key-down, so holding back does not reopen
        // the dialog. Returning true consumes the key, so the activity does not finish until the
        // user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The dialog is built once, on the first back press, and reused afterwards.
            if (exitDialog == null) {
                exitDialog = DialogUtil.createSelectedDialog(this, "确定退出应用?", null, "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        // Confirming dismisses the dialog, asks App to clean its tracked
                        // activities, then finishes this one.
                        App.getInstance().cleanActivity();
                        finish();
                    }
                });
            }
            exitDialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
