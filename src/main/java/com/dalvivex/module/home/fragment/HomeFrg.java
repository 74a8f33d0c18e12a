/*
 * Home screen fragment built around a two-page ViewPager (recommended and past lists) and a title
 * bar with tab headers, a search button and a cart button with a count badge. initViews builds the
 * tab list, installs the pager adapter and click listeners, marks the first tab and registers on
 * EventBus. Tab state stays in step both ways: a tab click moves the pager, and a page change
 * marks the tab through setCurrentItem. titleAnimationIn and titleAnimationOut chain through
 * mRunnable. The in-animation hides the title and grows an image; 2000 ms after it ends, the
 * out-animation fades the image and restores the title.
 */
package com.dalvivex.module.home.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dalvivex.R;
import com.dalvivex.base.BaseFragment;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.category.activity.SearchActivity;
import com.dalvivex.module.home.activity.CartAct;
import com.dalvivex.module.home.adapter.HomeViewPagerAdapter;
import com.dalvivex.module.home.domain.TitleAnimationEvent;
import com.dalvivex.utils.UIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页fragment
 */
public class HomeFrg extends BaseFragment {

    /**
     * These fields are filled by the generated view binder, so they are null before binding and
     * after unbinding.
     */
    @Bind(R.id.tv_home_recommend) TextView tv_home_recommend;// 推荐
    @Bind(R.id.tv_home_past) TextView tv_home_past;// 往期
    @Bind(R.id.iv_frg_home_title_left) Button iv_frg_home_title_left;// 左边按钮
    @Bind(R.id.rl_title_shopping_cart) RelativeLayout rl_title_shopping_cart;// 右边按钮
    @Bind(R.id.tv_title_subscript) TextView tv_title_subscript;//标题上面小角标

    @Bind(R.id.vp_home_container) ViewPager vp_home_container;
    @Bind(R.id.v_home_recommend_line) View v_home_recommend_line;
    @Bind(R.id.rl_home_recommend) RelativeLayout rl_home_recommend;
    @Bind(R.id.v_home_past_line) View v_home_past_line;
    @Bind(R.id.rl_home_past) RelativeLayout rl_home_past;

    /**
     * These three views are not bound; initItemView looks them up by hand in mView.
     */
    LinearLayout ll_yueshi_title;
    LinearLayout ll_title;

    ImageView iv_yueshi;

    /**
     * The index in this list matches both the pager page and the view's tag: 0 is the recommend
     * header and 1 is the past header.
     */
    private List<View> itemViews = new ArrayList<View>();
    /**
     * The header currently marked selected, or null until the first setCurrentItem call.
     */
    private View currentItemView;


    private int count = 0;

    /**
     * Kept in a field so the same instance that titleAnimationIn posts can be cancelled with
     * removeCallbacks in titleAnimationOut.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            titleAnimationOut();
        }
    };

    public static HomeFrg getInstance() {
        return new HomeFrg();
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.frg_home;
    }

    /**
     * initItemView must run first, because itemViews.get(0) below would throw on an empty list.
     * Registering here is undone in onDestroy, or earlier by the first TitleAnimationEvent.
     */
    @Override
    protected void initViews(){
        initItemView();
        initFragment();
        initListener();
        setCurrentItem(itemViews.get(0));
        EventBus.getDefault().register(this);
    }

    /**
     * The badge is refreshed on every start, so a count changed on another screen shows on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        setShoppingCartNum();
    }

    /**
     * A cached count of -1 takes the UIUtil fetch path; any other value in GlobalVariable is
     * written straight into the badge.
     */
    public void setShoppingCartNum() {
        if (GlobalVariable.shoppingCartNum == -1) {
            UIUtil.getShoppingCartSubscript(null, tv_title_subscript);
        } else {
            UIUtil.setShoppingCartNum(tv_title_subscript, GlobalVariable.shoppingCartNum);
        }
    }

    /**
     * The tags 0 and 1 set here are read back in onClick as the pager page to jump to.
     */
    private void initItemView() {
        iv_frg_home_title_left.setVisibility(View.VISIBLE);
        ll_yueshi_title = (LinearLayout)mView.findViewById(R.id.ll_yueshi_title);
        iv_yueshi = (ImageView)mView.findViewById(R.id.iv_yueshi);
        ll_title = (LinearLayout)mView.findViewById(R.id.ll_title);
        rl_home_recommend.setTag(0);
        rl_home_past.setTag(1);
        itemViews.add(rl_home_recommend);
        itemViews.add(rl_home_past);
    }

