// Stand-in for EpMedia's EpVideo: one input video file of an EpEditor job.
package VideoHandle;

public class EpVideo {

    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
