// Stand-in for the carrier one-key login SDK: its constants.
package com.rich.oauth.util;

/**
 * What the authorisation page does when login is tapped with the agreement box unchecked
 * (UIConfigBuild.Builder.setUnCheckWay).
 */
public final class AuthConstants {

    /** Asks the app for a second privacy dialog (TokenCallback.onAuthLoginListener). */
    public static final String AUTHUNCHECKWAY_SECONDAUTHDIALOG = "secondAuthDialog";

    private AuthConstants() {
    }
}
