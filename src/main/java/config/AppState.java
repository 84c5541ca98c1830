package config;

/**
 * State shared by the screens for the life of the process.
 */
public class AppState {
    /**
     * Set to true when a login succeeds.
     */
    public static boolean loginStateChanged;
}
