package engine;

import android.content.res.AssetManager;
import android.media.Image;
import android.view.SurfaceHolder;

import com.belriria.camlib.IStatusCallBack;
import com.belriria.camlib.cueCam;

/**
 * The one holder of the on-device AI (cueCam). The camera screen, the video decoder and the
 * preview screens share it: the model is loaded once per process and the initialized flag says so.
 * Points and sizes are in the pixels of the analysed frames.
 */
public class AiEngine {

    private static volatile AiEngine instance;

    private final cueCam camLib = new cueCam();
    private volatile boolean initialized;

    private AiEngine() {
    }

    public static AiEngine getInstance() {
        if (instance == null) {
            synchronized (AiEngine.class) {
                if (instance == null) {
                    instance = new AiEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the AI with the model files in the app's assets.
     *
     * @return true when the library started
     */
    public boolean loadModel(AssetManager assetManager) {
        return camLib.start(assetManager);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setStatusCallBack(IStatusCallBack callBack) {
        camLib.setCallback(callBack);
    }

    /**
     * The surface the AI draws its preview and detections on; null detaches it.
     */
    public void setPreviewDisplay(SurfaceHolder holder) {
        camLib.setSurface(holder);
    }

    /**
     * Whether the AI draws on the preview surface. A video analysed in the background has none.
     */
    public void setLiveMode(boolean live) {
        camLib.setDraw(live);
    }

    /**
     * Counts only people whose height in the frame lies between the two values.
     */
    public void setPersonHeightRange(int minHeight, int maxHeight) {
        camLib.setHeight(minHeight, maxHeight);
    }

    /**
     * The counting area, four corners as x then y: top left, bottom left, bottom right, top right.
     */
    public void setArea(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        camLib.setCountArea(x1, y1, x2, y2, x3, y3, x4, y4);
    }

    /**
     * The counting lines, one row per line: start x, start y, end x, end y.
     */
    public void setLines(int[][] lines) {
        camLib.setLines(lines);
    }

    /**
     * Hands one YUV_420_888 frame to the AI; the caller closes the image afterwards.
     */
    public void processImage(Image image) {
        camLib.img2native(image);
    }

    /**
     * Clears all counts and tracked people.
     */
    public void reset() {
        camLib.clear();
    }

    /**
     * Clears the area and its count.
     */
    public void resetAreaCount() {
        camLib.clear_region();
    }

    /**
     * Clears the lines and their flow counts.
     */
    public void resetLineFlow() {
        camLib.clear_flow();
    }

    /**
     * Stops the AI. A later run loads the model again.
     */
    public void release() {
        camLib.stop();
        initialized = false;
    }
}
