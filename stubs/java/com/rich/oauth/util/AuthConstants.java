// Stand-in for the carrier one-key login SDK: its constants.
package com.rich.oauth.util;

/**
 * What the authorisation page does when login is tapped with the agreement box unchecked
 * (UIConfigBuild.Builder.setUnCheckWay). Compared ignoring case.
 */
public final class AuthConstants {

    /** Shows the check tip text as a toast. */
    public static final String AUTHUNCHECKWAY_TOAST = "toast";
    /** Shakes the agreement box. */
    public static final String AUTHUNCHECKWAY_SHAKE = "shake";
    /** Asks the app for a second privacy dialog (TokenCallback.onAuthLoginListener). */
    public static final String AUTHUNCHECKWAY_SECONDAUTHDIALOG = "secondAuthDialog";

    private AuthConstants() {
    }
}
