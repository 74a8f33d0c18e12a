/*
 * Fills the header row shown above a product list. From a ProductList it takes an optional top
 * image URL and an optional info text, and shows each part only when it is present. The
 * constructor injects the three views through ButterKnife, after which setData may be called any
 * number of times as the holder is recycled.
 */
package com.dalvivex.module.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.ProductList;
import com.dalvivex.utils.ImageLoaderUtil;

public class ProductListTitleViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_prod_title_img)
    ImageView iv_prod_title_img;
    @Bind(R.id.tv_prod_title_intfo)
    TextView tv_prod_title_intfo;
    @Bind(R.id.view_line)
    View view_line;
    
    public ProductListTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
    
    /**
     * TextUtils.isEmpty treats both null and "" as absent. The divider is made visible when either
     * part is present, but this method never hides it, so with both parts empty it keeps whatever
     * visibility it had before.
     */
    public void setData(ProductList productList){

        String topImage = productList.getTopImage();
        String topInfo = productList.getTopInfo();
        //有topImage有topInfo
        if(!TextUtils.isEmpty(topImage)){
            view_line.setVisibility(View.VISIBLE);
            iv_prod_title_img.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getImageLoader().displayImage(topImage, iv_prod_title_img);

        }else {
            // Hiding the image when there is no URL stops a recycled header from keeping an image
            // shown for an earlier list.
            iv_prod_title_img.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(topInfo)){
            view_line.setVisibility(View.VISIBLE);
            tv_prod_title_intfo.setVisibility(View.VISIBLE);
            tv_prod_title_intfo.setText(topInfo);
        }else {
            // Hidden rather than set to empty text, so an absent info line takes no space in the
            // layout.
            tv_prod_title_intfo.setVisibility(View.GONE);
        }
    }
}
