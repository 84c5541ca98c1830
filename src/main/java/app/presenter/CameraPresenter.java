/*
 * Persists the camera screen's tip and guide flags and the person max height in preferenceStore,
 * checks for low memory, and turns camera frames into JPEG files. There are two capture paths. In
 * the first, the YUV planes of an Image are converted to NV21 in a reused buffer and then
 * compressed. In the second, a TextureView frame (or a supplied bitmap) is transformed by a
 * matrix, an overlay view's snapshot is drawn on top, and the result is saved. Every file is
 * located with MediaFileUtil.getImageFile keyed by startTime, the same key deleteLocalNoLoginData
 * uses to remove files.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Size;
import android.view.TextureView;
import android.view.View;

import base.BaseFragmentPresenter;
import com.belriria.customerflow.App;
import com.belriria.customerflow.contract.main.CameraContract;
import com.belriria.customerflow.util.MediaFileUtil;
import com.belriria.customerflow.util.StorageUtil;
import com.belriria.customerflow.util.UrlUtil;
import com.belriria.customerflow.util.YuvUtil;
import com.belriria.customerflow.widget.camera.CropZoomView;
import com.belriria.customerflow.widget.camera.CustomLineGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;

public class CameraPresenter extends BaseFragmentPresenter<CameraContract.View> implements CameraContract.Presenter {
    /**
     * Set only by the Image-based takePhoto and read back through getPhotoFile; the
     * TextureView-based overloads declare their own local photoFile, so they never change this
     * field.
     */
    private File photoFile;

    @Override
    public boolean isLowMemory() {
        // True when StorageUtil.getAvailableMemory reports 1000 or less; the statistics presenter
        // applies the same test with 3000.
        return StorageUtil.getAvailableMemory() <= 1000;
    }

    @Override
    public boolean isShowRealCameraOpenVIPTips() {
        // These tip and guide accessors keep no state in this class; each delegates to the
        // matching preferenceStore getter or setter.
        return preferenceStore.isShowRealCameraOpenVIPTips();
    }

    @Override
    public void setShowRealCameraOpenVIPTips(boolean isShow) {
        preferenceStore.setShowRealCameraOpenVIPTips(isShow);
    }

    @Override
    public boolean isShowRealCameraWebVIPTips() {
        return preferenceStore.isShowRealCameraWebVIPTips();
    }

    @Override
    public void setShowRealCameraWebVIPTips(boolean isShow) {
        preferenceStore.setShowRealCameraWebVIPTips(isShow);
    }

    @Override
    public boolean isShowRealCameraStartStatisticsTips() {
        return preferenceStore.isShowRealCameraStartStatisticsTips();
    }

    @Override
    public void setShowRealCameraStartStatisticsTips(boolean isShow) {
        preferenceStore.setShowRealCameraStartStatisticsTips(isShow);
    }

    @Override
    public boolean isFirstShowCameraPersonGuide() {
        return preferenceStore.isFirstShowCameraPersonGuide();
    }

    @Override
    public void setShowCameraPersonGuide(boolean isShow) {
        preferenceStore.setShowCameraPersonGuide(isShow);
    }

    /**
     * @return the stored maximum person height, or 0 while none has been measured
     */
    public int getPersonMaxHeight() {
        return preferenceStore.getPersonMaxHeight();
    }

    public void setPersonMaxHeight(int maxHeight) {
        preferenceStore.setPersonMaxHeight(maxHeight);
    }

    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap; a view with zero
     * width or height makes createBitmap throw, which the capture methods below catch.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        //把view中的内容绘制在画布上
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void deleteLocalNoLoginData(long startTime, long endTime) {
        //删除这两个时间对应的本地照片文件
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UrlUtil.deleteFile(MediaFileUtil.getImageFile(App.getContext(), String.valueOf(startTime)).getAbsolutePath());
                    UrlUtil.deleteFile(MediaFileUtil.getImageFile(App.getContext(), String.valueOf(endTime)).getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * NV21 output reused across calls: it is allocated on the first takePhoto from that call's row
     * stride and preview height, then kept at that size.
     */
    private byte[] yuvBuffer;

    @Override
    public File getPhotoFile() {
        return photoFile;
    }

    //拍照
    @Override
    public void takePhoto(Context mContext, Image mImage, Size mPreviewSize, long startTime) {
        FileOutputStream output = null;
        // The path is stored in the field before conversion, so getPhotoFile returns it even if
        // the write later fails.
        photoFile = MediaFileUtil.getImageFile(mContext, String.valueOf(startTime));

        // Copies planes 0, 1 and 2 (Y, U, V) out of the Image; remaining() gives each plane's byte
        // count, which the ratio test below relies on.
        ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();
        int ySize = buffer.remaining();
        byte[] y = new byte[ySize];
        buffer.get(y);

        buffer = mImage.getPlanes()[1].getBuffer();
        int uSize = buffer.remaining();
        byte[] u = new byte[uSize];
        buffer.get(u);

        buffer = mImage.getPlanes()[2].getBuffer();
        int vSize = buffer.remaining();
        byte[] v = new byte[vSize];
        buffer.get(v);

        // The Y plane's row stride serves as the image width for both conversion and YuvImage, so
        // any padding at row ends is carried along until the JPEG rectangle trims it.
        int rowStride = mImage.getPlanes()[0].getRowStride();

        if (yuvBuffer == null) {
            // NV21 holds one luma byte per pixel plus half as many bytes of interleaved chroma: a
            // stride of 1920 and a height of 1080 give 1920 * 1080 * 3 / 2 = 3,110,400 bytes.
            yuvBuffer = new byte[rowStride * mPreviewSize.getHeight() * 3 / 2];
        }

        // 根据Y分量与U分量的大小之比判断采样格式，再转换为NV21
        int ratio = ySize / uSize;
        // For example, a Y plane of 2,073,600 bytes with a U plane of 1,036,800 gives ratio 2 and
        // the 4:2:2 path, while a U plane of 518,400 gives ratio 4 and the 4:2:0 path. Any other
        // ratio runs no conversion, so the JPEG is encoded from whatever yuvBuffer already holds.
        if (ratio == 2) {
            //422
            YuvUtil.yuv422ToNv21(y, u, v, yuvBuffer, rowStride, mPreviewSize.getHeight());
        } else if (ratio == 4) {
            //420
            YuvUtil.yuv420ToNv21(y, u, v, yuvBuffer, rowStride, mPreviewSize.getHeight());
        }

        YuvImage yuvImage = new YuvImage(yuvBuffer, ImageFormat.NV21, rowStride, mPreviewSize.getHeight(), null);

        ByteArrayOutputStream baout = new ByteArrayOutputStream();
        // Encodes at quality 100 only the region from (0,0) to the preview width and height,
        // dropping the stride padding on the right.
        yuvImage.compressToJpeg(new Rect(0, 0, mPreviewSize.getWidth(), mPreviewSize.getHeight()), 100, baout);
        byte[] bytes = baout.toByteArray();
        // Write failures are only printed; the stream is closed in finally whenever it was opened.
        try {
            output = new FileOutputStream(photoFile);
            output.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != output) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //旋转bitmap
    private Bitmap rotateBitmap(Bitmap bitmap, Matrix matrix) {
        // Applies the matrix to the whole bitmap with filtering on and returns a new bitmap whose
        // size follows the transformed bounds.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //按TextureView的尺寸裁剪相机预览图
    private Bitmap cropBitmapToView(TextureView textureView, Bitmap bitmap, Matrix matrix) {
        // Cuts the region from (0,0) to the view's width and height out of the supplied bitmap and
        // transforms it; a view larger than the bitmap makes createBitmap throw
        // IllegalArgumentException.
        return Bitmap.createBitmap(bitmap, 0, 0, textureView.getWidth(), textureView.getHeight(), matrix, true);
    }

    /**
     * Composes the matrix-transformed TextureView frame with a snapshot of the line overlay on a
     * canvas sized to the overlay, then saves a quality 100 JPEG under the startTime key. Returns
     * null if any step throws.
     */
    @Override
    public File takePhotoByLine(Context mContext, TextureView textureView, CustomLineGroup lineGroup, Matrix matrix, long startTime) {
        try {
            Bitmap rotateBitmap = rotateBitmap(textureView.getBitmap(), matrix);
            lineGroup.setDrawingCacheEnabled(true);
            Bitmap viewBitmap = captureView(lineGroup);

            //生成一个空白图片
            Bitmap tempBitmap = Bitmap.createBitmap(viewBitmap.getWidth(), viewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tempBitmap);
            // Draw order matters: the camera frame goes first and the overlay second at (0,0), so
            // the overlay stays visible. Any part of the frame beyond the overlay's size is
            // clipped.
            canvas.drawBitmap(rotateBitmap, 0, 0, new Paint());
            canvas.drawBitmap(viewBitmap, 0, 0, new Paint());

            canvas.save();
            canvas.restore();

            File photoFile = MediaFileUtil.getImageFile(mContext, String.valueOf(startTime));
            FileOutputStream fos = new FileOutputStream(photoFile);
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return photoFile;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same composition as takePhotoByLine, but with the crop-and-zoom overlay drawn over the
     * frame.
     */
    @Override
    public File takePhoto(Context mContext, TextureView textureView, CropZoomView cropZoomView, Matrix matrix, long startTime) {
        try {
            Bitmap rotateBitmap = rotateBitmap(textureView.getBitmap(), matrix);
            cropZoomView.setDrawingCacheEnabled(true);
            Bitmap viewBitmap = captureView(cropZoomView);

            //生成一个空白图片
            Bitmap tempBitmap = Bitmap.createBitmap(viewBitmap.getWidth(), viewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tempBitmap);
            canvas.drawBitmap(rotateBitmap, 0, 0, new Paint());
            canvas.drawBitmap(viewBitmap, 0, 0, new Paint());

            canvas.save();
            canvas.restore();

            File photoFile = MediaFileUtil.getImageFile(mContext, String.valueOf(startTime));
            FileOutputStream fos = new FileOutputStream(photoFile);
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return photoFile;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    //将预览图与蒙层合成后保存
    @Override
    public void takePhoto(Context mContext, TextureView textureView, Bitmap bitmap, CropZoomView cropZoomView, Matrix matrix, long startTime) {
        // Unlike the other overloads, the frame comes from the caller's bitmap cut to the
        // TextureView size. The method returns nothing and, like the others, prints any exception
        // instead of throwing it.
        try {
            Bitmap rotateBitmap = cropBitmapToView(textureView, bitmap, matrix);
            cropZoomView.setDrawingCacheEnabled(true);
            Bitmap viewBitmap = captureView(cropZoomView);

            //生成一个空白图片
            Bitmap tempBitmap = Bitmap.createBitmap(viewBitmap.getWidth(), viewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tempBitmap);
            canvas.drawBitmap(rotateBitmap, 0, 0, new Paint());
            canvas.drawBitmap(viewBitmap, 0, 0, new Paint());

            canvas.save();
            canvas.restore();

            File photoFile = MediaFileUtil.getImageFile(mContext, String.valueOf(startTime));
            FileOutputStream fos = new FileOutputStream(photoFile);
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
