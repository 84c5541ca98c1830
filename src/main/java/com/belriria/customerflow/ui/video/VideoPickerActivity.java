/*
 * Lets the user pick one MP4 video from device media and open it in the analysis preview screen.
 * The selection is held in the ImageCache singleton, and PickerSettings supplies the select mode,
 * the count limit and which media types to allow. initViews reads those settings into fields and
 * the cache, builds the three-column grid, then starts a background load. The load's callback
 * fills the grid on the UI thread and builds the folder popup. The cache is cleared on back and
 * after a result is returned, so a selection never carries into the next visit.
 */
package com.belriria.customerflow.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.VideoPickerPresenter;

import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.VideoPickerContract;
import com.belriria.customerflow.util.CollectionUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.GlideImageLoader;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.belriria.customerflow.util.VideoUtils;
import com.belriria.customerflow.R;
import com.xzh.imagepicker.adapter.ImageFoldersAdapter;
import com.xzh.imagepicker.adapter.ImagePickerAdapter;

import java.util.ArrayList;
import java.util.List;

import builder.PickerBuilder;
import model.CropArea;
import model.ImageFolder;
import model.MediaItem;
import listener.FolderLoadListener;
import manager.ImageCache;
import manager.PickerSettings;
import manager.TaskExecutor;
import task.LoadAllMediaTask;
import task.LoadImagesTask;
import task.LoadVideosTask;
import window.FolderPopupWindow;

