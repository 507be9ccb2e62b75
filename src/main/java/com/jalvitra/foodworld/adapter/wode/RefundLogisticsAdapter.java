package com.jalvitra.foodworld.adapter.wode;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.ExpressCodeBean;

/**
 * @description 退款 添加物流快递 适配器
 */

public class RefundLogisticsAdapter extends BaseQuickAdapter<ExpressCodeBean, BaseViewHolder> {

    public RefundLogisticsAdapter() {
        super(R.layout.item_adapter_refund_logistics);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ExpressCodeBean item) {


        holder.setText(R.id.tv_wl,item.getName());
        EditText tv_dh = holder.getView(R.id.tv_dh);
        // A recycled row still holds (in its tag) the watcher of the item it showed before; it is
        // removed, so the setText below doesn't overwrite that item's number and watchers don't
        // pile up.
        tv_dh.removeTextChangedListener((TextWatcher) tv_dh.getTag());
        // A null or empty sn shows as an empty field.
        holder.setText(R.id.tv_dh, TextUtils.isEmpty(item.getSn()) ? "" : item.getSn());
        // Typed text is written straight back into the bound item, so the list's ExpressCodeBean
        // objects carry the entered tracking numbers.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ed_dh = s.toString();
                // TextUtils.equals treats null and "" as different, so an empty field over a null
                // sn stores "".
                if (!TextUtils.equals(ed_dh,item.getSn())) {
                    item.setSn(ed_dh);
                }
            }
        };
        tv_dh.addTextChangedListener(watcher);
        tv_dh.setTag(watcher);
        // Deleting an entry and picking the courier are child clicks handled by the host.
        holder.addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.ll_wl);
    }
}
