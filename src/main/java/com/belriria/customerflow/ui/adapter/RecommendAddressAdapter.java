/*
 * Renders suggested addresses with the same row layout as NearbyAddressAdapter. The place name
 * goes through HighlightUtils so the bean's keyword is marked in the app's main color, while the
 * address is shown plain.
 */
package com.belriria.customerflow.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.adapter.CommonAdapter;
import com.belriria.customerflow.base.adapter.ViewHolder;
import com.belriria.customerflow.model.bean.PositionRequestBean;
import com.belriria.customerflow.util.HighlightUtils;

import java.util.List;

public class RecommendAddressAdapter extends CommonAdapter<PositionRequestBean> {

    public RecommendAddressAdapter(Context context, List<PositionRequestBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nearby_address;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object itemBean) {
        PositionRequestBean positionRequestBean = (PositionRequestBean) itemBean;
        TextView placeText = (TextView) holder.getView(R.id.place_text);
        TextView addressText = (TextView) holder.getView(R.id.address_text);
        holder.getView(R.id.select_mark);
        // Each bean carries its own keyword, so rows in one list can highlight different search
        // terms. mContext is inherited from CommonAdapter, filled from the constructor's context,
        // and used here to resolve the color.
        placeText.setText(HighlightUtils.highlightText(ContextCompat.getColor(mContext, R.color.AC_main_color),positionRequestBean.getName(),positionRequestBean.getKeyword()));
        addressText.setText(positionRequestBean.getAddress());
    }
}
