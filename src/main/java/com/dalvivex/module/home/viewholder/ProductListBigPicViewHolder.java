/*
 * Renders one product as a large-picture row: product image, supplier icon, promotion label, new
 * and struck-through old price, sales count, short and full names, and a bottom divider. setData
 * writes every view on each call, so a recycled holder shows nothing from its previous product. It
 * also records the product id, which the row's click listener reads to open the product details
 * screen. The single-argument setData treats the row as not last.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.domain.ProdPromotion;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.utils.ImageLoaderUtil;

public class ProductListBigPicViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_product_image)
    ImageView iv_product_image;
    @Bind(R.id.iv_supplier_image)
    ImageView iv_supplier_image;
    @Bind(R.id.tx_prod_shortname)
    TextView tx_prod_shortname;
    @Bind(R.id.tx_prod_wholename)
    TextView tx_prod_wholename;
    @Bind(R.id.tx_prod_price)
    TextView tx_prod_price;
    @Bind(R.id.tx_prod_old_price)
    TextView tx_prod_old_price;
    @Bind(R.id.tx_prod_buy_count)
    TextView tx_prod_buy_count;
    @Bind(R.id.ll_prod_big_pic)
    LinearLayout ll_prod_big_pic;
    @Bind(R.id.tv_label)
    TextView tv_label;
    @Bind(R.id.v_prod_line)
    View v_prod_line;
    /**
     * Set on every setData; the click listener reads this field when clicked, so a tap opens
     * whichever product was bound last.
     */
    private String prodId;
    /**
     * Holds the buy count so it can be turned into text with count+"".
     */
    private int count;
    
    
    public ProductListBigPicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * isLastPosition controls only the bottom divider. The caller decides it, typically from the
     * adapter position.
     */
    public void setData(Product product, boolean isLastPosition){
        //图片
        ImageLoaderUtil.getImageLoader().displayImage(product.getProdImageUrl(), iv_product_image);
        //店家头像
        ImageLoaderUtil.getImageLoader().displayImage(product.getSupplierIcon(),iv_supplier_image);
        //促销标签
        ProdPromotion prodPromotion = product.getProdPromotion();
        // No promotion, or one that is neither isPromotion nor isGift, hides the label.
        if(prodPromotion!=null){
            String xianshi = String.valueOf(prodPromotion.getPrice());
            // isPromotion is tested before isGift, so a promotion flagged as both shows the timed
            // price label, not the gift label.
            if(prodPromotion.isPromotion()){
                tv_label.setVisibility(View.VISIBLE);
                //是否秒杀限时包邮，
                if(prodPromotion.isFreeShipping()){
                    tv_label.setText("限时包邮￥"+xianshi);
                }else{
                    tv_label.setText("限时抢购￥"+xianshi);
                }
            }else if(prodPromotion.isGift()){
                tv_label.setVisibility(View.VISIBLE);
                tv_label.setText("买就赠");
            }else{
                // Hiding the label explicitly matters because holders are recycled; without this,
                // a label set for an earlier product would stay on a product with no qualifying
                // promotion.
                tv_label.setVisibility(View.GONE);
            }
        }else{
            tv_label.setVisibility(View.GONE);
        }


        // The new price is turned into text with String.valueOf, and the currency sign is
        // prepended in the next step.
        String price = String.valueOf(product.getProdNewPrice());
        //产品现价
        tx_prod_price.setText("￥"+price);
        //本来的老价格
        tx_prod_old_price.setText("￥"+String.valueOf(product.getProdOldPrice()));
        //添加横线
        tx_prod_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        tx_prod_old_price.getPaint().setAntiAlias(true);// 开启抗锯齿
        //产品短名
        tx_prod_shortname.setText(product.getProdShortName());
        //销售量
        count = product.getProdBuyCount();
        //拼接字符串
        tx_prod_buy_count.setText(count+"");
        //产品id;
        prodId = product.getProdId();
        //产品全名
        tx_prod_wholename.setText(product.getProdWholeName());
        // The divider is hidden only under the last item; every other row shows it, including
        // recycled ones that were previously last.
        v_prod_line.setVisibility(isLastPosition?View.GONE:View.VISIBLE);
        // Each bind installs a fresh listener, replacing the previous one on this recycled row.
        ll_prod_big_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getContext(),ProductDetailsAct.class);
                intent.putExtra("product_id",prodId);
                // App.getContext() is not an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
            }
        });
    }
    
    /**
     * Convenience overload for callers that never hide the divider: it always passes false, so the
     * line stays visible.
     */
    public void setData(Product product){
        setData(product,false);
    }
}
