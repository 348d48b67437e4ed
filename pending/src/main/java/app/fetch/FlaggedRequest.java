package app.fetch;

import api.ItemResponseBase;

import store.CacheFlagged;

/**
 * An item response whose cache flag is always on.
 */
public class FlaggedRequest extends ItemResponseBase implements CacheFlagged {
    @Override
    public boolean isCacheEnabled() {
        return true;
    }
}
