/*
 * Binds one address row of a list adapter. It inflates item_address_list, or reuses a recycled row
 * through its tagged ViewHolder, then fills in recipient, phone and address and wires the edit and
 * delete buttons. Editing starts NewAddAct for a result from the hosting activity. Deletion is
 * handed back to the adapter's listener by position.
 */
package com.dalvivex.module.self.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.module.self.activity.AddressAct;
import com.dalvivex.module.self.activity.NewAddAct;
import com.dalvivex.module.self.adapter.AddListAdapter;
import com.dalvivex.module.self.domain.AddressInfo;

import java.util.List;

public class AddressListViewHolder {
    public static View getView(AddListAdapter addListAdapter, View convertView,
                               final Context context, List<AddressInfo> addressInfoList, final int position,
                               final AddListAdapter.IAddressDeleteListener listener) {
        ViewHolder holder;
        // position must be a valid index into addressInfoList, or get throws.
        final AddressInfo addressInfo = addressInfoList.get(position);

        if (convertView == null) {
            // Inflated with no parent, so the item root's layout params are not applied.
            convertView = View.inflate(context, R.layout.item_address_list, null);
            holder = new ViewHolder();
            holder.tv_add_name = (TextView) convertView
                    .findViewById(R.id.tv_add_name);
            holder.tv_add_phone = (TextView) convertView
                    .findViewById(R.id.tv_add_phone);
            holder.tv_add_address = (TextView) convertView
                    .findViewById(R.id.tv_add_address);
            holder.bt_add_compile = (Button) convertView
                    .findViewById(R.id.bt_add_compile);
            holder.bt_add_del = (Button) convertView
                    .findViewById(R.id.bt_add_del);
            holder.img_add = (ImageView) convertView
                    .findViewById(R.id.img_add);

            // The tag stores the holder, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_add_name.setText(addressInfo.getAddressee());
        holder.tv_add_phone.setText(addressInfo.getPhoneCode());
        // The region string and the detail are joined with no separator.
        holder.tv_add_address.setText(addressInfo.getAddressStr()
                + addressInfo.getDetailAdres());
        // Only a defaultAdres value of 1 shows the default-address marker; any other value hides
        // it.
        holder.img_add.setVisibility(addressInfo.getDefaultAdres()==1 ? View.VISIBLE
                : View.GONE);
        // Listeners are set on every call, not only on inflation, because a recycled row must act
        // on the current item and not the one it showed before.
        holder.bt_add_compile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                editAddress(context, addressInfo);

            }
        });
        holder.bt_add_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener receives the row position, not the AddressInfo.
                listener.deleteAddress(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        // 收件人
        TextView tv_add_name;
        // 收件人电话
        TextView tv_add_phone;
        // 收件人地址
        TextView tv_add_address;
        // 编辑按钮
        Button bt_add_compile;
        // 删除选项
        Button bt_add_del;
        ImageView img_add;
    }
    //编辑收货地址
    private static void editAddress(Context ctx, AddressInfo address) {
        // ctx must be an Activity for the cast below to succeed; the result returns to its
        // onActivityResult under AddressAct.REQUEST_CODE_ADDRESSS.
        Intent intent = new Intent(ctx, NewAddAct.class);
        intent.putExtra("address_detail_bean", address);
        ((Activity) ctx).startActivityForResult(intent,
                 AddressAct.REQUEST_CODE_ADDRESSS);
    }

}
