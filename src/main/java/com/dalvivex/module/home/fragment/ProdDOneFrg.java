/*
 * Shows the first page of a product detail screen, built from a ProductD passed in through the
 * arguments Bundle. newInstance stores the product and onCreate reads it back. onCreateView
 * inflates the layout only once and keeps it in mView; on that first inflation findView binds
 * every widget and initView fills the banner, price, promotion, title, size chooser, comment and
 * seller sections in a fixed order. Clicks go through onClick, which opens other activities or a
 * gift dialog. The hosting activity must be a ProductDetailsAct: it receives the top section
 * height and the scroll offset, and it calls the public methods to drive the pull hint, find the
 * banner image and scroll back to the top.
 */
package com.dalvivex.module.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.module.home.activity.EvaluationListAct;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.activity.SellerShopAct;
import com.dalvivex.module.home.activity.ShowEvaluationImgAct;
import com.dalvivex.module.home.adapter.PDViewPagerHelper;
import com.dalvivex.module.home.domain.Present;
import com.dalvivex.module.home.domain.ProdComment;
import com.dalvivex.module.home.domain.ProdPromotion;
import com.dalvivex.module.home.domain.ProductD;
import com.dalvivex.module.home.domain.Supplier;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.TimeUtil;
import com.dalvivex.views.EvaluateStarView;
import com.dalvivex.views.ProdSpePropertyView;
import com.dalvivex.views.VerticalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情第一个Fragment
 */
public class ProdDOneFrg extends Fragment implements View.OnClickListener {
    /**
     * Key shared by newInstance and onCreate; the product is written and read under this same key,
     * so both sides must use it.
     */
    private static final String FRG_PROD_DETAIL = "frg_prod_detail";

    VerticalScrollView vsv_content;
    LinearLayout ll_pd_vp_one;
    View v_vp_null_height;// ViewPager为空数据时用于占位的View
    TextView tv_pd_now_price;// 当前销售价
    TextView tv_pd_old_price;// 原价
    TextView tv_pd_sold_num;
    TextView tv_pd_limit_time_sale;// 限时抢购、包邮或买赠的标签
    TextView tv_pd_sale_price;// 显示限时抢购的价格，如果是赠品，显示赠品名称
    TextView tv_pd_sale_remain_time;// 显示限时抢购剩余的时间，如果是赠品，不显示
    private CountDownTimer countDownTimer;// 用于销售倒计时的计时器
    RelativeLayout rl_pd_sale_price;// 包含促销信息的RelativeLayout
    ImageView iv_pd_sale_right_arrow;// 赠品时出现的右箭头
    TextView tv_pd_prod_title;
    TextView tv_explanation;
    TextView tv_pd_simple_intro;
    LinearLayout ll_explanation;
    LinearLayout ll_product_details;
    ProdSpePropertyView ppv_product_details;
    RelativeLayout rl_pd_choose_size;// 选择规格尺寸的RelativeLayout

    LinearLayout ll_pd_evaluation;
    ImageView iv_evaluate_avatar;// 评论者头像
    EvaluateStarView esv_star_count;// 评论者评级
    TextView tv_evaluate_name;// 评论者昵称
    TextView tv_evaluate_time;// 评论时间
    TextView tv_evaluate_content;// 评论
    LinearLayout ll_reply;
    TextView tv_merchant_reply;// 商家回复
    LinearLayout ll_evaluate_four_img;
    ImageView iv_evaluate_img1;// 评论图片
    ImageView iv_evaluate_img2;
    ImageView iv_evaluate_img3;
    ImageView iv_evaluate_img4;
    TextView tv_look_more;// 查看全部评论按钮

    RelativeLayout rl_pd_store_seller;
    ImageView iv_pd_store_seller_logo;// 商家Logo
    TextView tv_pd_store_seller_name;// 商家昵称
    TextView tv_pd_store_seller_prod_num;// 商品数量
    LinearLayout ll_pd_store_seller_level;// 商家等级
    ImageButton ib_pd_store_seller_to_shop;

    ImageView iv_pd_pull_icon;
    TextView tv_pd_pull_text;

    private View mView;// 缓存View，保证Fragment的View只被创建一次
    private ProductD prodD;// 商品详情数据

    private Dialog giftDialog;// 购买赠品的Dialog