    private void initListener() {
        rl_home_recommend.setOnClickListener(this);
        rl_home_past.setOnClickListener(this);
        rl_title_shopping_cart.setOnClickListener(this);
        iv_frg_home_title_left.setOnClickListener(this);
    }

    /**
     * The past header and the recommend underline start hidden. The past page still sits in the
     * adapter as page 1, so swiping still reaches it. The child fragment manager nests the page
     * fragments under this fragment.
     */
    private void initFragment() {
        rl_home_past.setVisibility(View.GONE);
        v_home_recommend_line.setVisibility(View.GONE);
        List<Fragment> frags = new ArrayList<>();
        frags.add(RecommendsFrg.getInstance());
        frags.add(PastFrg.getInstance());
        vp_home_container.setAdapter(new HomeViewPagerAdapter(getChildFragmentManager(), frags));
        vp_home_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Both the adapter and itemViews have two entries, so each page position maps to its
            // header.
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(itemViews.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * For a tab click, the pager jumps without smooth scrolling and the header is marked right
     * away. The page-change listener may then call setCurrentItem with the same view, which does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_frg_home_title_left:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.rl_home_recommend:
            case R.id.rl_home_past:
                vp_home_container.setCurrentItem(((Integer) v.getTag()), false);
                setCurrentItem(v);
                break;
            case R.id.rl_title_shopping_cart:
                startActivity(new Intent(getActivity(), CartAct.class));
                break;

        }
    }

    /**
     * Deselects the old header before selecting the new one, so at most one is selected. Passing
     * the current header again is a no-op.
     */
    private void setCurrentItem(View view) {
        if ( view != currentItemView) {
            if (currentItemView != null) {
                setItemState(currentItemView, false);
            }
            setItemState(view, true);
            currentItemView = view;
        }
    }

    /**
     * The recommend header only toggles its text's selected state, since its underline stays
     * hidden. The past header also shows or hides its underline. INVISIBLE is used rather than
     * GONE, so the layout does not shift. Any other view is ignored.
     */
    private void setItemState(View view, boolean isSelected) {
        if(view == rl_home_recommend) {
            tv_home_recommend.setSelected(isSelected);
        } else if (view == rl_home_past) {
            tv_home_past.setSelected(isSelected);
            v_home_past_line.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns the live list itself, so changes made by a caller affect tab lookup here.
     */
    public List<View> getItemViews() {
        return itemViews;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. Unregistering here means only the first event is
     * handled; after that, the title container's tag is set to true.
     */
    public void onEventMainThread(TitleAnimationEvent event) {
        EventBus.getDefault().unregister(this);
        ll_yueshi_title.setTag(true);
    }



    /**
     * Skipped while iv_yueshi is null, that is before initItemView. The image scales from 0.45 to
     * 1 and fades in over 1200 ms, slowing toward the end, while the normal title is hidden.
     */
    public void titleAnimationIn() {
        if (iv_yueshi != null) {
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(
                    ObjectAnimator.ofFloat(iv_yueshi, "scaleX", 0.45f, 1f ),
                    ObjectAnimator.ofFloat(iv_yueshi, "scaleY", 0.45f, 1f),
                    ObjectAnimator.ofFloat(iv_yueshi, "alpha", 0, 1f)
            );
            animSet.setDuration(1200);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.start();
            ll_title.setVisibility(View.INVISIBLE);
            iv_yueshi.setVisibility(View.VISIBLE);
            // The listener is attached after start(), which still works because the end callback
            // comes only after the 1200 ms run.
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (iv_yueshi != null) {
                        ll_title.postDelayed(mRunnable, 2000);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }


    }

    /**
     * The image fades out while moving up by a quarter of its height. The quarter uses integer
     * division, so a height of 201 px gives a -50 px offset.
     */
    public void titleAnimationOut() {
        if (iv_yueshi != null) {
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(
                    ObjectAnimator.ofFloat(iv_yueshi, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(iv_yueshi, "translationY", 0f, -iv_yueshi.getHeight()/(4))
            );
            animSet.setDuration(1200);
            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animSet.start();
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (iv_yueshi != null) {
                        ll_title.setVisibility(View.VISIBLE);
                        iv_yueshi.setVisibility(View.INVISIBLE);
                        // Drops any still-pending posting of mRunnable, so the out-animation
                        // cannot run again if it was started directly before the 2000 ms delay
                        // elapsed.
                        ll_title.removeCallbacks(mRunnable);
                        ll_yueshi_title.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }
}
