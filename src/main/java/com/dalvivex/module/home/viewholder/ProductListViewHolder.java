/*
 * Renders one product as a cell in a two-column grid. The constructor binds the views and sizes
 * the image once, from the screen width and fixed dp margins, so the two columns fit side by side.
 * setData fills the image, promotion label, price, name and sales count. It then picks left- or
 * right-column margins from the item's position parity, shifting the parity by one when the list
 * has a leading item such as a shop header. The click listener opens product details using the id
 * recorded by the latest setData.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.domain.ProdPromotion;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.views.SelectableRoundedImageView;

public class ProductListViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.riv_product_list_img)
    SelectableRoundedImageView riv_product_list_img;
    @Bind(R.id.tv_product_list_name)
    TextView tv_product_list_name;
    @Bind(R.id.tv_product_list_price)
    TextView tv_product_list_price;
    @Bind(R.id.tv_product_list_num)
    TextView tv_product_list_num;
    @Bind(R.id.ll_prod_list)
    LinearLayout ll_prod_list;
    
    
    @Bind(R.id.tv_product_list_limit_time_sale)
    TextView tv_product_list_limit_time_sale;
    
    /**
     * Outer margin in pixels (10dp), applied on a cell's screen-edge side.
     */
    int margin;
    /**
     * Inner spacing in pixels (2.5dp), applied on the side facing the other column, so the gap
     * between columns is twice this value.
     */
    int horizontalSpacing;
    
    int count;
    private String prodId;

    /**
     * When true, a leading shop item is assumed before the products, which shifts the column
     * parity the same way a header does.
     */
    boolean isSellerShop;
    boolean mHasHeader;

    /**
     * Delegates with hasHeader false; only isSellerShop can shift the column parity.
     */
    public ProductListViewHolder(View itemView,boolean isSellerShop) {
        this(itemView, isSellerShop, false);
    }


    public ProductListViewHolder(View itemView,boolean isSellerShop,boolean hasHeader) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        //是否为商铺页面
        this.isSellerShop=isSellerShop;
        mHasHeader=hasHeader;
        // Pixel values are computed once per holder and reused by setData on every bind.
        horizontalSpacing= DimensUtil.dip2px(App.getContext(),2.5f);
        margin=DimensUtil.dip2px(App.getContext(),10);
        int screenWidth = DimensUtil.getScreenWidth(App.getContext());
        // The image width is the screen width minus two outer margins and two inner spacings,
        // halved for two columns. For example, with a 1080px screen, margin 30 and spacing 8:
        // (1080 - 60 - 16) / 2 = 502.
        int imgWidth = (screenWidth - margin * 2-horizontalSpacing*2) / 2;
        ViewGroup.LayoutParams params = riv_product_list_img.getLayoutParams();
        // Keeps a 335:360 width-to-height ratio. With imgWidth 502: 502 * 360 / 335 = 539 after
        // integer division. Multiplying before dividing keeps the precision that dividing first
        // would lose.
        params.height = (imgWidth * 360) / 335;
        riv_product_list_img.setLayoutParams(params);
    }

    /**
     * Every view and margin is rewritten on each call, so nothing from a previously bound product
     * survives recycling.
     */
    public void setData(final Product product){
        //加载图片
        ImageLoaderUtil.getImageLoader().displayImage(product.getProdThumbnails(), riv_product_list_img);
        //产品现价
        String price = String.valueOf(product.getProdNewPrice());

        ProdPromotion prodPromotion = product.getProdPromotion();
        // No promotion, or one that is neither timed nor a gift, hides the label.
        if(prodPromotion!=null){
            String xianshi = String.valueOf(prodPromotion.getPrice());
            // isPromotion is checked before isGift, so a promotion with both flags shows the price
            // label, not the gift label.
            if(prodPromotion.isPromotion()){
                tv_product_list_limit_time_sale.setVisibility(View.VISIBLE);
                //是否秒杀限时包邮，
                if(prodPromotion.isFreeShipping()){
                    tv_product_list_limit_time_sale.setText("限时包邮￥"+xianshi);
                }else{
                    tv_product_list_limit_time_sale.setText("限时抢购￥"+xianshi);
                }
            }else if(prodPromotion.isGift()){
                tv_product_list_limit_time_sale.setVisibility(View.VISIBLE);
                tv_product_list_limit_time_sale.setText("买就赠");
            }else{
                // Explicitly hidden so that a recycled cell does not keep an earlier product's
                // label.
                tv_product_list_limit_time_sale.setVisibility(View.GONE);
            }
        }else{
            tv_product_list_limit_time_sale.setVisibility(View.GONE);
        }


        // getLayoutPosition counts every item in the RecyclerView, so a leading item pushes the
        // first product to position 1.
        int position = getLayoutPosition();
        //是否为商铺的宝贝，如果是商铺，就偏移一位
        if (isSellerShop || mHasHeader) {
            // Incrementing makes the first product even again. For example, layout position 1
            // becomes 2 and gets left-column margins; without the shift, products after a header
            // would take the wrong side.
            position++;
        }
        
        // The cast assumes ll_prod_list is the item's root view, whose layout params RecyclerView
        // supplies; any other parent would throw ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll_prod_list.getLayoutParams();
        // Even positions are the left column: outer margin on the left, inner spacing on the
        // right. Odd positions mirror this. Both sides are set in each branch because a recycled
        // cell may move between columns.
        if (position % 2 == 0) {
            params.rightMargin = horizontalSpacing;
            params.leftMargin=margin;
        } else {
            params.leftMargin = horizontalSpacing;
            params.rightMargin=margin;
        }
        ll_prod_list.setLayoutParams(params);

        //拼接字符串
        tv_product_list_price.setText("￥"+price);
        //产品名称
        tv_product_list_name.setText(product.getProdShortName());
        //销售量
        count = product.getProdBuyCount();
        //拼接字符串
        tv_product_list_num.setText(count+"");
        //产品id;
        prodId = product.getProdId();
        //点击产品的时候
        ll_prod_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getContext(),ProductDetailsAct.class);
                intent.putExtra("product_id",prodId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed
                // to start the details screen from it.
                App.getContext().startActivity(intent);
            }
        });
    }
}
