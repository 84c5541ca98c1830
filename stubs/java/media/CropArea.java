// Stand-in for the xzh image picker's media.CropArea: the frame size of a video (width and height
// as displayed, after rotation). model.CropArea is the same with its setters.
package media;

import java.io.Serializable;

public class CropArea implements Serializable {

    protected long width;
    protected long height;

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }
}
