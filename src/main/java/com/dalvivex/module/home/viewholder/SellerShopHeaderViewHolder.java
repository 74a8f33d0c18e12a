/*
 * Fills a seller shop header row: the constructor binds its image and intro views, and setData
 * loads the supplier's image and shows its description as text.
 */
package com.dalvivex.module.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.Supplier;
import com.dalvivex.utils.ImageLoaderUtil;

public class SellerShopHeaderViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_seller_shop_intro)
    TextView tv_seller_shop_intro;
    @Bind(R.id.iv_seller_shop_img)
    ImageView iv_seller_shop_img;

    public SellerShopHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setData(Supplier supplier) {
        // The supplier must be non-null, since both lines call its getters directly.
        ImageLoaderUtil.getImageLoader().displayImage(supplier.getBimageUrl(),
                iv_seller_shop_img);
        tv_seller_shop_intro.setText(supplier.getSupplierDesc());
    }


}
