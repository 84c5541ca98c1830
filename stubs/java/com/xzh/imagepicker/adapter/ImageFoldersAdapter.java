// Stand-in for the xzh image picker's ImageFoldersAdapter: one row per folder (cover, name, item
// count); a tap reports the folder's position.
package com.xzh.imagepicker.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import manager.PickerSettings;
import model.ImageFolder;

public class ImageFoldersAdapter extends RecyclerView.Adapter<ImageFoldersAdapter.FolderHolder> {

    private final Context context;
    private final List<ImageFolder> folders;
    private OnImageFolderChangeListener onImageFolderChangeListener;

    public ImageFoldersAdapter(Context context, List<ImageFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setOnImageFolderChangeListener(OnImageFolderChangeListener onImageFolderChangeListener) {
        this.onImageFolderChangeListener = onImageFolderChangeListener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = dp(12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(cover, new LinearLayout.LayoutParams(dp(56), dp(56)));
        TextView name = new TextView(context);
        name.setPadding(padding, 0, padding, 0);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView count = new TextView(context);
        row.addView(count, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final FolderHolder holder = new FolderHolder(row, cover, name, count);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageFolderChangeListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onImageFolderChangeListener.onImageFolderChange(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        ImageFolder folder = folders.get(position);
        holder.name.setText(folder.getName());
        holder.count.setText(String.valueOf(folder.getMediaItems().size()));
        if (!folder.getMediaItems().isEmpty()) {
            PickerSettings.getInstance().getImageLoader().loadImage(holder.cover, folder.getMediaItems().get(0).getPath());
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        FolderHolder(View itemView, ImageView cover, TextView name, TextView count) {
            super(itemView);
            this.cover = cover;
            this.name = name;
            this.count = count;
        }
    }

    public interface OnImageFolderChangeListener {
        void onImageFolderChange(View view, int position);
    }
}
