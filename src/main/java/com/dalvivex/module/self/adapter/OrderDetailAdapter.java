/*
 * Expandable-list adapter for an order's details: each CartSupplier is a group row showing the
 * store name and logo, and each ProductC in its product list is a child row. ButterKnife fills the
 * two holder types through the generated ViewBinder classes, and the holders live in each row's
 * tag for reuse. Child rows show the image, the name with an optional coloured prefix from
 * getSpanStr, the price, the getProdBuyLink text and the count. The last child of a group also
 * shows the supplier's user remark when one exists.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaldevia.android.lib.utils.DimensUtil;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.domain.CartSupplier;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 订单详情适配器
 */
public class OrderDetailAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<CartSupplier> cartSuppliers;

    public OrderDetailAdapter(Context context, List<CartSupplier> cartSuppliers) {
        this.context = context;
        this.cartSuppliers = cartSuppliers;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null supplier list counts as zero groups.
        return cartSuppliers == null ? 0 : cartSuppliers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A supplier whose product list is null has zero children; the group index itself must be
        // in range.
        return cartSuppliers.get(groupPosition).getProdList() == null ? 0 : cartSuppliers.get(groupPosition).getProdList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartSuppliers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Relies on childPosition being below getChildrenCount, which implies a non-null product
        // list.
        return cartSuppliers.get(groupPosition).getProdList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; with hasStableIds false, the list view does not treat them as
        // lasting identities across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder gHolder = null;
        if (convertView == null) {
            // ButterKnife.bind runs the generated GroupViewHolder binder, filling the holder's
            // fields from this view.
            convertView = mInflater.inflate(R.layout.item_order_detail_store, null);
            gHolder = new GroupViewHolder();
            ButterKnife.bind(gHolder, convertView);
            convertView.setTag(gHolder);
        } else {
            gHolder = (GroupViewHolder) convertView.getTag();
        }

        CartSupplier cartSupplier = cartSuppliers.get(groupPosition);
        gHolder.tv_item_od_store_name.setText(cartSupplier.getSupplierName());
        ImageLoaderUtil.getImageLoader().displayImage(cartSupplier.getLogo(), gHolder.iv_item_od_store_logo);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder cHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_list_prod, null);
            // The white background and the 10dp horizontal padding are applied once at inflation,
            // keeping the layout's own top and bottom padding; recycled views already carry them.
            convertView.setBackgroundColor(Color.WHITE);
            convertView.setPadding(DimensUtil.dip2px(context, 10), convertView.getPaddingTop(),
                    DimensUtil.dip2px(context, 10), convertView.getPaddingBottom());
            cHolder = new ChildViewHolder();
            ButterKnife.bind(cHolder, convertView);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ChildViewHolder) convertView.getTag();
        }

        ProductC prodC = cartSuppliers.get(groupPosition).getProdList().get(childPosition);
        ImageLoaderUtil.getImageLoader().displayImage(prodC.getProdImageUrl(), cHolder.iv_item_mo_prod_img);
        // The name prefix follows a priority. A present item gets "(赠)"; otherwise an item with a
        // non-null, active promotion gets "(抢)"; otherwise the plain name is set. The null check
        // on getProdPromotion avoids calling isPromotion on a missing promotion.
        if (prodC.isPresent()){
            cHolder.tv_item_mo_prod_name.setText(getSpanStr("(赠)", prodC.getProdName()));
        }else {
            if (prodC.getProdPromotion()!=null && prodC.getProdPromotion().isPromotion()){
                cHolder.tv_item_mo_prod_name.setText(getSpanStr("(抢)", prodC.getProdName()));
            }else {
                cHolder.tv_item_mo_prod_name.setText(prodC.getProdName());
            }
        }
        cHolder.tv_item_mo_prod_price.setText("￥" + prodC.getProdNewPrice());
        cHolder.tv_item_mo_prod_size.setText(prodC.getProdBuyLink());
        // A count of 3 shows as "x 3".
        cHolder.tv_item_mo_prod_num.setText("x " + prodC.getProdCount());

        CartSupplier cartSupplier = cartSuppliers.get(groupPosition);
        // The remark appears only under the last product of a supplier, and only when it is
        // non-empty. Every other child sets it to GONE, so a recycled row that once held the
        // remark hides it again.
        if (isLastChild && !TextUtils.isEmpty(cartSupplier.getUserRemark())) {
            cHolder.ll_item_od_remark.setVisibility(View.VISIBLE);
            cHolder.tv_item_od_remark.setText(cartSupplier.getUserRemark());
        } else {
            cHolder.ll_item_od_remark.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Fields stay package-visible because the generated binder assigns them directly.
     */
    class GroupViewHolder {
        @Bind(R.id.iv_item_od_store_logo)
        ImageView iv_item_od_store_logo;
        @Bind(R.id.tv_item_od_store_name)
        TextView tv_item_od_store_name;
    }

    class ChildViewHolder {
        @Bind(R.id.iv_item_mo_prod_img)
        ImageView iv_item_mo_prod_img;
        @Bind(R.id.tv_item_mo_prod_name)
        TextView tv_item_mo_prod_name;
        @Bind(R.id.tv_item_mo_prod_price)
        TextView tv_item_mo_prod_price;
        @Bind(R.id.tv_item_mo_prod_size)
        TextView tv_item_mo_prod_size;
        @Bind(R.id.tv_item_mo_prod_num)
        TextView tv_item_mo_prod_num;
        @Bind(R.id.ll_item_od_remark)
        LinearLayout ll_item_od_remark;
        @Bind(R.id.tv_item_od_remark)
        TextView tv_item_od_remark;
    }

    /**
     * @param str1 第一段欲显示的字符串
     * @param str2 第二段欲显示的字符串
     * @return SpannableStringBuilder对象
     */
    public static SpannableStringBuilder getSpanStr(String str1, String str2) {
        // Both parts get 14dp text, since the true flag means dip units; the first part takes
        // color_main_text_pre and the second takes color_title_text. For "(赠)" and "Tea", dataStr
        // has 6 chars, so the first spans cover [0,3) and the second [3,6). Colours come from
        // App.getContext(), so this static method needs no caller context. EXCLUSIVE_INCLUSIVE
        // lets text inserted at a span's end join that span.
        String dataStr = str1 + str2;
        SpannableStringBuilder ss = new SpannableStringBuilder(dataStr);
        int mCr1 = App.getContext().getResources().getColor(R.color.color_main_text_pre);
        int mCr2 = App.getContext().getResources().getColor(R.color.color_title_text);
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置指定位置textview的字体大小
        ss.setSpan(new ForegroundColorSpan(mCr1), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置指定位置textview的字体颜色
        ss.setSpan(new AbsoluteSizeSpan(14, true), str1.length(), str1.length() + str2.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置指定位置textview的字体大小
        ss.setSpan(new ForegroundColorSpan(mCr2), str1.length(), str1.length() + str2.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置指定位置textview的字体颜色
        return ss;
    }

}
