// Stand-in for the xzh image picker's ImageLoadListener: the outcome of loading one image into a view.
package listener;

public interface ImageLoadListener {

    void onLoadingComplete();

    void onLoadingError();
}
