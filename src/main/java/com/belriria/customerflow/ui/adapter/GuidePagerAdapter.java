/*
 * Supplies the pages of a guide ViewPager, one page per image resource id. Each page is inflated
 * fresh, given a page number, a tip text and the image, and added to the container. The last page
 * also shows a confirm button that reports to the registered OnGuidePageListener. Each page is
 * keyed by its own root view, which destroyItem removes again.
 */
package com.belriria.customerflow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.ImageLoader;

public class GuidePagerAdapter extends PagerAdapter {

    private Context context;
    private int[] imageIds;
    private OnGuidePageListener listener;

    public GuidePagerAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        // A null array yields zero pages instead of a NullPointerException.
        return imageIds == null ? 0 : imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works because instantiateItem returns the page's root view itself as the key
        // object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View contentView = View.inflate(context, R.layout.guide_item_layout, null);
        ImageView imageView = contentView.findViewById(R.id.screenshot_image);
        TextView indexText = contentView.findViewById(R.id.index_text);
        TextView contentText = contentView.findViewById(R.id.content_text);
        TextView commitButton = contentView.findViewById(R.id.commit_button);

        // Page numbers are one-based, so position 0 is formatted as 1.
        indexText.setText(String.format(context.getString(R.string.guide_page_format), position + 1));
        // Only positions 0 and 1 have their own text. Position 2 and every later page share
        // tv_range.
        if (position == 0) {
            contentText.setText(R.string.tv_no_time_limit);
        } else if (position == 1) {
            contentText.setText(R.string.tv_double_click);
        } else {
            contentText.setText(R.string.tv_range);
        }

        // Only the last page shows the confirm button
        if (position == getCount() - 1) {
            ChartUtils.setViewsVisibility(View.VISIBLE, commitButton);
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read at click time, so setOnGuidePageListener may be called
                    // after the pages exist. With no listener set, the click does nothing.
                    if (listener != null) {
                        listener.onKnowClick();
                    }
                }
            });
        } else {
            ChartUtils.setViewsVisibility(View.GONE,commitButton);
            commitButton.setOnClickListener(null);
        }

        ImageLoader.loadResImage(context,imageIds[position],6,imageView);
        container.addView(contentView);
        return contentView;
    }

    public void setOnGuidePageListener(OnGuidePageListener listener) {
        this.listener = listener;
    }

    public interface OnGuidePageListener {
        void onKnowClick();
    }
}
