// Stand-in for the xzh image picker's model.CropArea: a media.CropArea that is filled in, with a
// flag telling whether the video can be used.
package model;

public class CropArea extends media.CropArea {

    private boolean valid;

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