    /**
     * The product travels in the arguments Bundle instead of a constructor parameter, which
     * requires ProductD to be Serializable for putSerializable; onCreate then reads it from there.
     */
    public static ProdDOneFrg newInstance(ProductD prodD) {
        ProdDOneFrg fragment = new ProdDOneFrg();
        Bundle args = new Bundle();
        args.putSerializable(FRG_PROD_DETAIL, prodD);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() returns null unless the fragment was set up with setArguments, as
        // newInstance does, so this cast depends on that factory.
        prodD = (ProductD) getArguments().getSerializable(FRG_PROD_DETAIL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view already exists, it is detached from its old parent before being returned,
        // because a View can have only one parent and adding one that still has a parent throws
        // IllegalStateException. findView and initView are not run again, so the widgets keep the
        // data set on the first inflation.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
        } else {
            // findView must run before initView, because every step of initView writes to the
            // fields that findView assigns.
            mView = inflater.inflate(R.layout.item_pd_vp_one, null);
            // 获得View对象
            findView();
            // 初始化View
            initView();
        }
        return mView;
    }

    /**
     * 获得View对象
     */
    private void findView() {
        // Each lookup expects the id to exist in item_pd_vp_one with the cast type; a missing id
        // leaves the field null, and a different widget type throws ClassCastException.
        vsv_content = (VerticalScrollView) mView.findViewById(R.id.vsv_content);
        ll_pd_vp_one = (LinearLayout) mView.findViewById(R.id.ll_pd_vp_one);
        v_vp_null_height = mView.findViewById(R.id.v_vp_null_height);
        tv_pd_now_price = (TextView) mView.findViewById(R.id.tv_pd_now_price);
        tv_pd_old_price = (TextView) mView.findViewById(R.id.tv_pd_old_price);
        tv_pd_sold_num = (TextView) mView.findViewById(R.id.tv_pd_sold_num);
        tv_pd_limit_time_sale = (TextView) mView.findViewById(R.id.tv_pd_limit_time_sale);
        tv_pd_sale_price = (TextView) mView.findViewById(R.id.tv_pd_sale_price);
        tv_pd_sale_remain_time = (TextView) mView.findViewById(R.id.tv_pd_sale_remain_time);
        rl_pd_sale_price = (RelativeLayout) mView.findViewById(R.id.rl_pd_sale_price);
        iv_pd_sale_right_arrow = (ImageView) mView.findViewById(R.id.iv_pd_sale_right_arrow);
        tv_pd_prod_title = (TextView) mView.findViewById(R.id.tv_pd_prod_title);
        tv_explanation = (TextView) mView.findViewById(R.id.tv_explanation);
        tv_pd_simple_intro = (TextView) mView.findViewById(R.id.tv_pd_simple_intro);
        ll_explanation = (LinearLayout) mView.findViewById(R.id.ll_explanation);
        ll_product_details = (LinearLayout) mView.findViewById(R.id.ll_product_details);
        ppv_product_details = (ProdSpePropertyView) mView.findViewById(R.id.ppv_product_details);
        rl_pd_choose_size = (RelativeLayout) mView.findViewById(R.id.rl_pd_choose_size);
        ll_pd_evaluation = (LinearLayout) mView.findViewById(R.id.ll_pd_evaluation);
        iv_evaluate_avatar = (ImageView) mView.findViewById(R.id.iv_evaluate_avatar);
        esv_star_count = (EvaluateStarView) mView.findViewById(R.id.esv_star_count);
        tv_evaluate_name = (TextView) mView.findViewById(R.id.tv_evaluate_name);
        tv_evaluate_time = (TextView) mView.findViewById(R.id.tv_evaluate_time);
        tv_evaluate_content = (TextView) mView.findViewById(R.id.tv_evaluate_content);
        ll_evaluate_four_img = (LinearLayout) mView.findViewById(R.id.ll_evaluate_four_img);
        iv_evaluate_img1 = (ImageView) mView.findViewById(R.id.iv_evaluate_img1);
        iv_evaluate_img2 = (ImageView) mView.findViewById(R.id.iv_evaluate_img2);
        iv_evaluate_img3 = (ImageView) mView.findViewById(R.id.iv_evaluate_img3);
        iv_evaluate_img4 = (ImageView) mView.findViewById(R.id.iv_evaluate_img4);
        tv_look_more = (TextView) mView.findViewById(R.id.tv_look_more);
        rl_pd_store_seller = (RelativeLayout) mView.findViewById(R.id.rl_pd_store_seller);
        iv_pd_store_seller_logo = (ImageView) mView.findViewById(R.id.iv_pd_store_seller_logo);
        tv_pd_store_seller_name = (TextView) mView.findViewById(R.id.tv_pd_store_seller_name);
        tv_pd_store_seller_prod_num = (TextView) mView.findViewById(R.id.tv_pd_store_seller_prod_num);
        ll_pd_store_seller_level = (LinearLayout) mView.findViewById(R.id.ll_pd_store_seller_level);
        ib_pd_store_seller_to_shop = (ImageButton) mView.findViewById(R.id.ib_pd_store_seller_to_shop);
        iv_pd_pull_icon = (ImageView) mView.findViewById(R.id.iv_pd_pull_icon);
        tv_pd_pull_text = (TextView) mView.findViewById(R.id.tv_pd_pull_text);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 1.设置顶部商品图片轮播，无图时显示占位View
        setTopBanner();
        // 2.处理价格信息数据，包括商品现价和原价
        setPriceData();
        // 3.处理是否在限时抢购
        setLimitTimeSaleData();
        // 4.处理商品标题和参数
        setProdNameAndPropertyData();
        // 5.设置选择套装按钮是否显示，如果显示，会改变“评论信息”和“所属商家”的间距
        setChooseSizeAndMarginTop();
        // 6.设置评论信息
        setProdCommentData();
        // 7.设置所属商家
        setSupplierData();
        // 8.设置滚动的监听器
        setScrollViewListener();
    }

