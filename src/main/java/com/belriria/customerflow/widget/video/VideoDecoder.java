/*
 * Decodes a recorded video file with MediaCodec in asynchronous mode and passes decoded frames to
 * the AiEngine for people counting, reporting progress, counts, five-minute marks and the end of
 * the file through DecodeCallback. asyncDecode first configures the engine (height range, then a
 * rectangle area or counting lines parsed from the statistics record), opens a MediaExtractor on
 * the first video track, and starts a decoder whose callbacks run on a HandlerThread. Input
 * callbacks read samples from the extractor under extractorLock; output callbacks hand every
 * second frame to the engine when a frame rate is known, and sleep to pace playback. stop sets
 * mStop so callbacks return early, releases the codec and extractor, and then quits the background
 * thread.
 */
package com.belriria.customerflow.widget.video;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;

import engine.AiEngine;

import com.belriria.camlib.IStatusCallBack;
import com.belriria.customerflow.App;
import com.belriria.customerflow.model.bean.db.DBCustomersStatistics;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.MediaFileUtil;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.concurrent.locks.ReentrantLock;

public class VideoDecoder {

    private static final String TAG = VideoDecoder.class.getSimpleName();

    private static final long DEFAULT_TIMEOUT_US = 10000;
    /**
     * The decoder is asked for flexible YUV420 so getOutputImage yields a planar Image for the
     * engine; the key is set only when the decoder lists this format.
     */
    private static final int DECODE_COLOR_FORMAT = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;

    public final static int COLOR_FORMAT_I420 = 1;
    public final static int COLOR_FORMAT_NV21 = 2;
    public final static int COLOR_FORMAT_NV12 = 3;

    private int mOutputFormat = COLOR_FORMAT_NV12;
    private byte[] mYuvBuffer;
    private Size mPreviewSize;
    /**
     * Volatile because stop() writes it on the caller's thread while the codec callbacks read it
     * on the background thread.
     */
    private volatile boolean mStop = false;
    private long durationTime;
    /**
     * Presentation time in microseconds of the latest output buffer; it is not reset when a new
     * decode starts.
     */
    private long curProgressTimeUs;
    MediaExtractor extractor = null;
    MediaCodec decoder = null;
    private Surface surface;
    private AiEngine mCamLibManager;
    private DecodeCallback decodeCallback;
    private static final long DOUBLE_SPEED=4;
    /**
     * Zero means the rate is unknown; output frames are then released without being sent to the
     * engine, counted or reported.
     */
    int frameRate=0;
    private boolean isThreadRuning;
    private int frameCount=0;
    /**
     * Minute of the last realUpload; reset to -1 for each decode so the first qualifying minute
     * always fires.
     */
    private int preMin;
    private ReentrantLock lock=new ReentrantLock();
    /**
     * Serialises extractor reads in the input callback with the extractor release in
     * stopMediaCodec, so a read never runs on a released extractor.
     */
    private final Object extractorLock = new Object();

    private Handler mBackgroundHandler;
    private HandlerThread mBackgroundThread;


    public VideoDecoder() {
        mCamLibManager = AiEngine.getInstance();
    }

