/*
 * Runs a two-page order screen: food orders and experience coupons in a ViewPager, with a tab row
 * whose label and underline track the current page. Before the content view is set, it reads two
 * intent extras: whether to open on the coupon page, and an order code. The same order code is
 * handed to both fragments. Tab taps and page swipes both go through setCurrentItem. The activity
 * registers with EventBus in initViews and unregisters in onDestroy. While registered, an
 * OrderToPay event closes the screen.
 */
package com.dalvivex.module.self.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.self.adapter.MyOrderViewPagerAdapter;
import com.dalvivex.module.self.domain.OrderToPay;
import com.dalvivex.module.self.fragment.ExperienceCouponFrg;
import com.dalvivex.module.self.fragment.FoodOrderFrg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAct extends BaseActivity {
    @Bind(R.id.iv_mo_back)
    ImageView iv_mo_back;
    @Bind(R.id.tv_mo_food_order)
    TextView tv_mo_food_order;
    @Bind(R.id.tv_mo_experience_coupon)
    TextView tv_mo_experience_coupon;
    @Bind(R.id.vp_mo_container)
    ViewPager vp_mo_container;
    @Bind(R.id.v_mo_food_order_line)
    View v_mo_food_order_line;
    @Bind(R.id.rl_mo_food_order)
    RelativeLayout rl_mo_food_order;
    @Bind(R.id.v_mo_experience_coupon_line)
    View v_mo_experience_coupon_line;
    @Bind(R.id.rl_mo_experience_coupon)
    RelativeLayout rl_mo_experience_coupon;

    private List<View> itemViews = new ArrayList<View>();
    private View currentItemView;
    private boolean isVolume;//是否默认打开体验券页
    /**
     * Null when the intent has no "order_code" extra; it is passed on to the fragments unchanged.
     */
    private String orderCode;

    @Override
    protected boolean isJumpToLogin() {
        return true;
    }

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        // A missing extra gives false, so the screen opens on food orders.
        isVolume = getIntent().getBooleanExtra("account_center_volume", false);
        orderCode = getIntent().getStringExtra("order_code");
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_my_order;
    }

    @Override
    protected void initViews() {
        initItemView();
        initFragment();
        initListener();
        // initFragment has already installed the page listener, so switching the pager to page 1
        // also selects tab 1. The call below repeats that, and the result is unchanged.
        if (isVolume) {
            vp_mo_container.setCurrentItem(1);
        }
        // Example: isVolume true picks itemViews.get(1), the coupon tab, matching page 1 set just
        // above.
        setCurrentItem(itemViews.get(isVolume ? 1 : 0));
        // Registered only after the views exist, so an OrderToPay event that arrives at once can
        // safely finish the screen. It must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initItemView() {
        // The tag is the page index, read back as an Integer in onClick.
        rl_mo_food_order.setTag(0);
        rl_mo_experience_coupon.setTag(1);
        itemViews.add(rl_mo_food_order);
        itemViews.add(rl_mo_experience_coupon);
        v_mo_food_order_line.setVisibility(View.INVISIBLE);
        v_mo_experience_coupon_line.setVisibility(View.INVISIBLE);
    }

    private void initListener() {
        rl_mo_food_order.setOnClickListener(this);
        rl_mo_experience_coupon.setOnClickListener(this);
        iv_mo_back.setOnClickListener(this);
    }

    private void initFragment() {
        List<Fragment> frgList = new ArrayList<Fragment>();
        // Both fragments receive the same order code, which may be null.
        FoodOrderFrg foodOrderFrg = FoodOrderFrg.getInstance(orderCode);
        ExperienceCouponFrg experienceCouponFrg = ExperienceCouponFrg.getInstance(orderCode);
        frgList.add(foodOrderFrg);
        frgList.add(experienceCouponFrg);

        MyOrderViewPagerAdapter adapter = new MyOrderViewPagerAdapter(getSupportFragmentManager(), frgList);
        vp_mo_container.setAdapter(adapter);
        vp_mo_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes itemViews directly, so the tab count must equal the page
                // count (two).
                setCurrentItem(itemViews.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mo_back:
                this.finish();
                // Called right after finish so the closing transition uses these animations.
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.rl_mo_food_order:
            case R.id.rl_mo_experience_coupon:
                // Jumps to the tagged page without animation, for example tag 1 for the coupon
                // tab.
                vp_mo_container.setCurrentItem((Integer) v.getTag(), false);
                setCurrentItem(v);
                break;
        }
    }

    /**
     * Has no identity check: reselecting the current tab deselects it and then selects it again,
     * so it still ends selected.
     */
    private void setCurrentItem(View curView) {
        if (currentItemView != null) {
            setItemState(currentItemView, false);
        }
        setItemState(curView, true);
        currentItemView = curView;
    }

    /**
     * Compares by reference against the two tab layouts; any other view changes nothing.
     */
    private void setItemState(View itemView, boolean selected) {
        if (itemView == rl_mo_food_order) {
            tv_mo_food_order.setSelected(selected);
            v_mo_food_order_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        } else if (itemView == rl_mo_experience_coupon) {
            tv_mo_experience_coupon.setSelected(selected);
            v_mo_experience_coupon_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * de.greenrobot EventBus calls a subscriber's onEvent method by its parameter type. Any
     * OrderToPay that is posted while this screen is registered closes it.
     */
    public void onEvent(OrderToPay orderToPay) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
