// Stand-in for the carrier one-key login SDK: the look of its authorisation page.
package com.rich.oauth.core;

import android.view.View;

/**
 * The stand-in's RichAuth.login opens no authorisation page (there is no carrier network), so
 * nothing reads the look: Builder takes each setting and keeps none.
 */
public class UIConfigBuild {

    private UIConfigBuild() {
    }

    public static class Builder {
        public Builder setAuthContentView(View view) { return this; }
        /** Status bar colour and whether its text is dark. */
        public Builder setStatusBar(int bgColor, boolean textDark) { return this; }
        public Builder setFitsSystemWindows(boolean fits) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size, boolean bold) { return this; }
        public Builder setNumberOffsetX(int offsetX) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        /** A drawable resource id. */
        public Builder setLoginBtnBg(int drawableId) { return this; }
        public Builder setLoginBtnText(String text) { return this; }
        public Builder setLoginBtnTextSize(int size) { return this; }
        public Builder setLoginBtnTextBold(boolean bold) { return this; }
        public Builder setLoginBtnTextColor(int color) { return this; }
        /** In dp. */
        public Builder setLoginBtnWidth(int width) { return this; }
        /** In dp. */
        public Builder setLoginBtnHight(int height) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setLogBtnMarginLeft(int margin) { return this; }
        public Builder setLogBtnMarginRight(int margin) { return this; }
        public Builder setProtocolSelected(boolean selected) { return this; }
        /** One of the AuthConstants.AUTHUNCHECKWAY_* values. */
        public Builder setUnCheckWay(String way) { return this; }
        public Builder setCheckTipText(String text) { return this; }
        public Builder setProtocol(String name, String url) { return this; }
        public Builder setSecondProtocol(String name, String url) { return this; }
        /** The text between $$ marks is replaced by the operator's own terms. */
        public Builder setPrivacyContentText(String text) { return this; }
        public Builder setPrivacyBookSymbol(boolean bookSymbol) { return this; }
        /** The colour of the plain privacy text and the colour of the agreement names. */
        public Builder setPrivacyColor(int otherTextColor, int protocolColor) { return this; }
        public Builder setPrivacyOffsetY(int offsetY) { return this; }
        public Builder setPrivacyMarginLeft(int margin) { return this; }
        public Builder setPrivacyMarginRight(int margin) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setClauseBaseColor(int color) { return this; }
        public Builder setClauseColor(int color) { return this; }
        public Builder setIsGravityCenter(boolean center) { return this; }
        public Builder setCheckBoxLocation(int location) { return this; }
        public Builder setCheckBoxImageWidth(int width) { return this; }
        public Builder setCheckBoxImageheight(int height) { return this; }
        public Builder setPrivacyNavBgColor(int color) { return this; }
        public Builder setPrivacyNavTextColor(int color) { return this; }
        public Builder setPrivacyNavTextSize(int size) { return this; }
        /** A layout resource id for the title bar of the agreement page. */
        public Builder setPrivacyNavReturnBackClauseLayoutResID(int layoutId) { return this; }
        /** Animation names: the page's enter animation and the previous page's exit animation. */
        public Builder setAuthPageActIn(String authPageIn, String lastPageOut) { return this; }
        /** Animation names: the page's exit animation and the next page's enter animation. */
        public Builder setAuthPageActOut(String authPageOut, String nextPageIn) { return this; }
        /** Whether the page closes itself after a token result; the stand-in never opens one. */
        public Builder setAutoClosAuthPage(boolean autoClose) { return this; }
        public Builder setAppLanguageType(int type) { return this; }

        public UIConfigBuild build() {
            return new UIConfigBuild();
        }
    }
}