    private boolean isColorFormatSupported(int colorFormat, MediaCodecInfo.CodecCapabilities caps) {
        for (int c : caps.colorFormats) {
            if (c == colorFormat) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selects and returns the first track whose MIME type begins with "video/", or -1 when none
     * exists; later video tracks are ignored.
     */
    private int selectVideoTrack(MediaExtractor extractor) {
        int numTracks = extractor.getTrackCount();
        LogUtils.logError(TAG,"meida 轨道---》"+numTracks);
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            LogUtils.logError(TAG,"mime---》"+mime);
            if (mime.startsWith("video/")) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * 启动后台线程
     */
    private void startBackgroundThread() {
        // The Handler is bound to this thread's looper and passed to setCallback, so every codec
        // callback, including the pacing sleep, runs off the caller's thread.
        mBackgroundThread = new HandlerThread("MediaCodecBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * 停止后台线程
     */
    private void stopBackgroundThread() {
        try {
            if (mBackgroundThread != null) {
                // quitSafely lets already queued messages finish before the looper exits; nulling
                // both fields lets the next asyncDecode start a fresh thread.
                mBackgroundThread.quitSafely();
                mBackgroundThread=null;
                mBackgroundHandler=null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns once the decoder has started; results arrive later through listener. It reports
     * onError and returns early for an invalid path, a rectangle mode without a position, a file
     * without a video track, or any exception during setup.
     */
    public void asyncDecode(DBCustomersStatistics statistics, DecodeCallback listener) {
        decodeCallback=listener;
        String videoPath=statistics.getVideoPath();
        if (!MediaFileUtil.isValidPath(videoPath)) {
           if(listener!=null){
               listener.onError("No video");
           }
            return;
        }
        if(!mCamLibManager.isInitialized()){
            //初始化模型
            boolean loadSuccess = mCamLibManager.loadModel(App.getInstance().getAssets());
            mCamLibManager.setInitialized(loadSuccess);
        }
        //height
        mCamLibManager.setPersonHeightRange(statistics.getPersonMinHeight(), statistics.getPersonMaxHeight());
        // Only flow arrays and the in count of a found person are forwarded; area and FPS events
        // are ignored.
        mCamLibManager.setStatusCallBack(new IStatusCallBack() {
            @Override
            public void onFlow(int[][] in, int[][] out) {
                if(listener!=null){
                    listener.onFlow(in,out);
                }
            }

            @Override
            public void onPersonFound(int in, int out, long peopleCount, int left, int top, int right, int bottom, long extraTime, int extra1, int extra2, int extra3, int extra4) {
                if(listener!=null){
                    listener.onPersonFound(in);
                }
            }

            @Override
            public void onPersonInArea(int inArea) {

            }

            @Override
            public void onAIFPS(float aiFps, int frames, int camera, int dropFps) {

            }
        });
        // Offline mode and reset counters so counts for this file start from zero.
        mCamLibManager.setLiveMode(false);
        mCamLibManager.reset();
        mCamLibManager.resetAreaCount();
        mCamLibManager.resetLineFlow();
        // Draw type 2 builds a rectangle from two corners "x0,y0|x1,y1"; for "10,20|300,400" the
        // engine gets (10,20), (10,400), (300,400), (300,20) as top-left, bottom-left,
        // bottom-right, top-right.
        if(statistics.getDrawType()==2){
            String viewPosition = statistics.getViewPosition();
            if(TextUtils.isEmpty(viewPosition)){
                if(listener!=null){
                    listener.onError("No position");
                }
                return;
            }
            // x0,y0|x1,y1
            String[] stringArray = viewPosition.split("\\|");
            String[] position0 = stringArray[0].split(",");
            String[] position2 = stringArray[1].split(",");
            int array0 = Integer.parseInt(position0[0]);
            int array1= Integer.parseInt(position0[1]);

            int array2= Integer.parseInt(position2[0]);
            int array3= Integer.parseInt(position2[1]);
            LogUtils.logError(TAG,"asyncDecode-array[0][0]----->" + array0 + "--array[0][1]-->" + array1 + "--array[1][0]-->" + array0 + "--array[1][1]-->" + array3 + "--array[2][0]-->" + array2 + "--array[2][1]-->" + array3 + "--array[3][0]-->" + array2 + "--array[3][1]-->" + array1);
            /**int topLeftX, int topLeftY, int bottomLeftX, int bottomLeftY, int bottomRightX, int bottomRightY, int topRightX, int topRightY*/
            mCamLibManager.setArea(array0, array1, array0,
                    array3,array2, array3,
                    array2,array1);
        }else {
            // Any other draw type reads counting lines, one "x1,y1,x2,y2" segment per "|" part;
            // "0,100,640,100" becomes the row {0,100,640,100}, a part with fewer values leaves
            // zeros in the rest of its row, and a null string leaves the engine's lines unchanged.
            String lineCoordinate = statistics.getLineCoordinate();
            if (lineCoordinate!=null){
                // x1,y1,x2,y2|x1,y1,x2,y2
                LogUtils.logError("TAG","-------->"+lineCoordinate);
                String[] position = lineCoordinate.split("\\|");
                int[][] array = new int[position.length][4];
                for (int i = 0; i < position.length; i++) {
                    String[] arrays = position[i].split(",");
                    for (int j = 0; j < arrays.length; j++) {
                        array[i][j] = Integer.parseInt(arrays[j]);
                    }
                }
                mCamLibManager.setLines(array);
            }
        }
        try {
            // Cleared here so a stop from an earlier run does not make the new codec's callbacks
            // return at once.
            mStop=false;
            extractor = new MediaExtractor();
            extractor.setDataSource(videoPath);
            int videoTrackIndex = selectVideoTrack(extractor);
            if (videoTrackIndex < 0) {
                LogUtils.logError(TAG,"No video track found in " + videoPath);
                if(listener!=null){
                    listener.onError("No video track found in " + videoPath);
                }
                return;
            }
            // 配置解码器
            MediaFormat mediaFormat = extractor.getTrackFormat(videoTrackIndex);
            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            decoder = MediaCodec.createDecoderByType(mime);
            MediaCodecInfo decoderInfo = decoder.getCodecInfo();
            MediaCodecInfo.CodecCapabilities decoderCaps = decoderInfo.getCapabilitiesForType(mime);
            boolean isColorFormatSupported = isColorFormatSupported(DECODE_COLOR_FORMAT, decoderCaps);
            // When the format is not listed the decoder keeps its own output format.
            if (isColorFormatSupported) {
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, DECODE_COLOR_FORMAT);
                LogUtils.logError(TAG,"set decode color format to type " + DECODE_COLOR_FORMAT);
            } else {
                LogUtils.logInfo(TAG,"unable to set decode color format, color format type " + DECODE_COLOR_FORMAT + " not supported");
            }
            int width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
            LogUtils.logError(TAG,"width--->"+width +"-----height--->"+height);

            // KEY_DURATION is in microseconds; it is used for progress, the fallback frame rate
            // and the end time.
            durationTime = mediaFormat.getLong(MediaFormat.KEY_DURATION);
            frameCount=0;
            preMin=-1;
            // Without a frame-rate key the rate is frame count divided by seconds, rounded up: 750
            // frames over 29,500,000 µs gives 750 / 29.5 = 25.42, so 26. Below API 28 or on an
            // exception frameRate keeps whatever value it held before.
            if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            } else {
                //KEY_FRAME_RATE 有的视频源拿不到，需要自己计算
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    if (Build.VERSION.SDK_INT>=28){
                        String frameCountStr=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
                        frameRate=(int)Math.ceil(Long.parseLong(frameCountStr)/(durationTime/1000000f));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.logError(TAG,"--frameRate-->"+frameRate);

            LogUtils.logError(TAG,"mBackgroundThread---->"+mBackgroundThread);
            /**
             * 解码回调放到非UI线程里面执行
             */
            if(mBackgroundThread==null){
                startBackgroundThread();
            }
            LogUtils.logError(TAG,"startBackgroundThread---->"+mBackgroundThread);
            isThreadRuning=true;
            decoder.setCallback(new MediaCodec.Callback() {
                @Override
                public void onInputBufferAvailable(MediaCodec codec, int index) {
                    synchronized (extractorLock) {
                    try {
                        if(mStop){
                            return;
                        }
                        ByteBuffer inputBuffer = codec.getInputBuffer(index);
                        // readSampleData returns a negative count once the track has no more
                        // samples, which sends the end-of-stream buffer below.
                        int bytesRead = extractor.readSampleData(inputBuffer, 0);
                        if (bytesRead > 0) {
                            codec.queueInputBuffer(index, 0, bytesRead, extractor.getSampleTime(), 0);
                            extractor.advance();
                        } else {
                            // The end-of-stream buffer carries timestamp 0; the output side
                            // detects the end by its flag.
                            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    }
                }

                @Override
                public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                    try {
                        if(mStop){
                            return;
                        }
                        long presentationTimeUs = info.presentationTimeUs;
                        curProgressTimeUs =presentationTimeUs;
                        Image image = codec.getOutputImage(index);
                        // Frames are counted and processed only with a known rate, because the
                        // pacing sleep divides by it.
                        if(frameRate>0){
                            frameCount++;
                            //去除大部分无用的数据
                            if (frameCount%2 == 0) {
                                lock.lock();
                                // 处理解码后的视频帧数据
                                // 重点 送到ai图片里进行处理
                                if(image!=null){
                                    mCamLibManager.processImage(image);
                                }
                                //回调当前进度
                                if(listener!=null && curProgressTimeUs>0&&durationTime>0){
                                    listener.onProgress(curProgressTimeUs,durationTime);
                                }
                                //不知道视频几个点到几个点的，只好自己去实时拿
                                //时间，以整5分钟往上推
                                Calendar calendar = Calendar.getInstance();
                                // The video's wall-clock time is the record's start time in
                                // milliseconds plus progress converted from microseconds; with a
                                // start of 10:03:00 and 120,500,000 µs it is 10:05:00.5, giving
                                // minute 5 and second 0, so realUpload fires.
                                long currentTimeMillis = statistics.getStartTime()+ curProgressTimeUs /1000;
                                calendar.setTimeInMillis(currentTimeMillis);
                                int min = calendar.get(Calendar.MINUTE);
                                int second = calendar.get(Calendar.SECOND);
                                // The 0 to 2 second window catches the mark even though processed
                                // frames are spaced apart, and preMin stops several frames in that
                                // window from firing it twice.
                                if (min % 5 ==0 && second <=2 && preMin!=min){
                                    preMin=min;
                                    if(listener!=null){
                                        listener.realUpload(currentTimeMillis,calendar);
                                    }
                                }

                                lock.unlock();
                                //按帧率控制处理速度
                                Thread.sleep(1000/frameRate);
                            }
                        }

                        // Released without rendering, since the codec was configured with no
                        // output surface.
                        codec.releaseOutputBuffer(index, false);

                        // The end-of-stream output is recognised by its flag, whatever its
                        // timestamp.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0){
                            //0是一次结束时间
                            if(listener!=null){
                                long endTime=statistics.getStartTime()+durationTime/1000;
                                listener.onFinish(endTime);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                    // The new size is only logged; frames are still handed to the engine as
                    // decoded.
                    int width = format.getInteger(MediaFormat.KEY_WIDTH);
                    int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    LogUtils.logError(TAG,"onOutputFormatChanged--width-->"+width +"--height-->"+height);
                }

                @Override
                public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                    // 处理解码错误
                    LogUtils.logError(TAG,"onError---e-->"+e.getDiagnosticInfo());
                    if(listener!=null){
                        listener.onError(e.getDiagnosticInfo());
                    }
                }
            },mBackgroundHandler);

            // A null surface keeps decoded frames in codec buffers so getOutputImage can read
            // them.
            decoder.configure(mediaFormat, null, null, 0);
            if(listener!=null){
                listener.onStartDecode();
            }
            decoder.start();
        } catch (Exception e) {
            e.printStackTrace();
            if(listener!=null){
                listener.onError(e.getMessage());
            }
        }


    }

    public long getCurProgressTimeUs() {
        return curProgressTimeUs;
    }

    public int getOutputFormat() {
        return mOutputFormat;
    }

    /**
     * The engine replaced here is the one asyncDecode configures, so it must be set before
     * decoding starts.
     */
    public void setCamManager(AiEngine camLibManager) {
        mCamLibManager = camLibManager;
    }

    public void setOutputFormat(int format) {
        mOutputFormat = format;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * The flag is set first so callbacks return early, then the codec and extractor are released,
     * then the background thread is quit.
     */
    public void stop() {
        mStop = true;
        stopMediaCodec();
        stopBackgroundThread();
    }

    /**
     * Fields are nulled after release, so a second call does nothing; the extractor is released
     * under extractorLock, which waits for a running input callback to finish.
     */
    public void stopMediaCodec(){
        if(decoder!=null){
            decoder.stop();
            decoder.release();
            decoder=null;
        }
        synchronized (extractorLock) {
            if(extractor!=null){
                extractor.release();
                extractor=null;
            }
        }
    }

    /**
     * onProgress, realUpload, onFinish and codec errors are called on the background thread, while
     * onStartDecode and setup errors are called on the thread running asyncDecode; onProgress
     * values are microseconds, while realUpload and onFinish carry epoch milliseconds.
     */
    public interface DecodeCallback {

        void onStartDecode();

        void onStop();

        void onError(String message);

        void onProgress(long time, long max);

        void onFlow(int[][] in, int[][] out);

        void onPersonFound(int in);

        void realUpload(long time, Calendar calendar);

        void onFinish(long endTime);
    }
}
