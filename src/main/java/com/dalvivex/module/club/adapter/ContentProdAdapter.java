/*
 * Shows products in a two-column grid. Each cell shows an image, short name, price prefixed with ￥
 * and buy count, and a tap opens ProductDetailsAct. getView stores the product id on the cell's
 * LinearLayout under tag_public_first, and one shared click listener reads it back to build the
 * intent. Items come from the inherited mList, and views are bound by ButterKnife into a
 * ViewHolder kept as the row tag.
 */
package com.dalvivex.module.club.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.base.CustomAdapter;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.home.domain.Product;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.views.SelectableRoundedImageView;

import java.util.List;

/**
 * 类描述：内容详情
 */

public class ContentProdAdapter extends CustomAdapter<Product> {
    private Context mContext;

    /**
     * A single listener serves all cells. It reads the id tag at click time, so a recycled cell
     * opens the product it currently shows.
     */
    public View.OnClickListener mClicklistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext,ProductDetailsAct.class);
            intent.putExtra("product_id", (String) v.getTag(R.id.tag_public_first));
            mContext.startActivity(intent);
        }
    };

    public ContentProdAdapter(Context context, List<Product> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product_list_grad, null);
            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);

            // Sizing happens once per inflated cell: screen width minus 10dp on each side and a
            // 5dp gap, halved, then scaled by 280/335. For a 1080px screen at density 3: (1080 −
            // 60 − 15) / 2 = 502, and 502 * 280 / 335 = 419px.
            int width_screen = DimensUtil.getScreenWidth(App.getContext());
            int width_item_gradview = (width_screen - DimensUtil.dip2px(App.getContext(), 10) * 2 - DimensUtil.dip2px(App.getContext(), 5)) / 2;
            ViewGroup.LayoutParams params = holder.riv_product_list_img.getLayoutParams();
            params.height = width_item_gradview * 280 / 335;
            holder.riv_product_list_img.setLayoutParams(params);
            holder.ll_prod_list.setOnClickListener(mClicklistener);
            // The limited-time badge is hidden when the cell is created, and this adapter never
            // shows it.
            holder.tv_product_list_limit_time_sale.setVisibility(View.GONE);
        } else {
            holder = (ViewHolder) (convertView.getTag());
        }
        Product product = mList.get(position);
        ImageLoaderUtil.getImageLoader().displayImage(product.getProdImageUrl(), holder.riv_product_list_img);
        String prodNewPrice = String.valueOf(product.getProdNewPrice());
        holder.tv_product_list_price.setText("￥" + prodNewPrice);
        holder.tv_product_list_name.setText(product.getProdShortName());
        holder.tv_product_list_num.setText(String.valueOf(product.getProdBuyCount()));
        // Set on every bind so a reused cell's click opens its current product.
        holder.ll_prod_list.setTag(R.id.tag_public_first, product.getProdId());
        return convertView;
    }

    class ViewHolder{

        @Bind(R.id.riv_product_list_img)
        SelectableRoundedImageView riv_product_list_img;

        @Bind(R.id.tv_product_list_limit_time_sale)
        TextView tv_product_list_limit_time_sale;

        @Bind(R.id.tv_product_list_name)
        TextView tv_product_list_name;

        @Bind(R.id.tv_product_list_price)
        TextView tv_product_list_price;

        @Bind(R.id.tv_product_list_num)
        TextView tv_product_list_num;

        @Bind(R.id.ll_prod_list)
        LinearLayout ll_prod_list;
    }
}
