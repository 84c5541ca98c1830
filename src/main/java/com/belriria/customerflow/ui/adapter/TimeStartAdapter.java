/*
 * Shows TimeStatisticsBean duration options with a check mark, like TimeStatisticsAdapter, but
 * draws the duration text in a color supplied through setTextColor.
 */
package com.belriria.customerflow.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.adapter.CommonAdapter;
import com.belriria.customerflow.base.adapter.ViewHolder;
import com.belriria.customerflow.model.bean.TimeStatisticsBean;

import java.util.List;

public class TimeStartAdapter extends CommonAdapter<TimeStatisticsBean> {
    /**
     * Holds an ARGB color int that stays 0 until setTextColor runs. It is applied on every bind,
     * so a new color reaches visible rows only when they are bound again.
     */
    private int textColor;

    public TimeStartAdapter(Context context, List<TimeStatisticsBean> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_time_statistics;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object itemBean) {
        TimeStatisticsBean model = (TimeStatisticsBean) itemBean;
        TextView onlyValueText = (TextView) holder.getView(R.id.place_text);
        ImageView selectedImage = (ImageView) holder.getView(R.id.check_image);
        onlyValueText.setTextColor(textColor);
        onlyValueText.setText(model.getDuration());
        selectedImage.setSelected(model.isSelected);
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
