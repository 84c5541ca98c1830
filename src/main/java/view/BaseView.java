package view;

/**
 * Common view of the screens; each contract's View extends it.
 */
public interface BaseView {
    /**
     * Loads the screen's content again.
     */
    void reload();
}
