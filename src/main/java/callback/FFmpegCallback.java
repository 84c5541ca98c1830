package callback;

/**
 * Outcome of one frame extraction (VideoUtils.extractFrame): onSuccess with the written image's
 * path, or onFailure; onProgress reports the share done, from 0 to 1.
 */
public interface FFmpegCallback {
    void onSuccess(String target);

    void onFailure();

    void onProgress(float progress);
}
