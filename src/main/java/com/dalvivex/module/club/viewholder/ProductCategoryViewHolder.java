/*
 * Shows up to two product categories side by side in one RecyclerView row and opens a product list
 * when one is tapped. The constructor binds the view fields through ButterKnife. setData then
 * fills the first slot unconditionally and the second slot only when a second CategoryList is
 * given; an absent second entry hides that slot but keeps its space. A tap reports an event keyed
 * by the category id through TCAgent and starts ProductListAct with that id and a type of "2".
 * Because rows are recycled, setData resets visibility and listeners for each slot it fills on
 * every call.
 */
package com.dalvivex.module.club.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.club.domain.CategoryList;
import com.dalvivex.module.home.activity.ProductListAct;
import com.dalvivex.utils.ImageLoaderUtil;

public class ProductCategoryViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.ll_category)
    LinearLayout ll_category;
    @Bind(R.id.img_product_category1)
    ImageView img_product_category1;
    @Bind(R.id.ll_prod_category1)
    LinearLayout ll_prod_category1;
    @Bind(R.id.tv_product_category_name1)
    TextView tv_product_category_name1;
    @Bind(R.id.tv_product_category_introduce1)
    TextView tv_product_category_introduce1;
    @Bind(R.id.img_product_category2)
    ImageView img_product_category2;
    @Bind(R.id.ll_prod_category2)
    LinearLayout ll_prod_category2;
    @Bind(R.id.tv_product_category_name2)
    TextView tv_product_category_name2;
    @Bind(R.id.tv_product_category_introduce2)
    TextView tv_product_category_introduce2;

    public ProductCategoryViewHolder(View itemView) {
        super(itemView);
        // Binding must happen here, before setData, since every field is read there; a missing id
        // fails at this point.
        ButterKnife.bind(this, itemView);
    }

    private String entryId;

    /**
     * categList1 must not be null, since its getters are called at once, while cateList2 may be
     * null and selects the one-category layout.
     */
    public void setData(final Context context, final CategoryList categList1, final CategoryList cateList2,
            int position) {


        ImageLoaderUtil.getImageLoader().displayImage(categList1.getCategoryIcon(),
                img_product_category1);
        // An empty or null name hides only the name view. The introduction text is set just when a
        // name exists.
        if (TextUtils.isEmpty(categList1.getCategoryName())) {
            tv_product_category_name1.setVisibility(View.GONE);
        } else {
            tv_product_category_name1.setVisibility(View.VISIBLE);
            tv_product_category_name1.setText(categList1.getCategoryName());
            tv_product_category_introduce1.setText(categList1.getCategoryDesc());
        }

        ll_prod_category1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures categList1 at bind time, so a tap reports and opens the
                // category shown when setData last ran for this holder.
                TCAgent.onEvent(context, categList1.getCategoryId());
                Intent intent = new Intent(App.getContext(), ProductListAct.class);
                intent.putExtra("entry_id", categList1.getCategoryId());
                intent.putExtra("type", "2");
                // The start goes through the application context rather than an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for activity starts outside an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getContext().startActivity(intent);
            }
        });


        // Visibility is restored to VISIBLE here because a recycled row may have been bound
        // earlier with no second category and left invisible.
        if (cateList2 != null) {
            ll_prod_category2.setVisibility(View.VISIBLE);
            img_product_category2.setVisibility(View.VISIBLE);


            ImageLoaderUtil.getImageLoader().displayImage(cateList2.getCategoryIcon(),
                    img_product_category2);
            if (TextUtils.isEmpty(cateList2.getCategoryName())) {
                tv_product_category_name2.setVisibility(View.GONE);

            } else {
                tv_product_category_name2.setVisibility(View.VISIBLE);
                tv_product_category_name2.setText(cateList2.getCategoryName());
                tv_product_category_introduce2.setText(cateList2.getCategoryDesc());
            }
            ll_prod_category2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TCAgent.onEvent(context, cateList2.getCategoryId());
                    Intent intent = new Intent(App.getContext(), ProductListAct.class);
                    intent.putExtra("entry_id", cateList2.getCategoryId());
                    intent.putExtra("type", "2");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContext().startActivity(intent);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a lone first category
            // stays in its usual place in the row.
            ll_prod_category2.setVisibility(View.INVISIBLE);
            img_product_category2.setVisibility(View.INVISIBLE);
            img_product_category2.setOnClickListener(null);
        }
    }


}
