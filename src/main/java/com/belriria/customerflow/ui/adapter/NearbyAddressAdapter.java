/*
 * Renders address rows for PositionRequestBean items using item_nearby_address, with the name in
 * place_text and the address in address_text. Its only constructor is protected and passes null
 * for both context and data to CommonAdapter.
 */
package com.belriria.customerflow.ui.adapter;

import android.widget.TextView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.adapter.CommonAdapter;
import com.belriria.customerflow.base.adapter.ViewHolder;
import com.belriria.customerflow.model.bean.PositionRequestBean;

public class NearbyAddressAdapter extends CommonAdapter<PositionRequestBean> {


    protected NearbyAddressAdapter() {
        super(null,null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nearby_address;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object itemBean) {
        // The cast is unchecked and throws ClassCastException if the list holds anything other
        // than PositionRequestBean.
        PositionRequestBean positionRequestBean = (PositionRequestBean) itemBean;
        TextView placeText = (TextView) holder.getView(R.id.place_text);
        TextView addressText = (TextView) holder.getView(R.id.address_text);
        holder.getView(R.id.select_mark);
        placeText.setText(positionRequestBean.getName());
        addressText.setText(positionRequestBean.getAddress());
    }
}
