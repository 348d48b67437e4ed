/*
 * Item response type whose cache flag, isEnabled, is always true.
 */
package app.fetch;

import api.ItemResponseBase;

import app.store.CacheFlagged;

public class FlaggedRequest extends ItemResponseBase implements CacheFlagged {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
