package com.belriria.customerflow.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Detects HarmonyOS, which runs Android apps but reports its own version. Both reads go through
 * reflection because the classes exist only on those devices or are hidden.
 */
public class HarmonyUtil {

    /**
     * True when the system's com.huawei.system.BuildEx reports the "harmony" OS brand.
     */
    public static boolean isHarmony() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            return "harmony".equals(getOsBrand.invoke(buildEx));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The hw_sc.build.platform.version system property, e.g. "2.0.0"; "" when it cannot be read.
     */
    public static String getHarmonyVersion() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String version = (String) get.invoke(systemProperties, "hw_sc.build.platform.version");
            return TextUtils.isEmpty(version) ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }
}
