package account;

import com.belriria.customerflow.model.bean.User;

import user.UserManager;

/**
 * The logged-in account, as the screens that run statistics see it. It reads and clears the same
 * stored login as UserManager.
 */
public class AccountManager2 {
    private static final AccountManager2 INSTANCE = new AccountManager2();

    private AccountManager2() {
    }

    public static AccountManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * @return the stored user, or null when nobody has logged in
     */
    public User getUser() {
        return UserManager.getInstance().getUser();
    }

    public String getUserUuid() {
        return UserManager.getInstance().getUserUuid();
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * Forgets the stored user and its token.
     */
    public void clearLogin() {
        UserManager.getInstance().logout();
    }
}
