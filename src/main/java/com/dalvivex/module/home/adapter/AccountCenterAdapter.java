/*
 * Feeds an expandable list with one group per CartSupplier, showing store logo and name, and one
 * child per ProductC in that supplier's product list. Each child shows image, price, quantity, a
 * text line and a name tagged for gifts or promotions. The last child of each group also shows the
 * supplier total and an editable remark. Typed remarks are written straight into the CartSupplier,
 * so the list given to the constructor collects remarks for the caller to read. Rows are recycled
 * through holders kept in the view tag, and getChildView reconciles each holder with whatever
 * group its view showed before.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.utils.L;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.home.domain.CartSupplier;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class AccountCenterAdapter extends BaseExpandableListAdapter {

    /**
     * Held as passed in, so remark edits land in the caller's objects. A null list reports zero
     * groups.
     */
    private List<CartSupplier> cartSuppliers;

    private LayoutInflater inflater;

    public AccountCenterAdapter(Context context,List<CartSupplier> cartSuppliers){
        this.cartSuppliers = cartSuppliers;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Joins fPart and sPart, sizes both at 15dp, and colours the first part color_main_text_pre
     * and the second color_title_text. Example: "(赠)" and "Tea" give six characters, with spans
     * over 0 to 3 and 3 to 6. EXCLUSIVE_INCLUSIVE lets text inserted at the end of a part take
     * that part's style.
     */
    public static SpannableStringBuilder getSpanStr(String fPart,String sPart){
        String dataStr = fPart + sPart;
        SpannableStringBuilder ss = new SpannableStringBuilder(dataStr);//定义需要spannable的textview内容

        int color1 = App.getContext().getResources().getColor(R.color.color_main_text_pre);
        int color2 = App.getContext().getResources().getColor(R.color.color_title_text);
        //部分字体改变颜色
        ss.setSpan(new AbsoluteSizeSpan(15, true),0,fPart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color1),0,fPart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ss.setSpan(new AbsoluteSizeSpan(15, true), fPart.length(), fPart.length() + sPart.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color2), fPart.length(), fPart.length() + sPart.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

    @Override
    public int getGroupCount() {
        return cartSuppliers == null ? 0 : cartSuppliers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes the supplier at groupPosition exists. A null product list gives zero children.
        return cartSuppliers.get(groupPosition).getProdList() == null ? 0 : cartSuppliers.get(groupPosition).getProdList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartSuppliers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cartSuppliers.get(groupPosition).getProdList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which fits hasStableIds returning false.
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
        GroupViewHolder gHolder ;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_account_center_store, null);
            gHolder = new GroupViewHolder();
            ButterKnife.bind(gHolder,convertView);
            // The holder is stored as the tag, so a recycled convertView skips inflating and
            // binding.
            convertView.setTag(gHolder);
        } else {
            gHolder = (GroupViewHolder) convertView.getTag();
        }
        CartSupplier cartSupplier = cartSuppliers.get(groupPosition);
        gHolder.tv_item_ac_store_name.setText(cartSupplier.getSupplierName());
        ImageLoaderUtil.getImageLoader().displayImage(cartSupplier.getLogo(),gHolder.iv_item_ac_store_icon);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder cHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_account_center_prod, null);
            cHolder = new ChildViewHolder();
            ButterKnife.bind(cHolder, convertView);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ChildViewHolder) convertView.getTag();
        }
        ProductC prod = cartSuppliers.get(groupPosition).getProdList().get(childPosition);
        ImageLoaderUtil.getImageLoader().displayImage(prod.getProdImageUrl(), cHolder.iv_item_ac_prod_img);
        // An active promotion price takes precedence over getProdNewPrice. For example, a
        // promotion price of 9.9 shows as ￥9.9.
        if (prod.getProdPromotion() != null && prod.getProdPromotion().isPromotion()){
            Float promotionPrice = prod.getProdPromotion().getPrice();
            cHolder.tv_item_ac_prod_now_price.setText("￥" + promotionPrice);
        }else {
            cHolder.tv_item_ac_prod_now_price.setText("￥" + prod.getProdNewPrice());
        }
        cHolder.tv_item_ac_prod_num.setText("x " + prod.getProdCount());
        cHolder.tv_item_ac_prod_size.setText(prod.getProdBuyLink());
        // The gift tag wins over the promotion tag. A product with neither shows its plain name.
        if (prod.isPresent()){
            cHolder.tv_item_ac_prod_name.setText(getSpanStr("(赠)",prod.getProdName()));
        }else if (prod.getProdPromotion() != null && prod.getProdPromotion().isPromotion()){
            cHolder.tv_item_ac_prod_name.setText(getSpanStr("(抢)",prod.getProdName()));
        }else {
            cHolder.tv_item_ac_prod_name.setText(prod.getProdName());
        }

        //底部view控制
        if (isLastChild){
            // A holder gets its remark view only once. The first time it serves a last child, the
            // bottom container's last child is removed and the remark layout is added below the
            // total price. Later reuse finds et_item_ac_remark already set and keeps that view.
            if (cHolder.et_item_ac_remark == null) {
                cHolder.rl_item_ac_bottom.removeViewAt(cHolder.rl_item_ac_bottom.getChildCount() -1);
                View remarkView = inflater.inflate(R.layout.item_account_center_remark, null);
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                lParams.addRule(RelativeLayout.BELOW,R.id.tv_item_ac_total_price);
                remarkView.setLayoutParams(lParams);
                cHolder.rl_item_ac_bottom.addView(remarkView);
                cHolder.et_item_ac_remark = (EditText)remarkView.findViewById(R.id.et_item_ac_remark);
                cHolder.et_item_ac_remark.clearFocus();
            }
            // The watcher from the holder's previous use still writes into its old group. Removing
            // it before setText stops this group's text from being stored in the wrong supplier.
            if (cHolder.remarkWatcher != null) {
                cHolder.et_item_ac_remark.removeTextChangedListener(cHolder.remarkWatcher);
            }

            cHolder.rl_item_ac_bottom.setVisibility(View.VISIBLE);
            CartSupplier cartSupplier = cartSuppliers.get(groupPosition);
            cHolder.tv_item_ac_total_price.setText("￥" + cartSupplier.getNoFreightDprice());
            // A null or empty remark is shown as empty text. setText is skipped when the field
            // already shows the same text.
            String remark = TextUtils.isEmpty(cartSupplier.getUserRemark()) ? "" : cartSupplier.getUserRemark();
            if (!TextUtils.equals(remark, cHolder.et_item_ac_remark.getText().toString())){
                cHolder.et_item_ac_remark.setText(remark);
                L.i(" groupPosition = " + groupPosition + " remark = " + cartSuppliers.get(groupPosition).getUserRemark());
            }
            // Each new watcher captures this groupPosition, so every edit stores the whole current
            // text in this group's CartSupplier.
            cHolder.remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    cartSuppliers.get(groupPosition).setUserRemark(s.toString());
                }
            };
            cHolder.et_item_ac_remark.addTextChangedListener(cHolder.remarkWatcher);
        }else {
            // Rows that are not last hide the container. A remark view added earlier stays in the
            // holder for when it serves a last child again.
            cHolder.rl_item_ac_bottom.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {

        @Bind(R.id.iv_item_ac_store_icon)
        ImageView iv_item_ac_store_icon;

        @Bind(R.id.tv_item_ac_store_name)
        TextView tv_item_ac_store_name;

    }

    class ChildViewHolder {

        @Bind(R.id.iv_item_ac_prod_img)
        ImageView iv_item_ac_prod_img;

        @Bind(R.id.tv_item_ac_prod_name)
        TextView tv_item_ac_prod_name;

        @Bind(R.id.tv_item_ac_prod_size)
        TextView tv_item_ac_prod_size;

        @Bind(R.id.tv_item_ac_prod_now_price)
        TextView tv_item_ac_prod_now_price;

        @Bind(R.id.tv_item_ac_prod_num)
        TextView tv_item_ac_prod_num;

        @Bind(R.id.tv_item_ac_total_price)
        TextView tv_item_ac_total_price;

        @Bind(R.id.rl_item_ac_bottom)
        RelativeLayout rl_item_ac_bottom;

        /**
         * Stays null until the holder first serves a last child. It is set by getChildView, not by
         * ButterKnife.
         */
        EditText et_item_ac_remark;

        /**
         * The watcher currently attached to et_item_ac_remark, kept so getChildView can detach it
         * when the holder is reused.
         */
        TextWatcher remarkWatcher;

    }
}
