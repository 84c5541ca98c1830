/*
 * Binds TimeStatisticsBean items to item_time_statistics rows, showing each bean's duration text
 * and mirroring its selection in the check image's selected state.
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

public class TimeStatisticsAdapter extends CommonAdapter<TimeStatisticsBean> {
    public TimeStatisticsAdapter(Context context, List<TimeStatisticsBean> datas) {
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
        onlyValueText.setText(model.getDuration());
        // isSelected is read directly as a field and applied on every bind. After changing it on a
        // bean, the row must be rebound for the check image to follow.
        selectedImage.setSelected(model.isSelected);
    }
}
