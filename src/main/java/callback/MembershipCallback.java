package callback;

/**
 * Result of a membership query. The code and message of a failure are the ones the request
 * ended with; code 40100 means the login token has expired.
 */
public interface MembershipCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
