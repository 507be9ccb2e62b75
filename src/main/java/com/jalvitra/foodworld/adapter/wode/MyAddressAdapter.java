/*
 * Binds saved delivery addresses with recipient, phone and full address text, plus a check icon
 * selected only for the default address. Taps on edit, delete and check are forwarded to the
 * child-click listener.
 */
package com.jalvitra.foodworld.adapter.wode;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.AddressBean;

import java.text.MessageFormat;

/**
 * @description 我的-收货地址 适配器
 */

public class MyAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public MyAddressAdapter() {
        super(R.layout.item_adapter_my_address);
    }

    @Override
    protected void convert(final BaseViewHolder holder, AddressBean item) {

        ImageView iv_check = holder.getView(R.id.iv_check);

        // {1} follows {0} directly, so the region path and the detail address are joined with no
        // separator.
        holder.setText(R.id.tv_shr, MessageFormat.format("收货人：{0}", item.getName()))
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_dizhi, MessageFormat.format("收货地址：{0}{1}", item.getName_path(), item.getAddress()));
        // Only isDefault == 1 selects the icon; any other value clears it, which also resets
        // reused rows.
        iv_check.setSelected(item.getIsDefault() == 1);

        holder.addOnClickListener(R.id.iv_edit)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.iv_check);
    }
}
