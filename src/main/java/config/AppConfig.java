package config;

/**
 * Where the app talks to. The backend's address is a setting: the system property
 * "customerflow.baseUrl", by default the backend on this machine.
 */
public class AppConfig {
    public static final boolean IS_DEBUG = false;

    public static final String USER_AGREEMENT_URL = getWebUrl() + "agreement/user";
    public static final String PRIVACY_POLICY_URL = getWebUrl() + "agreement/privacy";
    public static final String memberUrl = getWebUrl() + "agreement/member";

    /**
     * The page of the WeChat mini program that the web pages open.
     */
    public static final String MINI_PROGRAM_PATH = "pages/index/index";

    public static String getBaseUrl() {
        return System.getProperty("customerflow.baseUrl", "http://127.0.0.1:8080/");
    }

    /**
     * The home page; the agreements are pages under it.
     */
    public static String getWebUrl() {
        return getBaseUrl() + "web/";
    }
}