public class VideoPickerActivity extends BaseActivity<VideoPickerPresenter> implements
        VideoPickerContract.View, ImagePickerAdapter.OnItemClickListener, ImageFoldersAdapter.OnImageFolderChangeListener {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_layout)
    ViewGroup mTitleLayout;
    @BindView(R.id.right_title)
    TextView mRightTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.landscape_video_layout)
    RelativeLayout mLandscapeVideoLayout;

    private ImagePickerAdapter adapter;
    private GridLayoutManager layoutManager;
    private FolderPopupWindow folderPopup;
    /**
     * Backing list shared by reference with the adapter, so it is changed in place and then
     * followed by a notify call; it is null until initRecyclerView runs.
     */
    private List<MediaItem> mediaItems;
    /**
     * Copy of the loaded folders, indexed by popup position in onImageFolderChange; it stays null
     * until the load callback has run.
     */
    private List<ImageFolder> folders;
    private boolean allowImage; //是否选择图片
    private boolean allowVideo;
    /**
     * Read from PickerSettings in loadSelectionState; used only to fill the over-count toast and
     * to set the cache limit.
     */
    private int maxCount;

    /**
     * Sets up the builder for video-only, single-item picking with Glide thumbnails, and empties
     * the shared cache before launch so no earlier selection shows as checked.
     */
    public static void start(Context activity) {
        PickerBuilder.getInstance()
                .setShowImage(false)
                .setShowVideo(true)
                .setMaxCount(1)
                .setImageLoader(new GlideImageLoader());
        ImageCache.getInstance().clear();
        Intent intent = new Intent();
        intent.setClass(activity, VideoPickerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected VideoPickerPresenter createPresenter() {
        return new VideoPickerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_picker;
    }

    /**
     * Order matters: loadSelectionState sets allowImage and allowVideo, which loadMedia needs, and
     * initRecyclerView creates the adapter and list that the load callback fills.
     */
    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        titleText.setText(R.string.video_analysis);
        // Confirm starts disabled because nothing is selected yet; refreshConfirmState enables it
        // later.
        setConfirmEnabled(false);
        // The landscape tip stays visible on each visit until its close button stores false in
        // preferences.
        if (mPreferences.isShowLandscapeVideoTips()) {
            ChartUtils.setViewsVisibility(View.VISIBLE, mLandscapeVideoLayout);
        } else {
            ChartUtils.setViewsVisibility(View.GONE, mLandscapeVideoLayout);
        }
        loadSelectionState();
        initRecyclerView();
        loadMedia();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK finishes with the selection; any other result leaves
        // the picker open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            returnSelection();
        }
    }

    @Override
    public void reload() {

    }


    @Override
    public void onBackPressed() {
        // Empties the shared selection and finishes without setting a result.
        ImageCache.getInstance().clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMediaClick(View view, int position) {

    }

    @Override
    public void onMediaCheck(View view, int position) {
        // A null item skips validation, but the confirm state is still refreshed below.
        MediaItem item = adapter.getItem(position);
        if (item != null) {
            String videoPath = item.getPath();
            // Each check validates first: a non-MP4 path is refused, then a crop area that fails
            // isValid is refused as over duration. Either refusal returns before any selection
            // change or confirm refresh.
            if (!VideoUtils.isMp4Video(videoPath)) {
                ToastUtils.show(getString(R.string.video_analysis_limit_mp4));
                return;
            }
            CropArea cropArea = VideoUtils.getVideoInfo(videoPath);
            if (!cropArea.isValid()) {
                ToastUtils.show(getResources().getString(R.string.over_duration));
                return;
            } else {
                item.setCropArea(cropArea);
            }
            // Mode 0 allows a single selection: replace whatever was picked before
            if (PickerSettings.getInstance().getSelectMode() == 0) {
                // The single-selection mode clears the cache and redraws the whole grid, because
                // the previously checked cell could be at any position.
                ImageCache.getInstance().getSelectedItems().clear();
                ImageCache.getInstance().addItem(item);
                adapter.notifyDataSetChanged();
            } else {
                // A false return from addItem is shown to the user as exceeding maxCount, and only
                // the tapped cell is redrawn on success.
                if (ImageCache.getInstance().addItem(item)) {
                    adapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(this, String.format(getString(R.string.error_over_count_template), maxCount),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        refreshConfirmState();
    }


    /**
     * Switches the grid to another folder by refilling the shared list in place, so the adapter
     * sees the new items without being recreated. The title keeps its previous text when the
     * folder name is empty.
     */
    @Override
    public void onImageFolderChange(View view, int position) {
        ImageFolder imageFolder = folders.get(position);
        String folderName = imageFolder.getName();
        if (!TextUtils.isEmpty(folderName)) {
            titleText.setText(folderName);
        }
        mediaItems.clear();
        mediaItems.addAll(imageFolder.getMediaItems());
        adapter.notifyDataSetChanged();
        folderPopup.dismiss();
    }

    @OnClick({R.id.iv_back, R.id.folder_layout, R.id.right_title, R.id.landscape_video_tips_close})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.folder_layout:
                // The popup only exists after the load callback, so taps before loading finishes
                // do nothing.
                if (folderPopup != null) {
                    setWindowAlpha(1f);
                    Rect anchorLoc = new Rect();
                    mTitleLayout.getGlobalVisibleRect(anchorLoc);
                    // Places the popup at screen x 0, just under the title bar, using the bottom
                    // edge of the title layout's visible rect in global coordinates.
                    folderPopup.showAtLocation(mTitleLayout, 0, 0, anchorLoc.bottom);
                }
                break;
            case R.id.right_title:
                List<MediaItem> images = ImageCache.getInstance().getSelectedItems();
                // With no selection, the tap is ignored. Otherwise only the first selected item is
                // passed to the preview.
                if (CollectionUtils.isEmpty(images)) {
                    return;
                }
                VideoAnalysisPreviewActivity.start(mContext, images.get(0));
                break;
            case R.id.landscape_video_tips_close:
                ChartUtils.setViewsVisibility(View.GONE, mLandscapeVideoLayout);
                // Persists the dismissal so initViews hides the tip on later visits.
                mPreferences.setShowLandscapeVideoTips(false);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the picker settings into fields and pushes the limit to the cache before any item can
     * be checked.
     */
    protected void loadSelectionState() {
        this.allowImage = PickerSettings.getInstance().isShowImage();
        this.allowVideo = PickerSettings.getInstance().isShowVideo();
        maxCount = PickerSettings.getInstance().getMaxCount();
        ImageCache.getInstance().setMaxCount(this.maxCount);


        // Mode 1 restores the items that were already selected
        if (PickerSettings.getInstance().getSelectMode() == 1) {

            ArrayList<MediaItem> currentImages = PickerSettings.getInstance().getPreselectedItems();
            // A null or empty preselected list leaves the cache untouched.
            if (currentImages != null && currentImages.size() > 0) {
                ImageCache.getInstance().addItems(currentImages);
            }
        }
    }

    /**
     * Picks the loader from the two flags, and at most one of the three conditions can be true.
     * For example, with allowImage false and allowVideo true, only the second branch matches and
     * LoadVideosTask runs. When both flags are false, nothing matches and the final check falls
     * back to loading all media.
     */
    private void loadMedia() {
        Runnable runnable = null;
        if (allowImage && allowVideo) {
            runnable = new LoadAllMediaTask(this, new FolderLoadCallback());
        }
        if (!allowImage && allowVideo) {
            runnable = new LoadVideosTask(this, new FolderLoadCallback());
        }
        if (allowImage && !allowVideo) {
            runnable = new LoadImagesTask(this, new FolderLoadCallback());
        }
        if (runnable == null) {
            runnable = new LoadAllMediaTask(this, new FolderLoadCallback());
        }
        TaskExecutor.getInstance().execute(runnable);
    }

    /**
     * Enables confirm exactly when the cache holds at least one item.
     */
    private void refreshConfirmState() {
        int currentSelectionCount = ImageCache.getInstance().getSelectedItems().size();
        setConfirmEnabled(currentSelectionCount > 0);
    }

    private void returnSelection() {
        List<MediaItem> currentImages = ImageCache.getInstance().getSelectedItems();
        // The copy is an ArrayList, which putSerializable accepts, and it is made before the cache
        // is cleared so the returned items survive that clear.
        ArrayList<MediaItem> selectedImages = new ArrayList<>(currentImages);

        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectItems", selectedImages);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);

        ImageCache.getInstance().clear();
        finish();
    }

    private void initRecyclerView() {
        // spanCount is a field initializer declared further down; it is already 3 here because
        // field initializers run before any lifecycle method.
        layoutManager = new GridLayoutManager(this, spanCount);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(50);
        mediaItems = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, mediaItems);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void setConfirmEnabled(boolean enable) {
        // The field is null after the binding's unbind, so late calls become no-ops.
        if (mRightTitle == null) return;
        if (enable) {
            mRightTitle.setEnabled(true);
            mRightTitle.setBackgroundResource(R.drawable.blue_corner_16_r_1);
            mRightTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            mRightTitle.setEnabled(false);
            mRightTitle.setBackgroundResource(R.drawable.bg_gray_corner_16_r_1);
            mRightTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_white_60));
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Number of grid columns used by initRecyclerView.
     */
    private int spanCount = 3;

    /**
     * Receives the loaded folders, possibly on the executor's thread, so all UI work is posted to
     * the main thread.
     */
    class FolderLoadCallback implements FolderLoadListener {
        @Override
        public void onFolderListLoaded(final List<ImageFolder> folders) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both references are null once the activity is torn down (mRightTitle after
                    // unbind), so a late callback does nothing. An empty folder list also leaves
                    // the grid empty and no popup is built.
                    if (adapter != null && mRightTitle != null) {
                        if (CollectionUtils.isEmpty(folders)) {
                            return;
                        }
                        // The first folder's items fill the grid initially, and the list is
                        // appended to rather than replaced.
                        mediaItems.addAll(folders.get(0).getMediaItems());
                        adapter.notifyDataSetChanged();
                        VideoPickerActivity.this.folders = new ArrayList<>(folders);
                        folderPopup = new FolderPopupWindow(mContext, VideoPickerActivity.this.folders);
                        folderPopup.getAdapter().setOnImageFolderChangeListener(VideoPickerActivity.this);
                        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Restores full window opacity whenever the popup closes.
                                setWindowAlpha(1f);
                            }
                        });
                        // Re-evaluates confirm against items already in the cache, such as ones
                        // restored in the preselect mode.
                        refreshConfirmState();
                    }
                }
            });
        }
    }
}
