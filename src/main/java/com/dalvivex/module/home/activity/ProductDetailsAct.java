/*
 * Shows one product's details. The product id and optional share image and text come from the
 * intent. initViews starts an asynchronous detail request, and when it succeeds the activity fills
 * a two-page vertical pager: a summary fragment and a fragment loaded from the product's detail
 * URL. fillData then sets the collect state, buttons and share defaults. Pager callbacks fade the
 * title bar, using the scroll offset and top height that callers report through setScrollViewY and
 * setTopViewHeight, and flip the first page's pull hint. Every click goes through onClick. prodD
 * stays null until the request succeeds, so most handlers check it first.
 */
package com.dalvivex.module.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.config.GlobalVariable;
import com.dalvivex.module.home.adapter.ProductDetailAdapter;
import com.dalvivex.module.home.domain.ProductD;
import com.dalvivex.module.home.factory.HomeDataTool;
import com.dalvivex.module.home.fragment.ProdDOneFrg;
import com.dalvivex.module.home.fragment.ProdDTwoFrg;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.BitmapHelper;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.ShopCartAnimat;
import com.dalvivex.utils.T;
import com.dalvivex.utils.UIUtil;
import com.dalvivex.utils.share.qq.QzoneShareUtil;
import com.dalvivex.utils.share.sina.SinaShare;
import com.dalvivex.utils.share.wx.WeChatShare;
import com.dalvivex.views.ActionSheet;
import com.dalvivex.views.VerticalViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * description 商品详情
 */
public class ProductDetailsAct extends BaseActivity implements ShopCartAnimat.ShopCartAnimCallBack {

    /**
     * Stays without an adapter until the detail request succeeds, so the pager callbacks cannot
     * reach the fragments before then.
     */
    @Bind(R.id.vvp_content)
    public VerticalViewPager vvp_content;
    @Bind(R.id.iv_pd_wechat)
    ImageView iv_pd_wechat;
    @Bind(R.id.iv_pd_more)
    ImageView iv_pd_more;
    @Bind(R.id.iv_pd_back)
    ImageView iv_pd_back;
    @Bind(R.id.rl_pd_collect)
    RelativeLayout rl_pd_collect;
    @Bind(R.id.iv_pd_collect)
    ImageView iv_pd_collect;
    @Bind(R.id.rl_pd_title)
    RelativeLayout rl_pd_title;
    @Bind(R.id.rl_pd_shopping_cart)
    RelativeLayout rl_pd_shopping_cart;
    @Bind(R.id.tv_pd_subscript)
    TextView tv_pd_subscript;
    @Bind(R.id.bt_pd_buy_now)
    Button bt_pd_buy_now;
    @Bind(R.id.bt_pd_add_shopping_cart)
    Button bt_pd_add_shopping_cart;

    /**
     * Created and shown the first time page 1 is selected. dismissLoading only dismisses it and
     * leaves it non-null, so later visits to page 1 never show it again.
     */
    private Dialog mLoading;
    private Dialog shareDialog;
    /**
     * mScrollViewY is the last scroll offset passed to setScrollViewY. mTopViewHeight is the
     * distance over which the title bar fades in; while it is 0, changeTitleAlpha does nothing.
     */
    private int mScrollViewY, mTopViewHeight;

    /**
     * Share image URL and share text. Both come from intent extras and may be null; fillData fills
     * whichever is empty from the product data.
     */
    private String firstImg, shortContent;

