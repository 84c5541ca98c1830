/*
 * Declares the settings store the app reads and writes: one-time tip, guide and mask flags, the
 * signed-in user with its token and id, a few timestamps, a splash option object and a person
 * height. Methods come in setter and getter pairs, and each getter is expected to return what its
 * partner last saved, or a default when nothing was saved.
 */
package com.belriria.customerflow.model.prefs;

import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.res.SplashOptionResponse;

public interface PreferenceHelper {

    void setLastInputAddress(String address);

    String getLastInputAddress();

    /**
     * Takes no value; PreferenceHelperImpl stamps the current wall-clock time in milliseconds.
     */
    void setReqUpdateTime();

    long getReqUpdateTime();

    void setTrial(boolean trial);

    boolean isTrial();

    void setShowPrivacy(boolean show);

    boolean isShowPrivacy();

    void setOAID(String oaid);

    String getOAID();


    void setLineGuideStatus(boolean isOpen);

    boolean loadLineGuideStatus();

    void setLineNewHintStatus(boolean isOpen);

    boolean loadLineNewHintStatus();


    void setUser(User user);

    User getUser();

    void setAccessToken(String token);

    String getToken();

    void setUserId(String userId);

    String getUserId();

    void setShowRealCameraOpenVIPTips(boolean tips);

    boolean isShowRealCameraOpenVIPTips();

    void setShowRealCameraWebVIPTips(boolean tips);

    boolean isShowRealCameraWebVIPTips();


    void setShowRealCameraStartStatisticsTips(boolean tips);

    boolean isShowRealCameraStartStatisticsTips();

    void setStatisticsDuration60Tips(boolean tips);

    boolean isStatisticsDuration60Tips();


    void setShowLandscapeVideoTips(boolean tips);

    boolean isShowLandscapeVideoTips();

    void setFirstOwlPlayPersonMask(boolean show);

    boolean isFirstOwlPlayPersonMask();


    boolean isFirstShowCameraPersonGuide();

    void setShowCameraPersonGuide(boolean isShow);

    boolean isShowCustomerMask();

    void setShowCustomerMask(boolean show);

    /**
     * The flag is kept per URL, so each distinct splash video URL has its own shown state.
     */
    boolean isSplashVideoShow(String url);

    void setSplashVideoShow(String url,boolean show);

    void setSplashOption(SplashOptionResponse splashOption);

    SplashOptionResponse getSplashOption();

    /**
     * Unlike setSyncCameraTime, the caller supplies this time.
     */
    void setPhoneStateTime(long time);

    long getPhoneStateTime();

    void setSyncCameraTime();

    long getSyncCameraTime();

    boolean isFirstShowGuide();

    void setShowGuide(boolean isShowGuide);

    int getPersonMaxHeight();

    void setPersonMaxHeight(int maxHeight);
}
