package download;

/**
 * Progress of one file download: onStart before the request, onProgress with the percent received,
 * then onComplete with the saved file's path or onError with the reason.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onComplete(String path);

    void onError(String error);
}
