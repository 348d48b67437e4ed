package loginrecord;

import app.model.user.LoginInfo;

/** The phone or email credential of the login in progress, kept until its record is saved. */
public final class LoginPlatform {
    private static final LoginPlatform INSTANCE = new LoginPlatform();

    private LoginInfo.FacebookInfo phoneCredential;
    private LoginInfo.GoogleInfo emailCredential;

    private LoginPlatform() {}

    public static LoginPlatform getInstance() {
        return INSTANCE;
    }

    public LoginInfo.FacebookInfo getPhoneCredential() {
        return phoneCredential;
    }

    public void setPhoneCredential(LoginInfo.FacebookInfo phoneCredential) {
        this.phoneCredential = phoneCredential;
    }

    public LoginInfo.GoogleInfo getEmailCredential() {
        return emailCredential;
    }

    public void setEmailCredential(LoginInfo.GoogleInfo emailCredential) {
        this.emailCredential = emailCredential;
    }
}
