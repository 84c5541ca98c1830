// Stand-in for the xzh image picker's ImagePickerAdapter: a grid of square thumbnails, each with a
// check mark, described by the app's string select, that shows whether the item is in ImageCache. A
// tap on the thumbnail reports onMediaClick, a tap on the check mark onMediaCheck.
package com.xzh.imagepicker.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import manager.ImageCache;
import manager.PickerSettings;
import model.MediaItem;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.MediaHolder> {

    private final Context context;
    private final List<MediaItem> mediaItems;
    private OnItemClickListener onItemClickListener;

    public ImagePickerAdapter(Context context, List<MediaItem> mediaItems) {
        this.context = context;
        this.mediaItems = mediaItems;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MediaItem getItem(int position) {
        return mediaItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareLayout cell = new SquareLayout(context);
        int margin = dp(1);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView check = new ImageView(context);
        check.setPadding(dp(6), dp(6), dp(6), dp(6));
        check.setContentDescription(context.getString(context.getResources().getIdentifier("select", "string", context.getPackageName())));
        cell.addView(check, new FrameLayout.LayoutParams(dp(36), dp(36), Gravity.TOP | Gravity.END));
        final MediaHolder holder = new MediaHolder(cell, image, check);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onMediaClick(v, holder.getAdapterPosition());
                }
            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onMediaCheck(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MediaHolder holder, int position) {
        MediaItem item = mediaItems.get(position);
        PickerSettings.getInstance().getImageLoader().loadImage(holder.image, item.getPath());
        holder.check.setImageResource(ImageCache.getInstance().isSelected(item)
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView check;

        MediaHolder(View itemView, ImageView image, ImageView check) {
            super(itemView);
            this.image = image;
            this.check = check;
        }
    }

    /**
     * A cell as tall as it is wide.
     */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface OnItemClickListener {
        void onMediaClick(View view, int position);

        void onMediaCheck(View view, int position);
    }
}