    private ProductD prodD;
    /**
     * Built lazily by getChooseSizeHelper.
     */
    private ChooseSizeDialogHelper chooseSizeDialogHelper;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        // Opts out of the base class's default title layout, because this screen's layout has its
        // own title bar, rl_pd_title.
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_product_details;
    }

    @Override
    protected void initBeforeSetContentView(Bundle savedInstanceState) {
        super.initBeforeSetContentView(savedInstanceState);
        // Read before the content view is set, so both are already in place when fillData runs
        // after the request succeeds.
        firstImg = getIntent().getStringExtra("share_img");
        shortContent = getIntent().getStringExtra("share_content");
    }

    @Override
    protected void initViews() {
        String prodId = getIntent().getStringExtra("product_id");
        // The request is asynchronous. The two buttons hidden below stay hidden until fillData
        // runs on success.
        getData(this, prodId);

        bt_pd_add_shopping_cart.setVisibility(View.GONE);
        bt_pd_buy_now.setVisibility(View.GONE);
        // A white background with alpha 0 makes the title bar start fully transparent, so
        // changeTitleAlpha can fade it in by changing only the alpha.
        rl_pd_title.setBackgroundColor(Color.WHITE);
        rl_pd_title.getBackground().setAlpha(0);

        initListener();
    }

    protected void initListener() {
        iv_pd_back.setOnClickListener(this);
        iv_pd_wechat.setOnClickListener(this);
        iv_pd_more.setOnClickListener(this);
        rl_pd_collect.setOnClickListener(this);
        rl_pd_shopping_cart.setOnClickListener(this);
        bt_pd_add_shopping_cart.setOnClickListener(this);
        bt_pd_buy_now.setOnClickListener(this);

        vvp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers which way the hint was last rotated: 1 after turning toward -180, -1 after
            // turning back. The guards start each animation once per crossing instead of on every
            // scroll frame.
            int changeCount = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Adds the pager's drag offset to the first page's scroll offset. For example,
                // with mTopViewHeight 400, mScrollViewY 100 and 150 dragged pixels, 250/400 =
                // 0.625 gives alpha 159.
                changeTitleAlpha(mScrollViewY + positionOffsetPixels);
                int currentItem = vvp_content.getCurrentItem();
                FragmentPagerAdapter pagerAdapter = (FragmentPagerAdapter) vvp_content.getAdapter();
                if (pagerAdapter != null) {
                    // Assumes the adapter's first item is the ProdDOneFrg added in getData,
                    // because the pull hint lives on that fragment.
                    ProdDOneFrg fragment = (ProdDOneFrg) pagerAdapter.getItem(0);
                    if (fragment != null) {
                        if (currentItem == 0) {
                            // On page 0, dragging past about a quarter of the page fires the turn
                            // once. With positionOffset 0.3, 1 - 0.3 = 0.7 < 0.76, so the hint
                            // turns to -180; dropping back below 0.24 turns it back to 0.
                            if (1 - positionOffset < 0.76f) {
                                if (changeCount <= 0) {
                                    changeCount = 1;
                                    fragment.setPullTextAndIcon(0.0f, -180.0f, 500);
                                }
                            } else {
                                if (changeCount >= 0) {
                                    changeCount = -1;
                                    fragment.setPullTextAndIcon(-180.0f, 0.0f, 500);
                                }
                            }
                        } else {
                            // On page 1, an offset below 0.75 means the user is pulling back
                            // toward the first page. For example, 0.5 gives 1 - 0.5 = 0.5 > 0.25,
                            // so the hint turns toward 0.
                            if (1 - positionOffset > 0.25) {
                                if (changeCount <= 0) {
                                    changeCount = 1;
                                    fragment.setPullTextAndIcon(-180.0f, -0.0f, 500);
                                }
                            } else {
                                if (changeCount >= 0) {
                                    changeCount = -1;
                                    fragment.setPullTextAndIcon(0.0f, -180.0f, 500);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Once a page settles, sets the hint text and its final angle without animating.
                // Unlike onPageScrolled, it does not check the adapter for null.
                FragmentPagerAdapter pagerAdapter = (FragmentPagerAdapter) vvp_content.getAdapter();
                ProdDOneFrg fragment = (ProdDOneFrg) pagerAdapter.getItem(0);
                if (position == 0) {
                    fragment.setPullTextAndIcon(R.string.product_details_pull_up_details_text, 0.0f, 0.0f);
                } else {
                    fragment.setPullTextAndIcon(R.string.product_details_pull_down_details_text, 0.0f, -180.0f);
                    if (mLoading == null) {
                        mLoading = DialogUtil.createLoading(ProductDetailsAct.this);
                        mLoading.show();
                    }
                }
            }
        });
    }

    /**
     * Stores the first page's scroll offset and refades the title bar immediately.
     */
    public void setScrollViewY(int scrollY) {
        this.mScrollViewY = scrollY;
        changeTitleAlpha(mScrollViewY);
    }

    public void setTopViewHeight(int topViewHeight) {
        this.mTopViewHeight = topViewHeight;
    }

    /**
     * 标题栏渐变
     */
    public void changeTitleAlpha(int scrollY) {
        // Skipping the work while the height is 0 avoids dividing by zero. For example, scrollY -5
        // gives alpha 0, and scrollY 600 with a height of 400 is clamped to alpha 255.
        if (mTopViewHeight != 0) {
            float f = 1;
            if (scrollY < 0) {
                f = 0;
            } else if (scrollY >= mTopViewHeight) {
                f = 1;
            } else {
                f = (scrollY * 1.0f) / mTopViewHeight;
            }
            rl_pd_title.getBackground().setAlpha((int) (255 * f));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // -1 means the cart count is not known yet, so it is fetched; any other value is shown
        // straight away. Running in onStart refreshes the badge on each return to this screen.
        if (GlobalVariable.shoppingCartNum == -1)
            UIUtil.getShoppingCartSubscript(null, tv_pd_subscript);
        else
            UIUtil.setShoppingCartNum(tv_pd_subscript, GlobalVariable.shoppingCartNum);
    }

    /**
     * 获取商品详情数据
     */
    private void getData(Context context, String prodId) {
        HomeDataTool.getInstance().getProductDetail(context, prodId, new VolleyCallBack<ProductD>() {
            @Override
            public void loadSucceed(ProductD result) {
                // A null result is ignored without a message. An unsuccessful result shows the
                // server's data text as a toast.
                if (result != null) {
                    if (result.isSuccess()) {
                        // prodD is set first so the click handlers and fillData can rely on it.
                        prodD = result;
                        List<Fragment> frags = new ArrayList<Fragment>();
                        frags.add(ProdDOneFrg.newInstance(result));
                        // The second page receives only the detail URL, not the whole product.
                        frags.add(ProdDTwoFrg.newInstance(prodD.getProdDetailUrl()));
                        vvp_content.setAdapter(new ProductDetailAdapter(getSupportFragmentManager(),
                                frags));
                        fillData();
                    } else {
                        T.instance.tShort(result.getData());
                    }
                }
            }

            @Override
            public void loadFailed(VolleyError error) {
                T.instance.tShort("请求失败,请检查网络");
                L.e(error);
            }
        });
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // An isMark of 1 marks the product as collected. The view's selected state then records
        // that for collect().
        boolean selected = prodD.getIsMark() == 1 ? true : false;
        iv_pd_collect.setSelected(selected);
        iv_pd_collect.setImageResource(selected
                ? R.drawable.tabar_collect_press : R.drawable.tabar_collect_normal);

        bt_pd_buy_now.setVisibility(View.VISIBLE);
        // Buy-now is always shown here, but add-to-cart is hidden when getVolume() is 1.
        bt_pd_add_shopping_cart.setVisibility(prodD.getVolume() == 1 ? View.GONE :
                View.VISIBLE);

        // Only the first 30 characters of the selling point are kept. A 45-character text becomes
        // its first 30; a 20-character one is kept whole.
        if (TextUtils.isEmpty(shortContent)) {
            String text = prodD.getProdSellingPoint();
            if (text.length() > 30) {
                shortContent = text.substring(0, 30);
            } else {
                shortContent = text;
            }
        }

        /** 获取分享图片 */
        if (TextUtils.isEmpty(firstImg) && prodD.getProdImages() != null
                && prodD.getProdImages().size() > 0) {
            firstImg = prodD.getProdImages().get(0);
        }

        // Only disables the buttons. Nothing in this method enables them again.
        if (!prodD.isCanBuy()) {
            bt_pd_buy_now.setEnabled(false);
            bt_pd_add_shopping_cart.setEnabled(false);
        }
    }

    public void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Ids not listed below fall to default, which
        // covers the four share items wired up in showShareDialog.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_pd_shopping_cart:
                startActivity(new Intent(this, CartAct.class));
                break;
            case R.id.bt_pd_buy_now:
                // The size dialog opens only when the user is logged in and the product and its
                // sub-items have loaded. Buy-now passes true and add-to-cart passes false.
                if (isLogged() && prodD != null && prodD.getProdSub() != null) {
                    getChooseSizeHelper().show(true);
                }
                break;
            case R.id.bt_pd_add_shopping_cart:
                if (isLogged() && prodD != null && prodD.getProdSub() != null) {
                    getChooseSizeHelper().show(false);
                }
                break;
            case R.id.iv_pd_back:
                finish();
                // Uses the same transition as onBackPressed, so both ways back look alike.
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.iv_pd_wechat:
                if (prodD != null) {
                    shareGetImgBitmap(v);
                } else
                    T.instance.tShort("页面加载出错,暂时无法分享");
                break;
            case R.id.iv_pd_more:
                showShareDialog();
                break;
            case R.id.rl_pd_collect:
                if (isLogged()) {
                    collect();
                }
                break;
            // A share item does anything only while the share dialog is showing and the product
            // has loaded; otherwise the user gets the error toast.
            default:
                if (shareDialog != null && shareDialog.isShowing()
                        && prodD != null)
                    shareGetImgBitmap(v);
                else
                    T.instance.tShort("页面加载出错,暂时无法分享");
                break;
        }
    }

    /**
     * 商品收藏
     */
    private void collect() {
        if (prodD != null) {
            // Disabled while the request is in flight so repeated taps cannot send overlapping
            // toggles. Both callbacks enable it again.
            iv_pd_collect.setEnabled(false);
            // The current state is captured before the request. The code sends 0 when the product
            // is already collected and 1 otherwise, and it flips the icon and selected state only
            // after a successful reply.
            final boolean selected = iv_pd_collect.isSelected();
            HomeDataTool.getInstance().collectProd(null, prodD.getProdId(),
                    selected ? 0 : 1, new VolleyCallBack<BaseResponse>() {
                        @Override
                        public void loadSucceed(BaseResponse result) {
                            iv_pd_collect.setEnabled(true);
                            if (result != null) {
                                if (result.isSuccess()) {
                                    T.instance.tShort(selected ? "已取消收藏"
                                            : "收藏成功");
                                    iv_pd_collect.setImageResource(selected
                                            ? R.drawable.tabar_collect_normal
                                            : R.drawable.tabar_collect_press);
                                    iv_pd_collect.setSelected(!selected);
                                } else
                                    T.instance.tShort(result.getData());
                            }
                        }

                        @Override
                        public void loadFailed(VolleyError error) {
                            iv_pd_collect.setEnabled(true);
                            T.instance.tShort("操作失败，网络不给力哦~");
                            L.e(error.toString());
                        }
                    });
        }
    }

    /**
     * Built on the first call with the product loaded at that moment, then reused. Every caller in
     * onClick checks prodD first, so it is never built with null.
     */
    public ChooseSizeDialogHelper getChooseSizeHelper() {
        if (chooseSizeDialogHelper == null) {
            chooseSizeDialogHelper = new ChooseSizeDialogHelper(this);
            chooseSizeDialogHelper.init(prodD);
        }
        return chooseSizeDialogHelper;
    }

    /**
     * Adds the first sub-item of the product to the cart. On success it fetches the badge count
     * again instead of counting locally.
     */
    private void addToCart() {
        String prodId = prodD.getProdSub().get(0).getProdSubId();
        HomeDataTool.getInstance().addCartProd(this, prodId, 1, 1,
                new VolleyCallBack<BaseResponse>() {
                    @Override
                    public void loadSucceed(BaseResponse result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                T.instance.tShort("加入成功");
                                UIUtil.getShoppingCartSubscript(null, tv_pd_subscript);
                            } else
                                T.instance.tShort(result.getData());
                        }
                    }

                    @Override
                    public void loadFailed(VolleyError error) {
                        L.e(error.toString());
                    }
                });
    }

    /**
     * Empty implementations of the cart animation callback.
     */
    @Override
    public void animStart() {

    }

    @Override
    public void animFinish() {
    }

    /**
     * 初始化分享弹框数据
     */
    private void showShareDialog() {
        // The first call builds the dialog and routes its four items back to onClick; later calls
        // show the same dialog again. dismissDialog clears the field, so the next call after a
        // share builds a new one.
        if (shareDialog == null) {
            LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.dialog_share, null);
            dialogLayout.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
            dialogLayout.findViewById(R.id.tv_share_wx_friends).setOnClickListener(this);
            dialogLayout.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
            dialogLayout.findViewById(R.id.tv_share_weibo).setOnClickListener(this);
            shareDialog = ActionSheet.createDownDialog(this, dialogLayout);
        } else
            shareDialog.show();
    }

    private void dismissDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * 分享点击之前,获取商品图片 {@link ProductDetailsAct#shareDialogItemClick(View, Bitmap)}
     */
    private void shareGetImgBitmap(final View v) {
        // The Qzone target takes the image URL firstImg directly, so no bitmap is loaded for it.
        if (v.getId() != R.id.tv_share_qzone) {
            // Tries the image cache keyed by firstImg first and goes to the network only on a
            // miss.
            Bitmap bitmap = BitmapHelper.getBitmapFromCache(firstImg,
                    R.drawable.bg_morentu);
            if (bitmap == null) { // 获取商品网络图片
                // Downloads and decodes off the main thread. If decoding or the stream fails, the
                // default drawable is used instead, so the share still goes ahead with some image.
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        Bitmap bitmap;
                        InputStream in = null;
                        try {
                            in = new URL(firstImg).openStream();
                            bitmap = BitmapFactory.decodeStream(in);
                            if (bitmap == null) {
                                bitmap = BitmapHelper
                                        .getBitmapByDrawable(R.drawable.bg_morentu);
                            }
                        } catch (IOException e) {
                            bitmap = BitmapHelper.getBitmapByDrawable(R.drawable.bg_morentu);
                            e.printStackTrace();
                        } finally {
                            // The stream is closed whether the decode succeeded or threw.
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Bitmap result) {
                        // Runs back on the main thread, where the share call and the dialog
                        // dismissal happen.
                        shareDialogItemClick(v, result);
                        super.onPostExecute(result);
                    }
                }.execute();
            } else {
                shareDialogItemClick(v, bitmap);
            }
        } else {
            shareDialogItemClick(v, null);
        }
    }

    /**
     * 商品分享
     */
    private void shareDialogItemClick(View v, Bitmap bitmap) {
        // Needs prodD to be non-null; both paths into this method check it before calling.
        String shareTitle = prodD.getProdName();
        String shareUrl = prodD.getShareLinks();
        switch (v.getId()) {
            case R.id.tv_share_wechat: // 微信（微信好友）分享
            case R.id.iv_pd_wechat: // 分享
                WeChatShare.getInstantce(this).shareToWeChat(
                        shareUrl, shareTitle, shortContent, bitmap);
                break;
            case R.id.tv_share_wx_friends: // 微信朋友圈
                WeChatShare.getInstantce(this).shareFriendCircle(
                        shareUrl, shareTitle, shortContent, bitmap);
                break;
            case R.id.tv_share_qzone: // QQ空间分享
                QzoneShareUtil.getInstantce(this).share2Qzone(shareTitle,
                        shortContent, shareUrl, firstImg);
                break;
            case R.id.tv_share_weibo: // 新浪微博分享
                new SinaShare(ProductDetailsAct.this)
                        .setTextObj(shareTitle + "    " + shortContent)
                        .setImageObj(bitmap)
                        .setWebpageObj(shareTitle, shortContent, bitmap, shareUrl)
                        .shareToSinaWibo();
                break;
        }
        // Runs after every share target. It acts only while the dialog is showing, so a share from
        // the title-bar button leaves the dialog field untouched.
        dismissDialog();
    }

}
