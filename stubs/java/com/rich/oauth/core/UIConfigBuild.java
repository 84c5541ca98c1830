// Stand-in for the carrier one-key login SDK: the look of its authorisation page.
package com.rich.oauth.core;

import android.view.View;
import android.widget.CompoundButton;

import com.rich.oauth.util.AuthConstants;

/**
 * Built once by Builder and then only read. Offsets of -1 mean "not set"; sizes and colours of 0
 * keep the page's own default.
 */
public class UIConfigBuild {

    private final View contentView;
    private final int statusBarBgColor;
    private final boolean statusBarTextColor;
    private final boolean fitsSystemWindows;
    private final int numberColor;
    private final int numberSize;
    private final boolean numberBold;
    private final int numberOffsetX;
    private final int numFieldOffsetY;
    private final int numFieldOffsetY_B;
    private final int loginBtnBg;
    private final String loginBtnText;
    private final int loginBtnTextSize;
    private final boolean loginBtnTextBold;
    private final int loginBtnTextColor;
    private final int loginButtonWidth;
    private final int loginButtonHight;
    private final int logBtnOffsetY;
    private final int logBtnOffsetY_B;
    private final int logBtnMarginLeft;
    private final int logBtnMarginRight;
    private final boolean protocolSelected;
    private final String unCheckedWay;
    private final String checkTipText;
    private final String protocolName;
    private final String protocolUrl;
    private final String secondProtocolName;
    private final String secondProtocolUrl;
    private final String thirdProtocolName;
    private final String thirdProtocolUrl;
    private final String privacyContentText;
    private final boolean privacyBookSymbol;
    private final int privacyOtherTextColor;
    private final int privacyColor;
    private final int privacyOffsetY;
    private final int privacyOffsetY_B;
    private final int privacyMarginLeft;
    private final int privacyMarginRight;
    private final int privacyTextSize;
    private final int clauseBaseColor;
    private final int clauseColor;
    private final boolean gravityCenter;
    private final int checkBoxLocation;
    private final int checkBoxImageWidth;
    private final int checkBoxImageHeight;
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final int privacyNavBgColor;
    private final int privacyNavTextColor;
    private final int privacyNavTextSize;
    private final int privacyNavClauseLayoutResID;
    private final String authPageActIn_authPagein;
    private final String authPageActIn_lastPageOut;
    private final String authPageActOut_authPageOut;
    private final String authPageActOut_nextPagein;
    private final int appLanguageType;
    private final boolean authPageWindowMode;
    private final int authPageWindowWith;
    private final int authPageWindowHight;
    private final int authPageWindowOffsetX;
    private final int authPageWindowOffsetY;
    private final int authPageWindowBottom;
    private final int authPageWindowThemeId;
    private final boolean backButton;

    private UIConfigBuild(Builder b) {
        contentView = b.contentView;
        statusBarBgColor = b.statusBarBgColor;
        statusBarTextColor = b.statusBarTextColor;
        fitsSystemWindows = b.fitsSystemWindows;
        numberColor = b.numberColor;
        numberSize = b.numberSize;
        numberBold = b.numberBold;
        numberOffsetX = b.numberOffsetX;
        numFieldOffsetY = b.numFieldOffsetY;
        numFieldOffsetY_B = b.numFieldOffsetY_B;
        loginBtnBg = b.loginBtnBg;
        loginBtnText = b.loginBtnText;
        loginBtnTextSize = b.loginBtnTextSize;
        loginBtnTextBold = b.loginBtnTextBold;
        loginBtnTextColor = b.loginBtnTextColor;
        loginButtonWidth = b.loginButtonWidth;
        loginButtonHight = b.loginButtonHight;
        logBtnOffsetY = b.logBtnOffsetY;
        logBtnOffsetY_B = b.logBtnOffsetY_B;
        logBtnMarginLeft = b.logBtnMarginLeft;
        logBtnMarginRight = b.logBtnMarginRight;
        protocolSelected = b.protocolSelected;
        unCheckedWay = b.unCheckedWay;
        checkTipText = b.checkTipText;
        protocolName = b.protocolName;
        protocolUrl = b.protocolUrl;
        secondProtocolName = b.secondProtocolName;
        secondProtocolUrl = b.secondProtocolUrl;
        thirdProtocolName = b.thirdProtocolName;
        thirdProtocolUrl = b.thirdProtocolUrl;
        privacyContentText = b.privacyContentText;
        privacyBookSymbol = b.privacyBookSymbol;
        privacyOtherTextColor = b.privacyOtherTextColor;
        privacyColor = b.privacyColor;
        privacyOffsetY = b.privacyOffsetY;
        privacyOffsetY_B = b.privacyOffsetY_B;
        privacyMarginLeft = b.privacyMarginLeft;
        privacyMarginRight = b.privacyMarginRight;
        privacyTextSize = b.privacyTextSize;
        clauseBaseColor = b.clauseBaseColor;
        clauseColor = b.clauseColor;
        gravityCenter = b.gravityCenter;
        checkBoxLocation = b.checkBoxLocation;
        checkBoxImageWidth = b.checkBoxImageWidth;
        checkBoxImageHeight = b.checkBoxImageHeight;
        checkedChangeListener = b.checkedChangeListener;
        privacyNavBgColor = b.privacyNavBgColor;
        privacyNavTextColor = b.privacyNavTextColor;
        privacyNavTextSize = b.privacyNavTextSize;
        privacyNavClauseLayoutResID = b.privacyNavClauseLayoutResID;
        authPageActIn_authPagein = b.authPageActIn_authPagein;
        authPageActIn_lastPageOut = b.authPageActIn_lastPageOut;
        authPageActOut_authPageOut = b.authPageActOut_authPageOut;
        authPageActOut_nextPagein = b.authPageActOut_nextPagein;
        appLanguageType = b.appLanguageType;
        authPageWindowMode = b.authPageWindowMode;
        authPageWindowWith = b.authPageWindowWith;
        authPageWindowHight = b.authPageWindowHight;
        authPageWindowOffsetX = b.authPageWindowOffsetX;
        authPageWindowOffsetY = b.authPageWindowOffsetY;
        authPageWindowBottom = b.authPageWindowBottom;
        authPageWindowThemeId = b.authPageWindowThemeId;
        backButton = b.backButton;
    }

