/*
 * Shows one product in a simple image-and-text row and opens its detail screen on tap. The
 * constructor binds the views and keeps the Context that the shared click listener later uses to
 * start ProductDetailsAct. setData must run before a tap, since the listener reads the product id
 * from a tag that setData puts on the row layout. setData also sets the divider lines from the
 * row's place in its card and computes a discount from the shown price and the old price.
 */
package com.dalvivex.module.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.domain.CardItem;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.utils.ImageLoaderUtil;

public class IImgTextSimpleViewHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.rl_img_text_simple)
    RelativeLayout rl_img_text_simple;
    @Bind(R.id.v_img_text_simple_divider)
    View v_img_text_simple_divider;
    @Bind(R.id.iv_img_text_simple_pic)
    ImageView iv_img_text_simple_pic;
    @Bind(R.id.tv_img_text_simple_name)
    TextView tv_img_text_simple_name;
    @Bind(R.id.tv_img_text_simple_old_price)
    TextView tv_img_text_simple_old_price;
    @Bind(R.id.tv_img_text_simple_discount)
    TextView tv_img_text_simple_discount;
    @Bind(R.id.tv_img_text_simple_price)
    TextView tv_img_text_simple_price;
    @Bind(R.id.tv_img_text_simple_sold_num)
    TextView tv_img_text_simple_sold_num;
    @Bind(R.id.v_img_text_simple_bottom)
    View v_img_text_simple_bottom;

    private Context context;
    /**
     * One listener for the life of the holder; the id comes from the clicked view's tag rather
     * than a field, so a recycled holder opens whichever product setData last bound.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ProductDetailsAct.class);
            intent.putExtra("product_id", (String)v.getTag(R.id.tag_public_first));
            context.startActivity(intent);
        }
    };

    public IImgTextSimpleViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void setData(Product product, CardItem.Index index) {
        rl_img_text_simple.setOnClickListener(mOnClickListener);
        rl_img_text_simple.setTag(R.id.tag_public_first, product.getProdId());
        // FIRST hides both lines, LAST shows both, BOTH hides the divider and shows the bottom
        // line, and any other index shows the divider only.
        if(index == CardItem.Index.BOTH) {
            v_img_text_simple_divider.setVisibility(View.GONE);
            v_img_text_simple_bottom.setVisibility(View.VISIBLE);
        }else{
            v_img_text_simple_divider.setVisibility(index == CardItem.Index.FIRST ? View.GONE : View.VISIBLE);
            v_img_text_simple_bottom.setVisibility(index == CardItem.Index.LAST ? View.VISIBLE : View.GONE);
        }


        ImageLoaderUtil.getImageLoader().displayImage(product.getProdImageUrl(), iv_img_text_simple_pic);
        tv_img_text_simple_name.setText(product.getProdWholeName());

        float prodNewPrice = product.getProdNewPrice();
        // A running promotion replaces the new price, and that replaced value feeds both the price
        // text and the discount below.
        if(product.getProdPromotion() != null && product.getProdPromotion().isPromotion()) {
            prodNewPrice = product.getProdPromotion().getPrice();
        }

        tv_img_text_simple_price.setText("￥"+prodNewPrice);
        tv_img_text_simple_sold_num.setText("已售"+product.getProdBuyCount());
        tv_img_text_simple_old_price.setText("￥" + product.getProdOldPrice());
        // setFlags replaces all of the paint's flags with strike-through alone, which is why
        // anti-aliasing is turned back on right after it.
        tv_img_text_simple_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);    //此处是设置删除线
        tv_img_text_simple_old_price.getPaint().setAntiAlias(true);//抗锯齿
        // Discount in tenths: a shown price of 80 over an old price of 100 gives 8.0, printed as
        // [8.0折]; an old price of 0 gives Infinity through float division rather than an
        // exception.
        float disCount = (prodNewPrice / product.getProdOldPrice()) * 10;
        String strDisCount = String.format("%.1f", disCount);
        tv_img_text_simple_discount.setText("[" + strDisCount + "折]");
    }

}
