// Stand-in for EpMedia's OnEditorListener: the outcome and progress of one EpEditor job.
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    /**
     * @param progress share of the job done, from 0 to 1
     */
    void onProgress(float progress);
}