    public View getContentView() { return contentView; }
    public int getStatusBarBgColor() { return statusBarBgColor; }
    public boolean getStatusBarTextColor() { return statusBarTextColor; }
    public boolean getFitsSystemWindows() { return fitsSystemWindows; }
    public int getNumberColor() { return numberColor; }
    public int getNumberSize() { return numberSize; }
    public boolean getNumberBold() { return numberBold; }
    public int getNumberOffsetX() { return numberOffsetX; }
    public int getNumFieldOffsetY() { return numFieldOffsetY; }
    public int getNumFieldOffsetY_B() { return numFieldOffsetY_B; }
    public int getLoginBtnBg() { return loginBtnBg; }
    public String getLoginBtnText() { return loginBtnText; }
    public int getLoginBtnTextSize() { return loginBtnTextSize; }
    public boolean isLoginbtnTextBold() { return loginBtnTextBold; }
    public int getLoginBtnTextColor() { return loginBtnTextColor; }
    public int getLoginButtonWidth() { return loginButtonWidth; }
    public int getLoginButtonHight() { return loginButtonHight; }
    public int getLogBtnOffsetY() { return logBtnOffsetY; }
    public int getLogBtnOffsetY_B() { return logBtnOffsetY_B; }
    public int getLogBtnMarginLeft() { return logBtnMarginLeft; }
    public int getLogBtnMarginRight() { return logBtnMarginRight; }
    public boolean isProtocolSeleted() { return protocolSelected; }
    public String getUnCheckedWay() { return unCheckedWay; }
    public String getCheckTipText() { return checkTipText; }
    public String getProtocolName() { return protocolName; }
    public String getProtocolUrl() { return protocolUrl; }
    public String getSecondProtocolName() { return secondProtocolName; }
    public String getSecondProtocolUrl() { return secondProtocolUrl; }
    public String getThirdProtocolName() { return thirdProtocolName; }
    public String getThirdProtocolUrl() { return thirdProtocolUrl; }
    public String getPrivacyContentText() { return privacyContentText; }
    public boolean getPrivacyBookSymbol() { return privacyBookSymbol; }
    public int getPrivacyOtherTextColor() { return privacyOtherTextColor; }
    public int getPrivacyColor() { return privacyColor; }
    public int getPrivacyOffsetY() { return privacyOffsetY; }
    public int getPrivacyOffsetY_B() { return privacyOffsetY_B; }
    public int getPrivacyMarginLeft() { return privacyMarginLeft; }
    public int getPrivacyMarginRight() { return privacyMarginRight; }
    public int getPrivacyTextSize() { return privacyTextSize; }
    public int getClauseBaseColor() { return clauseBaseColor; }
    public int getClauseColor() { return clauseColor; }
    public boolean isGravityCenter() { return gravityCenter; }
    public int getCheckBoxLocation() { return checkBoxLocation; }
    public int getCheckBoxImageWidth() { return checkBoxImageWidth; }
    public int getCheckBoxImageHeight() { return checkBoxImageHeight; }
    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() { return checkedChangeListener; }
    public int getPrivacyNavBgColor() { return privacyNavBgColor; }
    public int getPrivacyNavTextColor() { return privacyNavTextColor; }
    public int getPrivacyNavTextSize() { return privacyNavTextSize; }
    public int getPrivacyNavClauseLayoutResID() { return privacyNavClauseLayoutResID; }
    public String getAuthPageActIn_authPagein() { return authPageActIn_authPagein; }
    public String getAuthPageActIn_lastPageOut() { return authPageActIn_lastPageOut; }
    public String getAuthPageActOut_authPageOut() { return authPageActOut_authPageOut; }
    public String getAuthPageActOut_nextPagein() { return authPageActOut_nextPagein; }
    public int getAppLanguageType() { return appLanguageType; }
    public boolean getAuthPageWindowMode() { return authPageWindowMode; }
    public int getAuthPageWindowWith() { return authPageWindowWith; }
    public int getAuthPageWindowHight() { return authPageWindowHight; }
    public int getAuthPageWindowOffsetX() { return authPageWindowOffsetX; }
    public int getAuthPageWindowOffsetY() { return authPageWindowOffsetY; }
    public int getAuthPageWindowBottom() { return authPageWindowBottom; }
    public int getAuthPageWindowThemeId() { return authPageWindowThemeId; }
    public boolean getBackButton() { return backButton; }