    /**
     * 设置顶部商品图片轮播，无图时显示占位View
     */
    private void setTopBanner() {
        // The pager view is inserted at index 0 of ll_pd_vp_one, so it becomes the first child;
        // both the layout listener in setScrollViewListener and getVpImageView read getChildAt(0)
        // and depend on this position.
        if (prodD.getProdImages() != null && prodD.getProdImages().size() > 0) {
            v_vp_null_height.setVisibility(View.GONE);

            PDViewPagerHelper helper = new PDViewPagerHelper(getActivity(), prodD.getProdImages());
            ll_pd_vp_one.addView(helper.getView(), 0);
        } else {
            v_vp_null_height.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理价格信息数据，包括商品现价和原价
     */
    private void setPriceData() {
        // The prices and sold count are appended exactly as the getters return them, with no
        // rounding or formatting here.
        tv_pd_now_price.setText("￥" + prodD.getProdNewPrice());
        tv_pd_sold_num.setText("已售" + prodD.getProdBuyCount());
        tv_pd_old_price.setText("￥" + prodD.getProdOldPrice());
        // setFlags replaces every paint flag with strike-through alone, which also clears
        // anti-aliasing, so the next line turns anti-aliasing back on.
        tv_pd_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_pd_old_price.getPaint().setAntiAlias(true);
    }

    /**
     * 处理是否在限时抢购
     */
    private void setLimitTimeSaleData() {
        // There are four outcomes: no promotion hides the row; a timed sale shows the sale price
        // and a countdown; a gift shows the first present's name with an arrow and makes the row
        // clickable; any other promotion hides the row. isPromotion is tested before isGift, so a
        // promotion that reports both is treated as a timed sale.
        ProdPromotion prodPromotion = prodD.getProdPromotion();

        if (prodPromotion == null) {
            rl_pd_sale_price.setVisibility(View.GONE);
        } else {
            rl_pd_sale_price.setVisibility(View.VISIBLE);

            if (prodPromotion.isPromotion()) {
                tv_pd_sale_remain_time.setVisibility(View.VISIBLE);
                iv_pd_sale_right_arrow.setVisibility(View.GONE);
                tv_pd_sale_price.setTextColor(getResources().getColor(R.color.color_main_text_pre));
                // setTextSize(float) uses sp units, so the sale price is 17sp here and 16sp in the
                // gift branch.
                tv_pd_sale_price.setTextSize(17);

                if (prodPromotion.isFreeShipping()) {
                    tv_pd_limit_time_sale.setText(R.string.text_limit_time_free_shipping);
                } else {
                    tv_pd_limit_time_sale.setText(R.string.text_limit_time_sale);
                }

                tv_pd_sale_price.setText("￥" + prodPromotion.getPrice());

                if (countDownTimer == null) {
                    // The total run is the time left until getEndTime() and the tick interval is
                    // just under 60 seconds, so the label refreshes about once a minute. The null
                    // check means one timer per fragment instance, because initView runs only once
                    // per cached view.
                    countDownTimer = new CountDownTimer(TimeUtil.getRemainTime(prodPromotion.getEndTime()), 59991) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tv_pd_sale_remain_time != null)
                                tv_pd_sale_remain_time.setText(getTimeStr("仅剩", millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            // onFinish clears the promotion on the product object and hides the
                            // row, so later reads of getProdPromotion() in this fragment return
                            // null.
                            if (prodD != null) {
                                prodD.setProdPromotion(null);
                                rl_pd_sale_price.setVisibility(View.GONE);
                            }
                        }
                    };
                    countDownTimer.start();
                }
            } else if (prodPromotion.isGift()) {
                // Only the first present in the list is shown; the click handler for this row
                // reads the same first present to fill the dialog.
                tv_pd_sale_remain_time.setVisibility(View.GONE);
                iv_pd_sale_right_arrow.setVisibility(View.VISIBLE);
                tv_pd_sale_price.setTextColor(getResources().getColor(R.color.color_title_text));
                tv_pd_sale_price.setTextSize(16);

                tv_pd_limit_time_sale.setText(R.string.text_buy_gift);

                tv_pd_sale_price.setText(prodPromotion.getPresentList().get(0).getName());

                // This listener is set only in the gift branch, so the rl_pd_sale_price case in
                // onClick is reached only for gift promotions.
                rl_pd_sale_price.setOnClickListener(this);
            } else {
                rl_pd_sale_price.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理商品标题和参数
     */
    private void setProdNameAndPropertyData() {
        tv_pd_prod_title.setText(prodD.getProdName());
        // TextUtils.isEmpty is true for both null and "", so in either case the selling point line
        // is hidden rather than shown blank.
        if (TextUtils.isEmpty(prodD.getProdSellingPoint())) {
            tv_pd_simple_intro.setVisibility(View.GONE);
        } else {
            tv_pd_simple_intro.setVisibility(View.VISIBLE);

            tv_pd_simple_intro.setText(prodD.getProdSellingPoint());
        }

        // The property view is filled only when the list has at least one entry; otherwise the
        // whole details block is hidden.
        if (prodD.getProdSpeProperty() != null && prodD.getProdSpeProperty().size() > 0) {
            ppv_product_details.setProSpeProperty(prodD.getProdSpeProperty());
            ll_product_details.setVisibility(View.VISIBLE);
        } else {
            ll_product_details.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(prodD.getExplanation())) {
            ll_explanation.setVisibility(View.VISIBLE);
            tv_explanation.setText(prodD.getExplanation());
        } else {
            ll_explanation.setVisibility(View.GONE);
        }
    }

    /**
     * 设置选择套装按钮是否显示，如果显示，会改变“评论信息”和“所属商家”的间距
     */
    private void setChooseSizeAndMarginTop() {
        // With exactly one sub-product the size chooser is hidden and the top margins depend on
        // comments. With comments, the comment block gets dip2px(10) and the seller block 0.
        // Without comments, the seller block gets dip2px(10). With two or more sub-products the
        // chooser is shown and both margins become 0. The casts require both blocks to sit inside
        // a LinearLayout.
        if (prodD.getProdSub().size() == 1) {
            rl_pd_choose_size.setVisibility(View.GONE);

            if (prodD.getProdComment() != null && prodD.getProdComment().size() > 0) {
                LinearLayout.LayoutParams eParams = (LinearLayout.LayoutParams) ll_pd_evaluation.getLayoutParams();
                eParams.topMargin = DimensUtil.dip2px(getActivity(), 10);
                ll_pd_evaluation.setLayoutParams(eParams);

                LinearLayout.LayoutParams sellerParams = (LinearLayout.LayoutParams) rl_pd_store_seller.getLayoutParams();
                sellerParams.topMargin = DimensUtil.dip2px(getActivity(), 0);
                rl_pd_store_seller.setLayoutParams(sellerParams);
            } else {
                LinearLayout.LayoutParams sellerParams = (LinearLayout.LayoutParams) rl_pd_store_seller.getLayoutParams();
                sellerParams.topMargin = DimensUtil.dip2px(getActivity(), 10);
                rl_pd_store_seller.setLayoutParams(sellerParams);
            }
        } else {
            rl_pd_choose_size.setVisibility(View.VISIBLE);
            rl_pd_choose_size.setOnClickListener(this);

            LinearLayout.LayoutParams eParams = (LinearLayout.LayoutParams) ll_pd_evaluation.getLayoutParams();
            eParams.topMargin = DimensUtil.dip2px(getActivity(), 0);
            ll_pd_evaluation.setLayoutParams(eParams);

            LinearLayout.LayoutParams sellerParams = (LinearLayout.LayoutParams) rl_pd_store_seller.getLayoutParams();
            sellerParams.topMargin = DimensUtil.dip2px(getActivity(), 0);
            rl_pd_store_seller.setLayoutParams(sellerParams);
        }
    }

    /**
     * 设置评论信息
     */
    private void setProdCommentData() {
        // Only the first comment in the list is shown; the full count only decides whether the
        // "see all" label appears.
        List<ProdComment> prodComments = prodD.getProdComment();
        if (prodComments != null && prodComments.size() > 0) {
            ll_pd_evaluation.setVisibility(View.VISIBLE);

            ProdComment prodComment = prodComments.get(0);
            ImageLoaderUtil.getImageLoader().displayImage(prodComment.getUserImg(), iv_evaluate_avatar);

            tv_evaluate_name.setText(prodComment.getUserName());
            tv_evaluate_time.setText(prodComment.getCreateTime());
            tv_evaluate_content.setText(prodComment.getComment());
            esv_star_count.showStar(prodComment.getScore());

            List<String> prodImages = prodComment.getCommentImage();
            if (prodImages != null && prodImages.size() > 0) {
                ll_evaluate_four_img.setVisibility(View.VISIBLE);
                iv_evaluate_img1.setOnClickListener(this);
                iv_evaluate_img2.setOnClickListener(this);
                iv_evaluate_img3.setOnClickListener(this);
                iv_evaluate_img4.setOnClickListener(this);

                // The same placeholder drawable appears while loading, for an empty URI and on
                // failure. RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which
                // halves the bitmap memory of these thumbnails.
                DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.bg_morentu)
                        .showImageForEmptyUri(R.drawable.bg_morentu)
                        .showImageOnFail(R.drawable.bg_morentu)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .build();
                // Unused slots are made INVISIBLE rather than GONE, so they keep their space and
                // the visible thumbnails stay at the same width and position. With, say, 6 images
                // the default branch shows only the first four.
                switch (prodImages.size()) {
                    case 1:
                        iv_evaluate_img1.setVisibility(View.VISIBLE);
                        iv_evaluate_img2.setVisibility(View.INVISIBLE);
                        iv_evaluate_img3.setVisibility(View.INVISIBLE);
                        iv_evaluate_img4.setVisibility(View.INVISIBLE);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(0) + "!160", iv_evaluate_img1, imgOptions);
                        break;
                    case 2:
                        iv_evaluate_img1.setVisibility(View.VISIBLE);
                        iv_evaluate_img2.setVisibility(View.VISIBLE);
                        iv_evaluate_img3.setVisibility(View.INVISIBLE);
                        iv_evaluate_img4.setVisibility(View.INVISIBLE);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(0) + "!160", iv_evaluate_img1, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(1) + "!160", iv_evaluate_img2, imgOptions);
                        break;
                    case 3:
                        iv_evaluate_img1.setVisibility(View.VISIBLE);
                        iv_evaluate_img2.setVisibility(View.VISIBLE);
                        iv_evaluate_img3.setVisibility(View.VISIBLE);
                        iv_evaluate_img4.setVisibility(View.INVISIBLE);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(0) + "!160", iv_evaluate_img1, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(1) + "!160", iv_evaluate_img2, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(2) + "!160", iv_evaluate_img3, imgOptions);
                        break;
                    default:
                        iv_evaluate_img1.setVisibility(View.VISIBLE);
                        iv_evaluate_img2.setVisibility(View.VISIBLE);
                        iv_evaluate_img3.setVisibility(View.VISIBLE);
                        iv_evaluate_img4.setVisibility(View.VISIBLE);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(0) + "!160", iv_evaluate_img1, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(1) + "!160", iv_evaluate_img2, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(2) + "!160", iv_evaluate_img3, imgOptions);
                        ImageLoaderUtil.getImageLoader().displayImage(prodImages.get(3) + "!160", iv_evaluate_img4, imgOptions);
                        break;
                }
            } else {
                ll_evaluate_four_img.setVisibility(View.GONE);
            }

            // The "see all" label appears only when there is more than one comment; for example, 3
            // comments show it and 1 hides it.
            tv_look_more.setVisibility(prodComments.size() == 1 ? View.GONE : View.VISIBLE);
            tv_look_more.setOnClickListener(this);
        } else {
            ll_pd_evaluation.setVisibility(View.GONE);
        }
    }

    /**
     * 设置所属商家
     */
    private void setSupplierData() {
        // With no supplier the whole seller block is hidden and gets no click listeners, so the
        // seller cases in onClick cannot fire from it.
        Supplier supplier = prodD.getSupplier();
        if (supplier != null) {
            rl_pd_store_seller.setVisibility(View.VISIBLE);
            rl_pd_store_seller.setOnClickListener(this);

            ImageLoaderUtil.getImageLoader().displayImage(supplier.getLogo(), iv_pd_store_seller_logo);
            tv_pd_store_seller_name.setText(supplier.getSupplierName());

            tv_pd_store_seller_prod_num.setText("商品数量：" + supplier.getProdNum());

            ib_pd_store_seller_to_shop.setOnClickListener(this);

            // 整数部分显示实心星，小数部分显示半星
            int level = (int) supplier.getLevel();
            // Fills whole stars up to the integer part, capped at five children; the star row must
            // hold at least five ImageView children. Stars are never reset to empty here; this
            // method runs only once per cached view.
            for (int i = 0; i < level && i < 5; i++) {
                ((ImageView) ll_pd_store_seller_level.getChildAt(i)).setImageResource(R.drawable.ic_shop_level_star_pre);
            }
            // Adding 0.9 before truncating shows a half star only when the fraction is at least
            // 0.1. For level 3.4, level=3 and newLevel=(int)4.3=4, so child 3 gets a half star.
            // For 3.05, newLevel=(int)3.95=3, so no half star is shown. At level 5 or above the
            // level<5 test skips it.
            int newLevel = (int) (supplier.getLevel() + 0.9);
            if (level < 5 && level != newLevel) {
                ((ImageView) ll_pd_store_seller_level.getChildAt(level)).setImageResource(R.drawable.ic_shop_level_star_half);
            }
        } else {
            rl_pd_store_seller.setVisibility(View.GONE);
        }
    }

    /**
     * 设置滚动的监听器
     */
    private void setScrollViewListener() {
        // 获取第一个View的高度 (在对第一个View进行高度测量后获取)
        ll_pd_vp_one.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the activity gets the height
                // once, after the first layout pass, and not on every later layout.
                ll_pd_vp_one.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // When product images exist, child 0 is the banner inserted by setTopBanner, so
                // its measured height is what the activity receives. getActivity() must be a
                // ProductDetailsAct or the cast throws.
                View childView = ll_pd_vp_one.getChildAt(0); // 获取第一个孩子
                ((ProductDetailsAct) getActivity()).setTopViewHeight(childView.getMeasuredHeight()); // 高度
            }
        });

        // 滚动位置监听
        vsv_content.setOnScrollListener(new VerticalScrollView.OnScrollListener() {
            // The value passed on is read back from vsv_content.getScrollY(), so the activity
            // always gets the view's current offset.
            @Override
            public void onScroll(int scrollY) {
                ((ProductDetailsAct) getActivity()).setScrollViewY(vsv_content.getScrollY());
            }
        });
    }

    /**
     * 根据毫秒数拼凑出带时间的文字
     */
    public Spanned getTimeStr(String prefix, long millisUntilFinished) {
        // Seconds are truncated and the leftover seconds are dropped. Example: 9,000,000 ms gives
        // 9000 s, hourI=2 and minI=(9000-7200)/60=30, which renders "仅剩2时30分". 1,500,000 ms gives
        // 1500 s, hourI=0 and minI=25, which renders "仅剩25分". Anything under 60 s shows 0 minutes.
        long cutLong = millisUntilFinished / 1000;

        int hourI = (int) cutLong / 3600;// 小时
        int minI = (int) (cutLong - hourI * 60 * 60) / 60;// 分钟
        if (minI < 0)
            minI = 1;
        String colorN = "0x333333";// 中性色
        String colorP = "0xe84d40";// 正性色
        // The hour part is left out when less than one hour remains, as in the second example
        // above.
        if (hourI > 0) {
            return Html.fromHtml("<font color='" + colorN + "'>" + prefix + "</font>" +
                    "<font color='" + colorP + "'>" + hourI + "</font>" +
                    "<font color='" + colorN + "'>时</font>" +
                    "<font color='" + colorP + "'>" + minI + "</font>" +
                    "<font color='" + colorN + "'>分</font>");
        } else {
            return Html.fromHtml("<font color='" + colorN + "'>" + prefix + "</font>" +
                    "<font color='" + colorP + "'>" + minI + "</font>" +
                    "<font color='" + colorN + "'>分</font>");
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching these views after the
        // fragment is gone. Dismissing the dialog keeps a showing dialog from staying on the
        // activity's window.
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
        dismissGiftDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_evaluate_img1:
                // The index passed in lets the viewer open on the tapped thumbnail; the four
                // thumbnails map to positions 0 through 3 of the first comment's image list.
                imageClick(v, 0);
                break;

            case R.id.iv_evaluate_img2:
                imageClick(v, 1);
                break;

            case R.id.iv_evaluate_img3:
                imageClick(v, 2);
                break;

            case R.id.iv_evaluate_img4:
                imageClick(v, 3);
                break;

            case R.id.rl_pd_choose_size:// 选择规格
                ((ProductDetailsAct) getActivity()).getChooseSizeHelper().show(false);
                break;

            case R.id.tv_look_more:
                // 点击了全部评论按钮
                Intent eIntent = new Intent(getActivity(), EvaluationListAct.class);
                // The id is passed under the "product_id" extra key.
                eIntent.putExtra("product_id", prodD.getProdId());
                startActivity(eIntent);
                // Calling overridePendingTransition right after startActivity makes Android use
                // these enter and exit animations in place of the default ones.
                getActivity().overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;

            case R.id.rl_pd_sale_price:// 点击赠品
                // The gift name and image are read from the first present again; this case is
                // reached only after the gift branch of setLimitTimeSaleData set the listener.
                showGiftDialog(prodD.getProdPromotion().getPresentList().get(0).getName(),
                        prodD.getProdPromotion().getPresentList().get(0).getImg());
                break;

            case R.id.rl_pd_store_self:
            case R.id.rl_pd_store_seller:
            case R.id.ib_pd_store_seller_to_shop:
                Intent intent = new Intent(getActivity(), SellerShopAct.class);
                // putExtra here requires Supplier to be Serializable or Parcelable; the shop
                // screen receives the whole object under "supplier".
                intent.putExtra("supplier", prodD.getSupplier());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
        }
    }

    /**
     * 点击image的通用方法
     */
    private void imageClick(View v, int imgPosition) {
        Intent intent = new Intent(getActivity(), ShowEvaluationImgAct.class);
        intent.putExtra("img_position", imgPosition);
        // The cast needs the comment's image list to actually be an ArrayList at runtime,
        // otherwise it throws ClassCastException; the viewer gets every image, not only the four
        // shown.
        intent.putExtra("evaluation_imgs", (ArrayList<String>) prodD.getProdComment().get(0).getCommentImage());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }

    /**
     * 显示购买赠品的Dialog
     */
    private void showGiftDialog(String giftName, String giftUrl) {
        // The dialog is built once and reused, so giftName and giftUrl are only applied on that
        // first build. Later calls just show the cached dialog until dismissGiftDialog clears the
        // field.
        if (giftDialog == null) {
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gift, null);
            TextView tv_dialog_details_gift_name = (TextView) layout.findViewById(R.id.tv_dialog_gift_name);
            tv_dialog_details_gift_name.setText(giftName);
            ImageView iv_dialog_details_gift_image = (ImageView) layout.findViewById(R.id.iv_dialog_gift_img);
            ImageLoaderUtil.getImageLoader().displayImage(giftUrl, iv_dialog_details_gift_image);

            giftDialog = new Dialog(getActivity(), R.style.DialogGift);
            giftDialog.setContentView(layout);
            Window dialogWindow = giftDialog.getWindow();
            // 设置Dialog的大小等属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is the screen width minus dip2px(60), so the dialog leaves a side margin
            // of half that on each side.
            lp.width = DimensUtil.getScreenWidth(getActivity()) - DimensUtil.dip2px(getActivity(), 60);
            dialogWindow.setAttributes(lp);
        }
        giftDialog.show();
    }

    /**
     * 关闭购买赠品的Dialog
     */
    private void dismissGiftDialog() {
        // The field is cleared only when the dialog is showing; a dialog that was built but hidden
        // stays cached and will be reused.
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
            giftDialog = null;
        }
    }

    /**
     * 刷新向上拉动的文字和箭头
     */
    public void setPullTextAndIcon(int textId, int iconId) {
        // This overload swaps the icon image and text directly; it does not touch any running
        // rotation.
        iv_pd_pull_icon.setImageResource(iconId);
        tv_pd_pull_text.setText(textId);
    }

    public void setPullTextAndIcon(float fromDegrees, float toDegrees, int duration) {
        // textId 0 means the text is left as it is and only the arrow rotates.
        setPullTextAndIcon(0, fromDegrees, toDegrees, duration);
    }

    public void setPullTextAndIcon(int textId, float fromDegrees, float toDegrees) {
        // A duration of 0 applies the rotation at once; with toDegrees also 0, the final overload
        // clears the animation instead.
        setPullTextAndIcon(textId, fromDegrees, toDegrees, 0);
    }

    /**
     * 刷新箭头旋转
     */
    public void setPullTextAndIcon(int textId, float fromDegrees, float toDegrees, int duration) {
        // The activity may call these before onCreateView has bound the widgets; in that case the
        // call does nothing.
        if (tv_pd_pull_text == null || iv_pd_pull_icon == null)
            return;

        if (textId != 0)
            tv_pd_pull_text.setText(textId);
        // When both toDegrees and duration are 0, clearing the animation returns the icon to its
        // unrotated state. Otherwise the icon rotates around its centre, and setFillAfter keeps
        // the end angle; for example, 0 to 180 over 300 ms leaves the arrow flipped.
        if (toDegrees == 0 && duration == 0)
            iv_pd_pull_icon.clearAnimation();
        else {
            RotateAnimation animation =
                    new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(duration);
            animation.setFillAfter(true);
            iv_pd_pull_icon.startAnimation(animation);
        }
    }

    /**
     * 获得顶部ViewPager当前显示的ImageView
     */
    public ImageView getVpImageView() {
        // Expects the banner at child 0 to be a RelativeLayout whose first child is the ViewPager.
        // Any other shape, such as having no product images, returns null.
        View childView = ll_pd_vp_one.getChildAt(0);
        if (childView instanceof RelativeLayout) {
            RelativeLayout layoutView = (RelativeLayout) childView;
            View view = layoutView.getChildAt(0);
            if (view instanceof ViewPager) {
                ViewPager vpView = (ViewPager) view;
                // Child order does not follow page order, so the page laid out at the current
                // scroll position is taken as the current one.
                int target = vpView.getScrollX() + vpView.getPaddingLeft();
                ImageView current = null;
                int best = Integer.MAX_VALUE;
                for (int i = 0; i < vpView.getChildCount(); i++) {
                    View page = vpView.getChildAt(i);
                    int distance = Math.abs(page.getLeft() - target);
                    // Only ImageView pages are considered; if none are attached, current stays
                    // null and null is returned.
                    if (page instanceof ImageView && distance < best) {
                        best = distance;
                        current = (ImageView) page;
                    }
                }
                return current;
            }
        }

        return null;
    }

    /**
     * 滚动到顶部
     */
    public void toTop() {
        // The activity is told the offset 0 directly, without waiting for the scroll listener to
        // report it.
        vsv_content.scrollTo(0, 0);
        ((ProductDetailsAct) getActivity()).setScrollViewY(0);
    }
}
