/*
 * Supplies a list of AddressInfo records to a list view and hands all row building to
 * AddressListViewHolder.getView. That call receives the adapter, the recycled view, the context,
 * the whole list, the position and the delete listener. Count and items are read live from the
 * held list.
 */
package com.dalvivex.module.self.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvivex.module.self.domain.AddressInfo;
import com.dalvivex.module.self.viewholder.AddressListViewHolder;

import java.util.List;

public class AddListAdapter extends BaseAdapter {
	private List<AddressInfo> addressInfo;
	private Context context;
	private IAddressDeleteListener listener;

	public AddListAdapter(Context context, List<AddressInfo> addressInfos,
			IAddressDeleteListener listener) {
		super();
		this.context = context;
		this.addressInfo = addressInfos;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return addressInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return addressInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0, so ids never tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return AddressListViewHolder.getView(this, convertView, context,
				addressInfo, position, listener);
	}

	public interface IAddressDeleteListener {
		void deleteAddress(int index);
	}
}
