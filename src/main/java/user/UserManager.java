package user;

import com.belriria.customerflow.model.bean.User;
import com.belriria.customerflow.model.prefs.PreferenceHelperImpl;

import android.text.TextUtils;

/**
 * The logged-in user. The user and the access token live in the preferences, which login writes;
 * nothing is cached here, so every read sees the latest login or logout.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the stored user, or null when nobody has logged in
     */
    public User getUser() {
        return PreferenceHelperImpl.getPreferenceHelperImpl().getUser();
    }

    public String getUserId() {
        return PreferenceHelperImpl.getPreferenceHelperImpl().getUserId();
    }

    public String getUserUuid() {
        User user = getUser();
        return user == null ? null : user.getUserUuid();
    }

    /**
     * A user counts as logged in while both the user and its access token are stored.
     */
    public boolean isLogin() {
        return getUser() != null && !TextUtils.isEmpty(PreferenceHelperImpl.getPreferenceHelperImpl().getToken());
    }

    /**
     * Nothing is cached here, so the next read already sees what the store holds.
     */
    public void refresh() {
    }

    /**
     * Forgets the user, its id and its token.
     */
    public void logout() {
        PreferenceHelperImpl preferences = PreferenceHelperImpl.getPreferenceHelperImpl();
        preferences.setUser(null);
        preferences.setUserId("");
        preferences.setAccessToken("");
    }
}
