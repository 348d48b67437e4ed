package app.fetch;

import api.ListRequestBase;

import app.store.CacheFlagged;

/**
 * A list request that always allows the cache.
 */
public class ListRequest extends ListRequestBase implements CacheFlagged {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
