// Stand-in for the Wi-Fi camera maker's SDK: DownloadManager, which downloads recording files from
// a device one after another. The stand-in camera sends no video: "downloading" a file writes a
// small text file at the requested save path that names the device and the recording's times, in
// four steps, reporting start, progress (25, 50, 75, 100), completion and, when the queue is empty,
// "all complete" to the listener on the main thread. A file fails when the device login fails, the
// recording is not (yet) on the device's card, or the save path cannot be written.
package com.manager.device.media.download;

import android.os.Handler;
import android.os.Looper;

import com.lib.StandInCamera;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.manager.db.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DownloadManager {

    public interface OnDownloadListener {
        void onDownload(DownloadInfo info);
    }

    private static DownloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DownloadInfo> queue = new ArrayList<>();
    private OnDownloadListener listener;
    private boolean running;
    /** The file being written, its stream, its lines still to write, and its position in the run. */
    private DownloadInfo current;
    private FileOutputStream out;
    private final List<String> pendingLines = new ArrayList<>();
    private int lineCount;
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
                    handler.post(nextLine);
                }
            } else {
                report(info, DownloadInfo.DOWNLOAD_STATE_FAILED, 0);
                if (running) {
                    handler.post(nextFile);
                }
            }
        }
    };

    private final Runnable nextLine = new Runnable() {
        @Override
        public void run() {
            DownloadInfo info = current;
            try {
                out.write(pendingLines.remove(0).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                closeCurrent(true);
                report(info, DownloadInfo.DOWNLOAD_STATE_FAILED, info.getDownloadProgress());
                if (running) {
                    handler.post(nextFile);
                }
                return;
            }
            int progress = (lineCount - pendingLines.size()) * 100 / lineCount;
            report(info, DownloadInfo.DOWNLOAD_STATE_PROGRESS, progress);
            if (!running) {
                return;
            }
            if (!pendingLines.isEmpty()) {
                handler.post(nextLine);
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
        pendingLines.clear();
        pendingLines.add("stand-in camera recording\n");
        pendingLines.add("device: " + info.getDevId() + "\n");
        pendingLines.add("start: " + format(info.getStartTime(), file.getStartTimeOfYear()) + "\n");
        pendingLines.add("end: " + format(info.getEndTime(), file.getEndTimeOfYear()) + "\n");
        lineCount = pendingLines.size();
        return true;
    }

    /** The requested time, or the file's own when none was given. */
    private static String format(Calendar time, String fileTime) {
        if (time == null) {
            return fileTime;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time.getTime());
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
        pendingLines.clear();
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
