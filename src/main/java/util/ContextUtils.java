package util;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {

    /**
     * False for null and for an activity that is finishing or destroyed, so no dialog is shown on
     * it; any other context is valid.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
