// Stand-in for the Wi-Fi camera maker's SDK: DownloadManager, which downloads recording files from
// a device one after another. The stand-in camera sends no frames: "downloading" a file writes, at
// the requested save path, an MP4 of the recording's length that holds only its header (the movie
// header with the length, the video track's header with the main stream's 1080P size), in four
// steps, reporting start, progress (25, 50, 75, 100), completion and, when the queue is empty,
// "all complete" to the listener on the main thread. A file fails when the device login fails, the
// recording is not (yet) on the device's card, or the save path cannot be written.
package com.manager.device.media.download;

import android.os.Handler;
import android.os.Looper;

import com.lib.StandInCamera;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.DownloadInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadManager {

    public interface OnDownloadListener {
        void onDownload(DownloadInfo info);
    }

    private static DownloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DownloadInfo> queue = new ArrayList<>();
    private OnDownloadListener listener;
    private boolean running;
    /** The file being written, its stream, its parts still to write, and its position in the run. */
    private DownloadInfo current;
    private FileOutputStream out;
    private final List<byte[]> pendingParts = new ArrayList<>();
    private int partCount;
    private int seq;
    private DownloadInfo last;

    private DownloadManager() {
    }

    /** The one manager; listener replaces the previous one. */
    public static synchronized DownloadManager getInstance(OnDownloadListener listener) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.listener = listener;
        return instance;
    }

    /** Queues a file; startDownload starts the queue. */
    public void addDownload(DownloadInfo info) {
        queue.add(info);
    }

    /** Starts the queued files, unless a run is going on (which then takes them too). */
    public void startDownload() {
        if (running) {
            return;
        }
        running = true;
        seq = 0;
        handler.post(nextFile);
    }

    /** Stops the file being written (its partial file is deleted) and reports it stopped. Queued files stay. */
    public void stopDownload() {
        handler.removeCallbacksAndMessages(null);
        running = false;
        DownloadInfo stopped = current;
        closeCurrent(true);
        if (stopped != null) {
            report(stopped, DownloadInfo.DOWNLOAD_STATE_STOP, stopped.getDownloadProgress());
        }
    }

    /** Empties the queue and stops the file being written. */
    public void clear() {
        queue.clear();
        stopDownload();
    }

    /** Clears and releases the manager; getInstance makes a new one. */
    public void unInit() {
        clear();
        listener = null;
        synchronized (DownloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private final Runnable nextFile = new Runnable() {
        @Override
        public void run() {
            if (queue.isEmpty()) {
                running = false;
                if (last != null) {
                    report(last, DownloadInfo.DOWNLOAD_STATE_COMPLETE_ALL, last.getDownloadProgress());
                }
                return;
            }
            DownloadInfo info = queue.remove(0);
            info.setSeq(seq++);
            last = info;
            if (open(info)) {
                current = info;
                report(info, DownloadInfo.DOWNLOAD_STATE_START, 0);
                if (running) {
                    handler.post(nextPart);
                }
            } else {
                report(info, DownloadInfo.DOWNLOAD_STATE_FAILED, 0);
                if (running) {
                    handler.post(nextFile);
                }
            }
        }
    };

    private final Runnable nextPart = new Runnable() {
        @Override
        public void run() {
            DownloadInfo info = current;
            try {
                out.write(pendingParts.remove(0));
            } catch (IOException e) {
                closeCurrent(true);
                report(info, DownloadInfo.DOWNLOAD_STATE_FAILED, info.getDownloadProgress());
                if (running) {
                    handler.post(nextFile);
                }
                return;
            }
            int progress = (partCount - pendingParts.size()) * 100 / partCount;
            report(info, DownloadInfo.DOWNLOAD_STATE_PROGRESS, progress);
            if (!running) {
                return;
            }
            if (!pendingParts.isEmpty()) {
                handler.post(nextPart);
                return;
            }
            if (closeCurrent(false)) {
                report(info, DownloadInfo.DOWNLOAD_STATE_COMPLETE, 100);
            } else {
                report(info, DownloadInfo.DOWNLOAD_STATE_FAILED, 100);
            }
            if (running) {
                handler.post(nextFile);
            }
        }
    };

    /**
     * Logs in, checks the recording is on the card and opens the save file. False when any step
     * fails.
     */
    private boolean open(DownloadInfo info) {
        if (StandInCamera.login(info.getDevId()) != StandInCamera.OK) {
            return false;
        }
        if (!(info.getObj() instanceof H264_DVR_FILE_DATA)) {
            return false;
        }
        H264_DVR_FILE_DATA file = (H264_DVR_FILE_DATA) info.getObj();
        if (file.getLongEndTime() > StandInCamera.now() || info.getSaveFileName() == null) {
            return false;
        }
        File saveFile = new File(info.getSaveFileName());
        File parent = saveFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            out = new FileOutputStream(saveFile);
        } catch (IOException e) {
            return false;
        }
        // The requested times, or the file's own when none were given.
        long start = info.getStartTime() == null ? file.getLongStartTime() : info.getStartTime().getTimeInMillis();
        long end = info.getEndTime() == null ? file.getLongEndTime() : info.getEndTime().getTimeInMillis();
        byte[] mp4 = mp4(end - start, 1920, 1080);
        pendingParts.clear();
        for (int part = 0; part < 4; part++) {
            pendingParts.add(Arrays.copyOfRange(mp4, part * mp4.length / 4, (part + 1) * mp4.length / 4));
        }
        partCount = pendingParts.size();
        return true;
    }

    /**
     * An MP4 that holds only its header: the file type, the movie header (time scale 1000 a
     * second, so the length in ms) and the video track's header with its size.
     */
    private static byte[] mp4(long durationMs, int width, int height) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(16);
            out.writeBytes("ftypmp42");
            out.writeInt(0);
            out.writeInt(8 + 108 + 8 + 92);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.write(new byte[12]);
            out.writeInt(1000);
            out.writeInt((int) durationMs);
            out.writeInt(0x10000);
            out.writeShort(0x100);
            out.write(new byte[10]);
            writeMatrix(out);
            out.write(new byte[24]);
            out.writeInt(2);
            out.writeInt(8 + 92);
            out.writeBytes("trak");
            out.writeInt(92);
            out.writeBytes("tkhd");
            out.writeInt(3);
            out.write(new byte[8]);
            out.writeInt(1);
            out.write(new byte[4]);
            out.writeInt((int) durationMs);
            out.write(new byte[16]);
            writeMatrix(out);
            out.writeInt(width << 16);
            out.writeInt(height << 16);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The identity transform: the picture is shown upright. */
    private static void writeMatrix(DataOutputStream out) throws IOException {
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            out.writeInt(m);
        }
    }

    /** Closes the file being written, deleting it when asked to or when it cannot be closed. False in that last case. */
    private boolean closeCurrent(boolean deleteFile) {
        if (current == null) {
            return true;
        }
        boolean closed = true;
        try {
            out.close();
        } catch (IOException e) {
            closed = false;
        }
        if (deleteFile || !closed) {
            new File(current.getSaveFileName()).delete();
        }
        current = null;
        out = null;
        pendingParts.clear();
        return closed;
    }

    private void report(DownloadInfo info, int state, int progress) {
        info.setDownloadState(state);
        info.setDownloadProgress(progress);
        if (listener != null) {
            listener.onDownload(info);
        }
    }
}
