/*
 * Persists the app's settings in one private SharedPreferences file, reached through a single
 * lazily created instance. Each setter opens an editor, puts one value under a fixed string key
 * and calls apply, and the matching getter reads the same key with a default for when nothing is
 * stored. User and splash option objects go through JsonUtils as JSON strings, while splash video
 * flags use the video URL itself as the key. Getters see a value as soon as its setter returns,
 * even though apply writes to disk in the background.
 */
package com.belriria.customerflow.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriria.customerflow.App;
import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.bean.res.SplashOptionResponse;
import com.belriria.customerflow.util.JsonUtils;

public class PreferenceHelperImpl implements PreferenceHelper {
    private static final String PREF_NAME = "preference_customer_flow";

    /**
     * volatile makes the instance published inside the locked block visible, fully built, to
     * threads that take the unlocked fast path.
     */
    private static volatile PreferenceHelperImpl sPreferenceHelperImpl;

    private final SharedPreferences mPreferences;


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static PreferenceHelperImpl getPreferenceHelperImpl() {
        if (sPreferenceHelperImpl == null) {
            synchronized (PreferenceHelperImpl.class) {
                if (sPreferenceHelperImpl == null) {
                    sPreferenceHelperImpl = new PreferenceHelperImpl();
                }
            }
        }
        return sPreferenceHelperImpl;
    }