    public static class Builder {
        private View contentView;
        private int statusBarBgColor;
        private boolean statusBarTextColor;
        private boolean fitsSystemWindows;
        private int numberColor;
        private int numberSize;
        private boolean numberBold;
        private int numberOffsetX;
        private int numFieldOffsetY = -1;
        private int numFieldOffsetY_B = -1;
        private int loginBtnBg;
        private String loginBtnText;
        private int loginBtnTextSize;
        private boolean loginBtnTextBold;
        private int loginBtnTextColor;
        private int loginButtonWidth;
        private int loginButtonHight;
        private int logBtnOffsetY = -1;
        private int logBtnOffsetY_B = -1;
        private int logBtnMarginLeft;
        private int logBtnMarginRight;
        private boolean protocolSelected;
        private String unCheckedWay = AuthConstants.AUTHUNCHECKWAY_TOAST;
        private String checkTipText;
        private String protocolName;
        private String protocolUrl;
        private String secondProtocolName;
        private String secondProtocolUrl;
        private String thirdProtocolName;
        private String thirdProtocolUrl;
        private String privacyContentText;
        private boolean privacyBookSymbol;
        private int privacyOtherTextColor;
        private int privacyColor;
        private int privacyOffsetY = -1;
        private int privacyOffsetY_B = -1;
        private int privacyMarginLeft;
        private int privacyMarginRight;
        private int privacyTextSize;
        private int clauseBaseColor;
        private int clauseColor;
        private boolean gravityCenter;
        private int checkBoxLocation;
        private int checkBoxImageWidth;
        private int checkBoxImageHeight;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;
        private int privacyNavBgColor;
        private int privacyNavTextColor;
        private int privacyNavTextSize;
        private int privacyNavClauseLayoutResID;
        private String authPageActIn_authPagein;
        private String authPageActIn_lastPageOut;
        private String authPageActOut_authPageOut;
        private String authPageActOut_nextPagein;
        private boolean autoClosAuthPage;
        private int appLanguageType;
        private boolean authPageWindowMode;
        private int authPageWindowWith;
        private int authPageWindowHight;
        private int authPageWindowOffsetX;
        private int authPageWindowOffsetY;
        private int authPageWindowBottom;
        private int authPageWindowThemeId;
        private boolean backButton;

        public Builder setAuthContentView(View view) { contentView = view; return this; }

        /** Status bar colour and whether its text is dark. */
        public Builder setStatusBar(int bgColor, boolean textDark) {
            statusBarBgColor = bgColor;
            statusBarTextColor = textDark;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) { fitsSystemWindows = fits; return this; }
        public Builder setNumberColor(int color) { numberColor = color; return this; }

        public Builder setNumberSize(int size, boolean bold) {
            numberSize = size;
            numberBold = bold;
            return this;
        }

