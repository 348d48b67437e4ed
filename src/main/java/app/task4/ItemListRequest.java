/*
 * Item list request whose sessionId keys the database lookups in ItemListTask and whose
 * CacheFlagged flag is the public valid field.
 */
package app.task4;

import app.remote2.SessionCredentials;
import app.store.CacheFlagged;

/**
 * 物品列表请求
 */
public class ItemListRequest extends SessionCredentials implements CacheFlagged {
    public boolean valid;

    @Override
    public boolean isEnabled() {
        return valid;
    }
}
