package loginres;

import com.kl.services_login.R;

/** Layout ids of the password screen. */
public final class Layouts {
    public static final int activity_password = R.layout.activity_password;

    private Layouts() {}
}