        public Builder setNumberOffsetX(int offsetX) { numberOffsetX = offsetX; return this; }
        public Builder setNumFieldOffsetY(int offsetY) { numFieldOffsetY = offsetY; return this; }
        /** A drawable resource id. */
        public Builder setLoginBtnBg(int drawableId) { loginBtnBg = drawableId; return this; }
        public Builder setLoginBtnText(String text) { loginBtnText = text; return this; }
        public Builder setLoginBtnTextSize(int size) { loginBtnTextSize = size; return this; }
        public Builder setLoginBtnTextBold(boolean bold) { loginBtnTextBold = bold; return this; }
        public Builder setLoginBtnTextColor(int color) { loginBtnTextColor = color; return this; }
        /** In dp. */
        public Builder setLoginBtnWidth(int width) { loginButtonWidth = width; return this; }
        /** In dp. */
        public Builder setLoginBtnHight(int height) { loginButtonHight = height; return this; }
        public Builder setLogBtnOffsetY(int offsetY) { logBtnOffsetY = offsetY; return this; }
        public Builder setLogBtnMarginLeft(int margin) { logBtnMarginLeft = margin; return this; }
        public Builder setLogBtnMarginRight(int margin) { logBtnMarginRight = margin; return this; }
        public Builder setProtocolSelected(boolean selected) { protocolSelected = selected; return this; }
        /** One of the AuthConstants.AUTHUNCHECKWAY_* values. */
        public Builder setUnCheckWay(String way) { unCheckedWay = way; return this; }
        public Builder setCheckTipText(String text) { checkTipText = text; return this; }

        public Builder setProtocol(String name, String url) {
            protocolName = name;
            protocolUrl = url;
            return this;
        }

        public Builder setSecondProtocol(String name, String url) {
            secondProtocolName = name;
            secondProtocolUrl = url;
            return this;
        }

        /** The text between $$ marks is replaced by the operator's own terms. */
        public Builder setPrivacyContentText(String text) { privacyContentText = text; return this; }
        public Builder setPrivacyBookSymbol(boolean bookSymbol) { privacyBookSymbol = bookSymbol; return this; }

        /** The colour of the plain privacy text and the colour of the agreement names. */
        public Builder setPrivacyColor(int otherTextColor, int protocolColor) {
            privacyOtherTextColor = otherTextColor;
            privacyColor = protocolColor;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) { privacyOffsetY = offsetY; return this; }
        public Builder setPrivacyMarginLeft(int margin) { privacyMarginLeft = margin; return this; }
        public Builder setPrivacyMarginRight(int margin) { privacyMarginRight = margin; return this; }
        public Builder setPrivacyTextSize(int size) { privacyTextSize = size; return this; }
        public Builder setClauseBaseColor(int color) { clauseBaseColor = color; return this; }
        public Builder setClauseColor(int color) { clauseColor = color; return this; }
        public Builder setIsGravityCenter(boolean center) { gravityCenter = center; return this; }
        public Builder setCheckBoxLocation(int location) { checkBoxLocation = location; return this; }
        public Builder setCheckBoxImageWidth(int width) { checkBoxImageWidth = width; return this; }
        public Builder setCheckBoxImageheight(int height) { checkBoxImageHeight = height; return this; }
        public Builder setPrivacyNavBgColor(int color) { privacyNavBgColor = color; return this; }
        public Builder setPrivacyNavTextColor(int color) { privacyNavTextColor = color; return this; }
        public Builder setPrivacyNavTextSize(int size) { privacyNavTextSize = size; return this; }
        /** A layout resource id for the title bar of the agreement page. */
        public Builder setPrivacyNavReturnBackClauseLayoutResID(int layoutId) { privacyNavClauseLayoutResID = layoutId; return this; }

        /** Animation names: the page's enter animation and the previous page's exit animation. */
        public Builder setAuthPageActIn(String authPageIn, String lastPageOut) {
            authPageActIn_authPagein = authPageIn;
            authPageActIn_lastPageOut = lastPageOut;
            return this;
        }

        /** Animation names: the page's exit animation and the next page's enter animation. */
        public Builder setAuthPageActOut(String authPageOut, String nextPageIn) {
            authPageActOut_authPageOut = authPageOut;
            authPageActOut_nextPagein = nextPageIn;
            return this;
        }

        /** Whether the page closes itself after a token result; the stand-in never opens one. */
        public Builder setAutoClosAuthPage(boolean autoClose) { autoClosAuthPage = autoClose; return this; }
        public Builder setAppLanguageType(int type) { appLanguageType = type; return this; }

        public UIConfigBuild build() {
            return new UIConfigBuild(this);
        }
    }
}
