package loginres;

import com.kl.services_login.R;

/** View ids of the password screen. */
public final class ViewIds {
    public static final int tv_finish = R.id.tv_finish;
    public static final int et_password = R.id.et_password;
    public static final int et_password_again = R.id.et_password_again;
    public static final int tv_set_password = R.id.tv_set_password;

    private ViewIds() {}
}
