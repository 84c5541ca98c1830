package app.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.App;
import com.belriria.customerflow.contract.VideoAnalysisPreviewContract;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.camera.CustomLineGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Makes the start and end photos of a local video analysis: decodes the video's first and last
 * frames, then lays the drawn frame or lines over each.
 */
public class VideoAnalysisPreviewPresenter extends BaseFragmentPresenter<VideoAnalysisPreviewContract.View> implements VideoAnalysisPreviewContract.Presenter {

    /**
     * Decodes off the main thread and reports to the view on it, true only when both frames were
     * saved. The frame files are named after the record uuid and their paths go into the bean's
     * oriLocalPhotoPath and oriLocalEndPhotoPath, the video's length (ms) into its duration.
     */
    @Override
    public void decodeFrame(StatisticsBean videoInfoBean) {
        compositeDisposable.add(Observable.fromCallable(() -> decodeFirstAndLastFrame(videoInfoBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (view != null) {
                        view.onDecodeFrameImg(success);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (view != null) {
                        view.onDecodeFrameImg(false);
                    }
                }));
    }

    private boolean decodeFirstAndLastFrame(StatisticsBean bean) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(bean.getVideoPath());
            long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            Bitmap first = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // The last sync frame at or before the end; a frame exactly at the end may not exist.
            Bitmap last = retriever.getFrameAtTime(durationMs * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
            if (first == null || last == null) {
                return false;
            }
            File firstFile = MediaFileUtil.getImageFile(App.getContext(), bean.getRecordUuid() + "_ori_start");
            File lastFile = MediaFileUtil.getImageFile(App.getContext(), bean.getRecordUuid() + "_ori_end");
            saveJpeg(first, firstFile);
            saveJpeg(last, lastFile);
            bean.setOriLocalPhotoPath(firstFile.getAbsolutePath());
            bean.setOriLocalEndPhotoPath(lastFile.getAbsolutePath());
            bean.setDuration(durationMs);
            return true;
        } finally {
            retriever.release();
        }
    }

    /**
     * @return the start and end photos, or null when either could not be made (for example when
     * decodeFrame failed)
     */
    public File[] saveFramePhotos(StatisticsBean bean, CropZoomView zoomView, ViewGroup contentLayout) {
        return savePhotos(bean, zoomView, contentLayout);
    }

    /**
     * Same as saveFramePhotos, with the drawn lines as the overlay.
     */
    public File[] saveLinePhotos(StatisticsBean bean, CustomLineGroup lineGroup, ViewGroup contentLayout) {
        return savePhotos(bean, lineGroup, contentLayout);
    }

    /**
     * Photos of the decoded frames (see composePhotos). Must run on the main thread, as it draws
     * views.
     */
    private File[] savePhotos(StatisticsBean bean, View overlay, ViewGroup contentLayout) {
        return composePhotos(bean.getOriLocalPhotoPath(), bean.getOriLocalEndPhotoPath(), bean.getRecordUuid(), overlay, contentLayout);
    }

    /**
     * The start and end photos of a record, named after its uuid in the picture directory. Each
     * photo has the content layout's size: the frame stretched over it, and the overlay drawn where
     * it sits inside the layout.
     *
     * @return the start and end photos, or null when either could not be made
     */
    static File[] composePhotos(String startFramePath, String endFramePath, String recordUuid, View overlay, ViewGroup contentLayout) {
        try {
            File start = composePhoto(startFramePath, overlay, contentLayout,
                    MediaFileUtil.getImageFile(App.getContext(), recordUuid + "_start"));
            File end = composePhoto(endFramePath, overlay, contentLayout,
                    MediaFileUtil.getImageFile(App.getContext(), recordUuid + "_end"));
            return new File[]{start, end};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static File composePhoto(String framePath, View overlay, ViewGroup contentLayout, File photoFile) throws IOException {
        Bitmap frame = BitmapFactory.decodeFile(framePath);
        if (frame == null) {
            throw new IllegalArgumentException("no frame at " + framePath);
        }
        int width = contentLayout.getWidth();
        int height = contentLayout.getHeight();
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawBitmap(frame, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] layoutLocation = new int[2];
        int[] overlayLocation = new int[2];
        contentLayout.getLocationInWindow(layoutLocation);
        overlay.getLocationInWindow(overlayLocation);
        canvas.translate(overlayLocation[0] - layoutLocation[0], overlayLocation[1] - layoutLocation[1]);
        overlay.draw(canvas);

        saveJpeg(photo, photoFile);
        return photoFile;
    }

    private static void saveJpeg(Bitmap bitmap, File file) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }
}
