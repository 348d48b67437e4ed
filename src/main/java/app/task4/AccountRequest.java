/*
 * Account request whose CacheFlagged flag is simply the public valid field.
 */
package app.task4;

import app.network.BaseRequest;
import app.store.CacheFlagged;

/**
 * 用户账户信息请求
 */
public class AccountRequest extends BaseRequest implements CacheFlagged {
    // 标识是否已标记
    public boolean valid;

    @Override
    public boolean isEnabled() {
        return valid;
    }
}
