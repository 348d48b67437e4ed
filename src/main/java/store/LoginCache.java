package store;

import app.model.user.LoginInfo;

/**
 * The Google or Facebook account just signed in with, kept until the login it starts has been
 * recorded.
 */
public final class LoginCache {
    private static final LoginCache INSTANCE = new LoginCache();

    private LoginInfo.GoogleInfo googleInfo;
    private LoginInfo.FacebookInfo facebookInfo;

    private LoginCache() {}

    public static LoginCache getInstance() {
        return INSTANCE;
    }

    public LoginInfo.GoogleInfo getGoogleInfo() {
        return googleInfo;
    }

    public void setGoogleInfo(LoginInfo.GoogleInfo googleInfo) {
        this.googleInfo = googleInfo;
    }

    public LoginInfo.FacebookInfo getFacebookInfo() {
        return facebookInfo;
    }

    public void setFacebookInfo(LoginInfo.FacebookInfo facebookInfo) {
        this.facebookInfo = facebookInfo;
    }
}