    /**
     * App.getInstance() must already be set when the first caller asks for the instance, since the
     * preferences file is opened here once and held for the object's lifetime.
     */
    private PreferenceHelperImpl() {
        mPreferences = App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLastInputAddress(String address) {
        mPreferences.edit().putString("key_sp_last_input_address", address).apply();
    }

    @Override
    public String getLastInputAddress() {
        // Returns null, not an empty string, when no address has been saved, unlike the other
        // string getters here.
        return mPreferences.getString("key_sp_last_input_address",null);
    }

    public void setReqUpdateTime() {
        mPreferences.edit().putLong("key_sp_update_time", System.currentTimeMillis()).apply();
    }

    public long getReqUpdateTime() {
        return mPreferences.getLong("key_sp_update_time", 0);
    }

    @Override
    public void setTrial(boolean trial) {
        mPreferences.edit().putBoolean("key_sp_trial", trial).apply();
    }

    @Override
    public boolean isTrial() {
        return mPreferences.getBoolean("key_sp_trial", false);
    }


    @Override
    public void setShowPrivacy(boolean show) {
        mPreferences.edit().putBoolean("key_sp_show_privacy", show).apply();
    }

    @Override
    public boolean isShowPrivacy() {
        return mPreferences.getBoolean("key_sp_show_privacy", false);
    }

    public void setOAID(String oaid){
        mPreferences.edit().putString("key_sp_oaid", oaid).apply();
    }

    public String getOAID(){
        return mPreferences.getString("key_sp_oaid","");
    }

    @Override
    public void setLineGuideStatus(boolean isOpen) {
        mPreferences.edit().putBoolean("key_sp_line_guide_status", isOpen).apply();
    }

    @Override
    public boolean loadLineGuideStatus() {
        return mPreferences.getBoolean("key_sp_line_guide_status", false);
    }

    @Override
    public void setLineNewHintStatus(boolean isOpen) {
        mPreferences.edit().putBoolean("key_sp_line_new_hint_status", isOpen).apply();
    }

    @Override
    public boolean loadLineNewHintStatus() {
        return mPreferences.getBoolean("key_sp_line_new_hint_status", false);
    }


    @Override
    public void setUser(User user) {
        // The whole user is replaced on each save; there is no per-field update.
        String json = JsonUtils.toJson(user);
        mPreferences.edit().putString("key_sp_user", json).apply();
    }

    @Override
    public User getUser() {
        // With nothing stored, an empty string goes to JsonUtils.fromJson, so the caller then gets
        // whatever that method returns for empty input.
        String json = mPreferences.getString("key_sp_user", "");
        return JsonUtils.fromJson(json, User.class);
    }

    @Override
    public void setAccessToken(String token) {
        mPreferences.edit().putString("key_sp_user_access_token", token).apply();
    }

    @Override
    public String getToken() {
        return mPreferences.getString("key_sp_user_access_token", "");
    }

    @Override
    public void setUserId(String userId) {
        mPreferences.edit().putString("key_sp_user_id", userId).apply();
    }

    @Override
    public String getUserId() {
        return mPreferences.getString("key_sp_user_id", "");
    }

    @Override
    public void setShowRealCameraOpenVIPTips(boolean tips) {
        mPreferences.edit().putBoolean("key_sp_real_camera_open_vip_tips", tips).apply();
    }

    @Override
    public boolean isShowRealCameraOpenVIPTips() {
        // Defaults to true, so each of these tips counts as showing until a setter stores false.
        return mPreferences.getBoolean("key_sp_real_camera_open_vip_tips", true);
    }

    @Override
    public void setShowRealCameraWebVIPTips(boolean tips) {
        mPreferences.edit().putBoolean("key_sp_real_camera_web_vip_tips", tips).apply();
    }

    @Override
    public boolean isShowRealCameraWebVIPTips() {
        return mPreferences.getBoolean("key_sp_real_camera_web_vip_tips", true);
    }

    @Override
    public void setShowRealCameraStartStatisticsTips(boolean tips) {
        // Getter and setter must keep this exact key string, spelling included, or the stored flag
        // is never read back.
        mPreferences.edit().putBoolean("key_sp_real_camera_start_stsits_tips", tips).apply();
    }

    @Override
    public boolean isShowRealCameraStartStatisticsTips() {
        return mPreferences.getBoolean("key_sp_real_camera_start_stsits_tips", true);
    }

    @Override
    public void setStatisticsDuration60Tips(boolean tips) {
        mPreferences.edit().putBoolean("key_sp_statistics_duration_60_tips", tips).apply();
    }

    @Override
    public boolean isStatisticsDuration60Tips() {
        return mPreferences.getBoolean("key_sp_statistics_duration_60_tips", true);
    }


    @Override
    public void setShowLandscapeVideoTips(boolean tips) {
        mPreferences.edit().putBoolean("key_sp_landscape_video", tips).apply();
    }

    @Override
    public boolean isShowLandscapeVideoTips() {
        return mPreferences.getBoolean("key_sp_landscape_video", true);
    }

    @Override
    public void setFirstOwlPlayPersonMask(boolean show) {
        mPreferences.edit().putBoolean("key_sp_owl_person_mask", show).apply();
    }

    @Override
    public boolean isFirstOwlPlayPersonMask() {
        return mPreferences.getBoolean("key_sp_owl_person_mask", true);
    }

    /**
     * Shares its key with setShowCameraPersonGuide below despite the different names; reads true
     * until false is stored.
     */
    @Override
    public boolean isFirstShowCameraPersonGuide() {
        return mPreferences.getBoolean("key_sp_mask_camera_person", true);
    }
    @Override
    public void setShowCameraPersonGuide(boolean isShow){
        mPreferences.edit().putBoolean("key_sp_mask_camera_person", isShow).apply();
    }

    @Override
    public boolean isShowCustomerMask() {
        return mPreferences.getBoolean("key_sp_mask_customer", true);
    }

    @Override
    public void setShowCustomerMask(boolean show) {
        mPreferences.edit().putBoolean("key_sp_mask_customer", show).apply();
    }

    @Override
    public boolean isSplashVideoShow(String url) {
        // The URL string itself is the key, in the same file as the fixed keys, with a default of
        // true for any URL never saved.
        return mPreferences.getBoolean(url, true);
    }

    @Override
    public void setSplashVideoShow(String url, boolean show) {
        mPreferences.edit().putBoolean(url, show).apply();
    }

    @Override
    public void setSplashOption(SplashOptionResponse splashOption) {
        String json = JsonUtils.toJson(splashOption);
        mPreferences.edit().putString("key_splash_option_json", json).apply();
    }

    @Override
    public SplashOptionResponse getSplashOption() {
        String json = mPreferences.getString("key_splash_option_json", "");
        return JsonUtils.fromJson(json, SplashOptionResponse.class);
    }

    @Override
    public void setPhoneStateTime(long time) {
        // Stores the caller's value as given, while setReqUpdateTime and setSyncCameraTime stamp
        // System.currentTimeMillis() themselves.
        mPreferences.edit().putLong("key_sp_phone_state_time", time).apply();
    }

    @Override
    public long getPhoneStateTime() {
        return mPreferences.getLong("key_sp_phone_state_time", 0);
    }

    @Override
    public void setSyncCameraTime() {
        mPreferences.edit().putLong("key_sp_sync_camera_time", System.currentTimeMillis()).apply();

    }
    @Override
    public long getSyncCameraTime() {
        // Returns 0 until setSyncCameraTime has run once, so now minus this value is then the
        // whole time since the epoch.
        return mPreferences.getLong("key_sp_sync_camera_time", 0);

    }

    @Override
    public boolean isFirstShowGuide() {
        // Shares its key with setShowGuide and reads true until false is saved.
        return mPreferences.getBoolean("key_sp_user_guide", true);
    }

    @Override
    public void setShowGuide(boolean isShowGuide) {
        mPreferences.edit().putBoolean("key_sp_user_guide", isShowGuide).apply();
    }

    @Override
    public int getPersonMaxHeight() {
        // Returns 0 when no height has been stored.
        return mPreferences.getInt("key_sp_person_max_height", 0);
    }

    @Override
    public void setPersonMaxHeight(int maxHeight) {
        mPreferences.edit().putInt("key_sp_person_max_height", maxHeight).apply();
    }
}
