/*
 * Backs a two-level expandable list for a shopping cart: each group is a CartSupplier store, and
 * its children are the ProductC items in that store's product list. A row is inflated only when
 * none is recycled, ButterKnife fills its holder through the $$ViewBinder classes, and the holder
 * is kept as the view's tag. Every later bind refills the recycled holder from the current data.
 * Checkbox clicks go through one shared click listener, which reads the positions stored in view
 * tags and passes them to the CheckBoxCLickListener. Flash-sale rows run a countdown per holder;
 * when it finishes, it clears that product's promotion and redraws the list.
 */
package com.dalvivex.module.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.CartSupplier;
import com.dalvivex.module.home.domain.ProdPromotion;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.utils.ImageLoaderUtil;
import com.dalvivex.utils.KMCountDownTimerImp;
import com.dalvivex.utils.TimeUtil;
import com.dalvivex.views.ProductCalculateNumView;

import java.util.List;

public class CartAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<CartSupplier> cartSuppliers;
    private Context context;
    private ProductCalculateNumView.OnNumChangedListener listener;
    private CheckBoxCLickListener checkBoxCLickListener;

    /**
     * The supplier list is kept by reference; after changing its check states, counts or
     * promotions, callers call notifyDataSetChanged to redraw. checkBoxCLickListener must be
     * non-null before any checkbox is clicked, because onClick calls it without a check.
     */
    public CartAdapter(Context context, List<CartSupplier> cartSuppliers, ProductCalculateNumView.OnNumChangedListener listener, CheckBoxCLickListener checkBoxCLickListener) {
        this.context = context;
        this.cartSuppliers = cartSuppliers;
        this.listener = listener;
        this.checkBoxCLickListener = checkBoxCLickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null supplier list gives zero groups, so the methods that index the list are not
        // reached.
        return cartSuppliers == null ? 0 : cartSuppliers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A supplier with a null product list counts as having no children, so only its store row
        // is shown.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder gHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cart_store, null);
            gHolder = new GroupViewHolder();
            ButterKnife.bind(gHolder, convertView);
            convertView.setTag(gHolder);

            // The shared listener is attached only when the row is created. The group position it
            // reports is written to the tag on every bind below, so a recycled row reports the
            // group it shows now.
            gHolder.cb_item_cart_store.setOnClickListener(mOnClickListener);

        } else {
            gHolder = (GroupViewHolder) convertView.getTag();
        }
        //跟第一个down去掉间隔
        gHolder.v_item_cart_store_line.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        final CartSupplier cartSupplier = cartSuppliers.get(groupPosition);
        gHolder.tv_item_cart_store_name.setText(cartSupplier.getSupplierName());
        ImageLoaderUtil.getImageLoader().displayImage(cartSupplier.getLogo(), gHolder.iv_item_cart_store_icon);
        gHolder.cb_item_cart_store.setChecked(cartSupplier.isChecked());
        gHolder.cb_item_cart_store.setTag(R.id.tag_cart_store_cb, groupPosition);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder cHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cart_prod, null);
            cHolder = new ChildViewHolder();
            ButterKnife.bind(cHolder, convertView);
            // setFlags replaces all of the paint's flags with strike-through alone, which drops
            // anti-aliasing, so the next line turns it back on. Both steps run once per inflated
            // row because the paint stays with the view.
            cHolder.tv_item_cart_prod_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            cHolder.tv_item_cart_prod_old_price.getPaint().setAntiAlias(true);
            convertView.setTag(cHolder);
            cHolder.cb_item_cart_prod.setOnClickListener(mOnClickListener);
        } else {
            cHolder = (ChildViewHolder) convertView.getTag();
        }
        ProductC prod = cartSuppliers.get(groupPosition).getProdList().get(childPosition);
        ImageLoaderUtil.getImageLoader().displayImage(prod.getProdImageUrl(), cHolder.iv_item_cart_prod_img);
        cHolder.tv_item_cart_prod_name.setText(prod.getProdName());
        // The price is shown as the yuan sign followed by the value's string form; for example, a
        // price of 59.9 reads ￥59.9.
        cHolder.tv_item_cart_prod_now_price.setText("￥" + prod.getProdNewPrice());
        cHolder.tv_item_cart_prod_old_price.setText("￥" + prod.getProdOldPrice());
        cHolder.tv_item_cart_prod_size.setText(prod.getProdBuyLink());
        cHolder.cb_item_cart_prod.setChecked(prod.isChecked());
        // 设置起始数量
        cHolder.item_cart_cal_num_view.setProductSum(prod.getProdCount());
        // 设置加减数字变化时的监听器
        cHolder.item_cart_cal_num_view.setOnNumChangedListener(listener);
        // The quantity view is given this row's positions on every bind, because it moves between
        // rows when it is recycled.
        cHolder.item_cart_cal_num_view.setPosition(groupPosition, childPosition);

        // Both tags are rewritten on every bind, so onClick reports the product this row shows now
        // rather than the one it was created for.
        cHolder.cb_item_cart_prod.setTag(R.id.tag_cart_store_cb, groupPosition);
        cHolder.cb_item_cart_prod.setTag(R.id.tag_cart_prod_cb, childPosition);

        //设置过期/售罄标签显示
        if (prod.isExpired()) {
            // This branch is reached when the product is expired, whatever its sold-out flag, so a
            // product that is both expired and sold out shows 过期.
            cHolder.tv_item_cart_prod_expired.setVisibility(View.VISIBLE);
            cHolder.tv_item_cart_prod_expired.setText("过期");
        } else if (prod.isSlodOut()) {
            cHolder.tv_item_cart_prod_expired.setVisibility(View.VISIBLE);
            cHolder.tv_item_cart_prod_expired.setText("售罄");
        } else {
            // The label is hidden explicitly because a recycled row may still show the label of
            // its previous product.
            cHolder.tv_item_cart_prod_expired.setVisibility(View.GONE);
        }

        // A flash sale shows the sale strip with a countdown; a gift shows the strip with the
        // first present's name; anything else, including a null promotion, hides the strip. The
        // last two cases cancel any timer left on the holder.
        ProdPromotion promotion = prod.getProdPromotion();
        if (promotion != null) {
            if (promotion.isPromotion()) {  //秒杀商品
                cHolder.ll_item_cart_prod_sale.setVisibility(View.VISIBLE);
                cHolder.v_item_cart_prod_sale_line.setVisibility(View.VISIBLE);
                //秒杀时间
                cHolder.tv_item_cart_prod_time.setVisibility(View.VISIBLE);
                if (promotion.isFreeShipping()) {
                    cHolder.tv_item_cart_prod_sale_desc.setText(R.string.text_flash_free_shipping_price);
                } else {
                    cHolder.tv_item_cart_prod_sale_desc.setText(R.string.text_flash_sale_price);
                }
                cHolder.tv_item_cart_prod_sale_price.setText("￥" + promotion.getPrice());

                //cHolder 会被复用，倒计时需按当前商品重置
                //秒杀结束时间
                if (cHolder.countDownTimer == null) {
                    // Each holder creates its timer only once. Its duration is the time left until
                    // the promotion's end, from TimeUtil.getRemainTime, and the last argument is 1
                    // * 60 * 1000 = 60000 ms, one minute.
                    cHolder.countDownTimer = new KMCountDownTimerImp(cHolder.tv_item_cart_prod_time, "仅剩", TimeUtil.getRemainTime(promotion.getEndTime()), 1 * 60 * 1000) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The product is read from the text view's tag instead of being
                            // captured, because the holder, and so this timer, may have been
                            // rebound to another product since it was created. Clearing the
                            // promotion makes the redraw show that product as a regular item.
                            ProductC prod = (ProductC) getTextView().getTag(R.id.tag_count_down);
                            prod.setProdPromotion(null);
                            CartAdapter.this.notifyDataSetChanged();
                        }
                    };
                } else {
                    // The old countdown is stopped before its duration is reset, so the previous
                    // product's timer does not keep running.
                    cHolder.countDownTimer.cancel();
                    cHolder.countDownTimer.setMillisInFuture(TimeUtil.getRemainTime(promotion.getEndTime()));
                }

                // The tag must be set before start, so that onFinish finds the product now bound
                // to this row.
                cHolder.countDownTimer.getTextView().setTag(R.id.tag_count_down, prod);
                cHolder.countDownTimer.start();
            } else if (promotion.isGift()) { //赠品商品
                cHolder.ll_item_cart_prod_sale.setVisibility(View.VISIBLE);
                cHolder.v_item_cart_prod_sale_line.setVisibility(View.VISIBLE);
                cHolder.tv_item_cart_prod_time.setVisibility(View.GONE);

                if (cHolder.countDownTimer != null) {
                    cHolder.countDownTimer.cancel();
                }

                cHolder.tv_item_cart_prod_sale_desc.setText(R.string.text_cart_buy_gift); //显示买赠
                // Needs a present list with at least one entry; an empty list throws here.
                cHolder.tv_item_cart_prod_sale_price.setText(promotion.getPresentList().get(0).getName()); //赠品的名称


            } else { //常规商品
                cHolder.ll_item_cart_prod_sale.setVisibility(View.GONE);
                cHolder.v_item_cart_prod_sale_line.setVisibility(View.GONE);

                // Cancelling stops a timer left over from an earlier flash-sale product on this
                // holder from finishing later and clearing that product's promotion.
                if (cHolder.countDownTimer != null) {
                    cHolder.countDownTimer.cancel();
                }
            }
        } else { //常规商品
            cHolder.ll_item_cart_prod_sale.setVisibility(View.GONE);
            cHolder.v_item_cart_prod_sale_line.setVisibility(View.GONE);

            if (cHolder.countDownTimer != null) {
                cHolder.countDownTimer.cancel();
            }
        }
        return convertView;
    }

    /**
     * Shared by every store and product checkbox; it chooses the callback by view id and unboxes
     * the Integer position tags written in the view methods.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cb_item_cart_store: //点击商店
                    checkBoxCLickListener.onGroupCheckBoxClick((int) v.getTag(R.id.tag_cart_store_cb));
                    break;

                case R.id.cb_item_cart_prod: //点击商品
                    checkBoxCLickListener.onChildCheckBoxClick((int) v.getTag(R.id.tag_cart_store_cb), (int) v.getTag(R.id.tag_cart_prod_cb));
                    break;
            }
        }
    };

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        @Bind(R.id.iv_item_cart_store_icon)
        ImageView iv_item_cart_store_icon;
        @Bind(R.id.cb_item_cart_store)
        CheckBox cb_item_cart_store;
        @Bind(R.id.tv_item_cart_store_name)
        TextView tv_item_cart_store_name;
        @Bind(R.id.v_item_cart_store_line)
        View v_item_cart_store_line;
    }

    class ChildViewHolder {
        @Bind(R.id.cb_item_cart_prod)
        CheckBox cb_item_cart_prod;
        @Bind(R.id.iv_item_cart_prod_img)
        ImageView iv_item_cart_prod_img;
        @Bind(R.id.tv_item_cart_prod_name)
        TextView tv_item_cart_prod_name;
        @Bind(R.id.tv_item_cart_prod_size)
        TextView tv_item_cart_prod_size;
        @Bind(R.id.tv_item_cart_prod_now_price)
        TextView tv_item_cart_prod_now_price;
        @Bind(R.id.tv_item_cart_prod_old_price)
        TextView tv_item_cart_prod_old_price;
        @Bind(R.id.item_cart_cal_num_view)
        ProductCalculateNumView item_cart_cal_num_view;
        @Bind(R.id.ll_item_cart_prod_sale)
        LinearLayout ll_item_cart_prod_sale;
        @Bind(R.id.tv_item_cart_prod_sale_desc)
        TextView tv_item_cart_prod_sale_desc;
        @Bind(R.id.tv_item_cart_prod_sale_price)
        TextView tv_item_cart_prod_sale_price;
        @Bind(R.id.tv_item_cart_prod_time)
        TextView tv_item_cart_prod_time;
        @Bind(R.id.tv_item_cart_prod_expired)
        TextView tv_item_cart_prod_expired;
        @Bind(R.id.v_item_cart_prod_sale_line)
        View v_item_cart_prod_sale_line;
        /**
         * This field is not bound from the layout. The timer is created on the holder's first
         * flash-sale bind and reused for every later product the holder shows.
         */
        KMCountDownTimerImp countDownTimer;
    }

    /**
     * Receives the positions of clicked store and product checkboxes from mOnClickListener.
     */
    public interface CheckBoxCLickListener {
        /**
         * 当点击复选框，触发group变化
         */
        void onGroupCheckBoxClick(int groupPosition);

        /**
         * 当点击复选框，触发child变化
         */
        void onChildCheckBoxClick(int groupPosition, int childPosition);
    }
}
