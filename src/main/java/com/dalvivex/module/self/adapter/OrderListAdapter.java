/*
 * Adapts a list of OrderInfo objects into a two-level expandable list: each order becomes a group
 * row with its store header and status text, and each product in the order's product list becomes
 * a child row. The last child row of every order also shows the order totals, an optional freight
 * note and an action-button bar whose labels depend on the order status. Taps on either button go
 * through one shared click listener, which reads the order's group position from a view tag and
 * passes it to the IClickListener given at construction. Group and child rows reuse recycled views
 * through holder objects kept in the view tag, so each bind sets visibility again on the views it
 * controls.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.module.self.domain.OrderInfo;
import com.dalvivex.utils.DimensUtil;
import com.dalvivex.utils.ImageLoaderUtil;

import java.util.List;

public class OrderListAdapter extends BaseExpandableListAdapter {
	
	private LayoutInflater mInflater;
	/**
	 * Receives button taps from the last child row of an order; the index it gets is the order's
	 * group position, not a product position.
	 */
	private IClickListener iClickListener;//监听接口
	
	
	/**
	 * Both callbacks get the position in mOrderInfos of the order whose button was tapped.
	 */
	public interface IClickListener {
		void clickLeftBtn(int index);
		void clickRightBtn(int index);
	}
	
	
	private List<OrderInfo> mOrderInfos;
	/**
	 * Fixed for the adapter's lifetime; only the value 1 makes the summary row show the freight
	 * amount.
	 */
	private int mOrderType;
	private Context mContext;
	public OrderListAdapter(Context context,List<OrderInfo> orderInfos,int orderType,IClickListener iClickListener) {
		mInflater = LayoutInflater.from(context);
		this.mOrderInfos = orderInfos;
		this.iClickListener = iClickListener;
		mOrderType = orderType;
		mContext = context;
	}
	
	/**
	 * Shared by the left and right buttons of every child row; it tells them apart by view id and
	 * unboxes the Integer tag that getChildView writes for statuses 1, 10, 3 and 4.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_item_mo_left_btn:
				iClickListener.clickLeftBtn((Integer)v.getTag(R.id.tag_mo_left_btn));
				break;
			case R.id.bt_item_mo_right_btn:
				iClickListener.clickRightBtn((Integer)v.getTag(R.id.tag_mo_right_btn));
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public int getGroupCount() {
		// A null list counts as zero orders; the other methods index mOrderInfos directly without
		// this check.
		return mOrderInfos == null ? 0 : mOrderInfos.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An order with a null product list gets no child rows, so no last child exists to show
		// its totals or buttons.
		return mOrderInfos.get(groupPosition).getProdList() == null ? 0 : mOrderInfos.get(groupPosition).getProdList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mOrderInfos.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mOrderInfos.get(groupPosition).getProdList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so child ids repeat across groups: the first product of every
		// order has id 0.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder gHolder;
		if (convertView == null) {
			// Inflation and findViewById run only for a fresh row; recycled rows skip to the bind
			// step through the holder in the tag.
			convertView = mInflater.inflate(R.layout.item_order_list_store, null);
			gHolder = new GroupViewHolder();

			gHolder.rl_item_mo_store = (RelativeLayout) convertView.findViewById(R.id.rl_item_mo_store);
			//设置头部高度
			ViewGroup.LayoutParams layoutParams = gHolder.rl_item_mo_store.getLayoutParams();
			// getDimension returns pixels as a float and the cast truncates, e.g. 44.6 becomes a
			// height of 44.
			float height = mContext.getResources().getDimension(R.dimen.cart_store_store_height);
			// getLayoutParams gives null when the view has none yet, so a MATCH_PARENT block with
			// the fixed height is built instead of editing the existing one.
			if (layoutParams == null) {
				layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)height);
			} else {
				 layoutParams.height = (int) height;
			}
			gHolder.rl_item_mo_store.setLayoutParams(layoutParams);
			
			gHolder.iv_item_mo_store_icon = (ImageView) convertView.findViewById(R.id.iv_item_mo_store_icon);
			gHolder.ll_item_mo_store_more = (LinearLayout) convertView.findViewById(R.id.ll_item_mo_store_more);
			gHolder.iv_item_mo_store_icon2 = (ImageView) convertView.findViewById(R.id.iv_item_mo_store_icon2);
			gHolder.iv_item_mo_store_icon3 = (ImageView) convertView.findViewById(R.id.iv_item_mo_store_icon3);
			gHolder.iv_item_mo_store_icon4 = (ImageView) convertView.findViewById(R.id.iv_item_mo_store_icon4);
			gHolder.iv_item_mo_store_more = (ImageView) convertView.findViewById(R.id.iv_item_mo_store_more);
			gHolder.tv_item_mo_store_name = (TextView) convertView.findViewById(R.id.tv_item_mo_store_name);
			gHolder.tv_item_mo_state = (TextView) convertView.findViewById(R.id.tv_item_mo_state);
			
			convertView.setTag(gHolder);
		} else {
			gHolder = (GroupViewHolder) convertView.getTag();
		}
		
		OrderInfo orderInfo = mOrderInfos.get(groupPosition);
		//放入供应商ID
		gHolder.rl_item_mo_store.setTag(R.id.tag_public_first, orderInfo.getSupplierId());
		// A null logo list means one store: its logo and name are shown and the logo strip is
		// hidden. A non-null list, even an empty one, switches to the strip and hides the name.
		if (orderInfo.getSupplierLogos() == null) {
			gHolder.rl_item_mo_store.setTag(R.id.tag_public_second,true);
			gHolder.ll_item_mo_store_more.setVisibility(View.GONE);
			gHolder.tv_item_mo_store_name.setVisibility(View.VISIBLE);
			gHolder.iv_item_mo_store_icon.setVisibility(View.VISIBLE);

			ImageLoaderUtil.getImageLoader().displayImage(orderInfo.getLogo(),gHolder.iv_item_mo_store_icon);
			gHolder.tv_item_mo_store_name.setText(orderInfo.getSupplierName());
		} else {
			gHolder.rl_item_mo_store.setTag(R.id.tag_public_second,null);
			
			gHolder.tv_item_mo_store_name.setVisibility(View.GONE);
			gHolder.ll_item_mo_store_more.setVisibility(View.VISIBLE);
			setMoreStoreLogo(gHolder,orderInfo.getSupplierLogos());
		}
		
		gHolder.tv_item_mo_state.setText(orderInfo.getOrderStatusName());
		
		return convertView;
	}

	/**
	 * Shows one icon per logo up to four; with five or more it fills the first four and shows the
	 * more indicator, e.g. 6 logos show icons 1 to 4 plus the indicator and logos 5 and 6 are
	 * never loaded. An empty list hides all five views.
	 */
	private void setMoreStoreLogo(GroupViewHolder holder,List<String> storeLogos) {
		switch (storeLogos.size()) {
		case 0:
			holder.iv_item_mo_store_icon.setVisibility(View.GONE);
			holder.iv_item_mo_store_icon2.setVisibility(View.GONE);
			holder.iv_item_mo_store_icon3.setVisibility(View.GONE);
			holder.iv_item_mo_store_icon4.setVisibility(View.GONE);
			holder.iv_item_mo_store_more.setVisibility(View.GONE);
			break;
		case 1:
			holder.iv_item_mo_store_icon.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon2.setVisibility(View.GONE);
			holder.iv_item_mo_store_icon3.setVisibility(View.GONE);
			holder.iv_item_mo_store_icon4.setVisibility(View.GONE);
			holder.iv_item_mo_store_more.setVisibility(View.GONE);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(0),holder.iv_item_mo_store_icon);
			break;
		case 2:
			holder.iv_item_mo_store_icon.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon2.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon3.setVisibility(View.GONE);
			holder.iv_item_mo_store_icon4.setVisibility(View.GONE);
			holder.iv_item_mo_store_more.setVisibility(View.GONE);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(0),holder.iv_item_mo_store_icon);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(1),holder.iv_item_mo_store_icon2);
			break;
		case 3:
			holder.iv_item_mo_store_icon.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon2.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon3.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon4.setVisibility(View.GONE);
			holder.iv_item_mo_store_more.setVisibility(View.GONE);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(0),holder.iv_item_mo_store_icon);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(1),holder.iv_item_mo_store_icon2);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(2),holder.iv_item_mo_store_icon3);
			break;
		case 4:
			holder.iv_item_mo_store_icon.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon2.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon3.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon4.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_more.setVisibility(View.GONE);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(0),holder.iv_item_mo_store_icon);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(1),holder.iv_item_mo_store_icon2);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(2),holder.iv_item_mo_store_icon3);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(3),holder.iv_item_mo_store_icon4);
			break;
		default:
			holder.iv_item_mo_store_icon.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon2.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon3.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_icon4.setVisibility(View.VISIBLE);
			holder.iv_item_mo_store_more.setVisibility(View.VISIBLE);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(0),holder.iv_item_mo_store_icon);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(1),holder.iv_item_mo_store_icon2);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(2),holder.iv_item_mo_store_icon3);
			ImageLoaderUtil.getImageLoader().displayImage(storeLogos.get(3),holder.iv_item_mo_store_icon4);
			break;
		}
	}

	/**
	 * Caches the header row's views so a recycled group row needs no findViewById calls.
	 */
	static class GroupViewHolder {
		RelativeLayout rl_item_mo_store;
		ImageView iv_item_mo_store_icon;
		LinearLayout ll_item_mo_store_more;
		ImageView iv_item_mo_store_icon2;
		ImageView iv_item_mo_store_icon3;
		ImageView iv_item_mo_store_icon4;
		ImageView iv_item_mo_store_more;
		TextView tv_item_mo_store_name;
		TextView tv_item_mo_state;
	}
	/**
	 * The gift flag wins over the promotion flag, so a product that is both gets the "(赠)" prefix;
	 * the price is shown after "¥" and the count as e.g. "x 3".
	 */
	private void setProd(ProductC prodC,ChildViewHolder holder) {
		ImageLoaderUtil.getImageLoader().displayImage(prodC.getProdImageUrl(), holder.iv_item_mo_prod_img);
			if (prodC.isPresent()) {
				holder.tv_item_mo_prod_name.setText(OrderDetailAdapter.getSpanStr("(赠)", prodC.getProdName()));
			} else if (prodC.getProdPromotion() != null && prodC.getProdPromotion().isPromotion()) {
				holder.tv_item_mo_prod_name.setText(OrderDetailAdapter.getSpanStr("(抢)", prodC.getProdName()));
			} else {
				holder.tv_item_mo_prod_name.setText(prodC.getProdName());
			}
			holder.tv_item_mo_prod_price.setText("¥"+prodC.getProdNewPrice());
			holder.tv_item_mo_prod_size.setText(prodC.getProdBuyLink());
			holder.tv_item_mo_prod_num.setText("x "+prodC.getProdCount());
	}
	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder cHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_list, null);
			cHolder = new ChildViewHolder();
			
			cHolder.item_order_list_prod = (RelativeLayout) convertView.findViewById(R.id.item_order_list_prod);
			cHolder.iv_item_mo_prod_img = (ImageView) convertView.findViewById(R.id.iv_item_mo_prod_img);
			cHolder.tv_item_mo_prod_name = (TextView) convertView.findViewById(R.id.tv_item_mo_prod_name);
			cHolder.tv_item_mo_prod_price = (TextView) convertView.findViewById(R.id.tv_item_mo_prod_price);
			cHolder.tv_item_mo_prod_size = (TextView) convertView.findViewById(R.id.tv_item_mo_prod_size);
			cHolder.tv_item_mo_prod_num = (TextView) convertView.findViewById(R.id.tv_item_mo_prod_num);
			cHolder.ll_item_od_remark = (LinearLayout) convertView.findViewById(R.id.ll_item_od_remark);
			//不显示店铺备注
			cHolder.ll_item_od_remark.setVisibility(View.GONE);
			cHolder.ll_item_mo_price_info = (LinearLayout) convertView.findViewById(R.id.ll_item_mo_price_info);
			cHolder.tv_item_mo_total_num = (TextView) convertView.findViewById(R.id.tv_item_mo_total_num);
			cHolder.tv_item_mo_total_price = (TextView) convertView.findViewById(R.id.tv_item_mo_total_price);
			cHolder.tv_item_mo_freight = (TextView) convertView.findViewById(R.id.tv_item_mo_freight);
			
			cHolder.ll_item_mo_bottom_btn = (LinearLayout) convertView.findViewById(R.id.ll_item_mo_bottom_btn);
			cHolder.bt_item_mo_left_btn = (Button) convertView.findViewById(R.id.bt_item_mo_left_btn);
			cHolder.bt_item_mo_right_btn = (Button) convertView.findViewById(R.id.bt_item_mo_right_btn);
			// Listeners are attached once per inflated row; what changes per bind is only the
			// position tag each button carries.
			cHolder.bt_item_mo_left_btn.setOnClickListener(mOnClickListener);
			cHolder.bt_item_mo_right_btn.setOnClickListener(mOnClickListener);
			
			cHolder.v_item_mo_gray_line = convertView.findViewById(R.id.v_item_mo_gray_line);
			
			convertView.setTag(cHolder);
		} else {
			cHolder = (ChildViewHolder) convertView.getTag();
		}
		
		// Only the first product of each order gets the 15dp top gap, converted to pixels by
		// DimensUtil; other rows reset it to 0 so a recycled first row does not keep it.
		cHolder.item_order_list_prod.setPadding(0, childPosition == 0 ? DimensUtil.dip2px(mContext, 15) : 0, 0, 0);
		
		// The child is looked up through the order again rather than through getChild, with the
		// same group and child positions.
		OrderInfo orderInfo = mOrderInfos.get(groupPosition);
		ProductC prodC = orderInfo.getProdList().get(childPosition);
		setProd(prodC, cHolder);
		
		// Only the last product row of an order carries the summary and button bar; every other
		// row hides both plus the separator line.
		if (isLastChild) {
			cHolder.ll_item_mo_bottom_btn.setVisibility(View.VISIBLE);
			cHolder.ll_item_mo_price_info.setVisibility(View.VISIBLE);
			//最后一个item不显示间隔
			if (groupPosition == mOrderInfos.size() - 1) {
				cHolder.v_item_mo_gray_line.setVisibility(View.GONE);
			} else {
				cHolder.v_item_mo_gray_line.setVisibility(View.VISIBLE);
			}
			
			// The total count comes from the order's own product count, not from the number of
			// child rows shown.
			cHolder.tv_item_mo_total_num.setText("共"+orderInfo.getProdCount()+"件商品");
			cHolder.tv_item_mo_total_price.setText("合计：￥"+orderInfo.getOrderPrice());
			//显示运费
			if (mOrderType == 1) {
				cHolder.tv_item_mo_freight.setVisibility(View.VISIBLE);
				cHolder.tv_item_mo_freight.setText("(含运费￥"+orderInfo.getFreight()+")");
			} else {
				cHolder.tv_item_mo_freight.setVisibility(View.GONE);
			}
			
			// Statuses 1 and 10 share cancel and pay, 3 gets logistics and confirm, 4 keeps the
			// left button's space as INVISIBLE and shows only the evaluate button, and any other
			// status hides the whole bar. The left button is made visible again in 1, 10 and 3
			// because a recycled row may still carry the INVISIBLE state from a status 4 order.
			switch (orderInfo.getOrderStatus()) {
			case 1://待付款
			case 10:
				cHolder.ll_item_mo_bottom_btn.setVisibility(View.VISIBLE);
				cHolder.bt_item_mo_left_btn.setVisibility(View.VISIBLE);
				cHolder.bt_item_mo_left_btn.setText("取消");
				cHolder.bt_item_mo_right_btn.setText("立即支付");
				// Both buttons store the group position, so mOnClickListener reports the order
				// rather than the tapped product.
				cHolder.bt_item_mo_left_btn.setTag(R.id.tag_mo_left_btn, groupPosition);
				cHolder.bt_item_mo_right_btn.setTag(R.id.tag_mo_right_btn, groupPosition);
				break;
			case 3://待收货
				cHolder.ll_item_mo_bottom_btn.setVisibility(View.VISIBLE);
				cHolder.bt_item_mo_left_btn.setVisibility(View.VISIBLE);
				cHolder.bt_item_mo_left_btn.setText("查看物流");
				cHolder.bt_item_mo_right_btn.setText("确认收货");
				cHolder.bt_item_mo_left_btn.setTag(R.id.tag_mo_left_btn, groupPosition);
				cHolder.bt_item_mo_right_btn.setTag(R.id.tag_mo_right_btn, groupPosition);
				break;
			case 4:
				cHolder.ll_item_mo_bottom_btn.setVisibility(View.VISIBLE);
				cHolder.bt_item_mo_left_btn.setVisibility(View.INVISIBLE);
				cHolder.bt_item_mo_right_btn.setText(mContext.getString(R.string.text_evaluate));
				cHolder.bt_item_mo_left_btn.setTag(R.id.tag_mo_left_btn, groupPosition);
				cHolder.bt_item_mo_right_btn.setTag(R.id.tag_mo_right_btn, groupPosition);
				break;
			default:
				cHolder.ll_item_mo_bottom_btn.setVisibility(View.GONE);
				break;
			}
		} else {//不显示最下面信息
			// Intermediate product rows show just the product, with no summary, buttons or
			// separator.
			cHolder.ll_item_mo_bottom_btn.setVisibility(View.GONE);
			cHolder.ll_item_mo_price_info.setVisibility(View.GONE);
			cHolder.v_item_mo_gray_line.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Caches the product row's views together with the summary and button views that only the last
	 * row of an order shows.
	 */
	static class ChildViewHolder {

		RelativeLayout item_order_list_prod;
		ImageView iv_item_mo_prod_img;
		TextView tv_item_mo_prod_name;
		TextView tv_item_mo_prod_price;
		TextView tv_item_mo_prod_size;
		TextView tv_item_mo_prod_num;
		LinearLayout ll_item_od_remark;
		
		LinearLayout ll_item_mo_price_info;
		TextView tv_item_mo_total_num;
		TextView tv_item_mo_total_price;
		TextView tv_item_mo_freight;
		
		LinearLayout ll_item_mo_bottom_btn;
		Button bt_item_mo_left_btn;
		Button bt_item_mo_right_btn;
		
		View v_item_mo_gray_line;
	}
	
	/**
	 * Returning true lets ExpandableListView deliver click events for product rows.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	
	static class ViewHolder {
		RelativeLayout rl_item_mo_store;
		ImageView iv_item_mo_store_icon;
		LinearLayout ll_item_mo_store_more;
		ImageView iv_item_mo_store_icon2;
		ImageView iv_item_mo_store_icon3;
		ImageView iv_item_mo_store_icon4;
		ImageView iv_item_mo_store_more;
		TextView tv_item_mo_store_name;
		TextView tv_item_mo_state;
		
		static class ChildHolder {
			ImageView iv_item_mo_prod_img;
			TextView tv_item_mo_prod_name;
			TextView tv_item_mo_prod_price;
			TextView tv_item_mo_prod_size;
			TextView tv_item_mo_prod_num;
			
			
		}
		ChildHolder child1;
		ChildHolder child2;
		
		View item_order_list_prod1;
		View item_order_list_prod2;
		
		LinearLayout ll_item_mo_price_info;
		TextView tv_item_mo_total_num;
		TextView tv_item_mo_total_price;
		TextView tv_item_mo_freight;
		
		LinearLayout ll_item_mo_bottom_btn;
		Button bt_item_mo_left_btn;
		Button bt_item_mo_right_btn;
	}

}
