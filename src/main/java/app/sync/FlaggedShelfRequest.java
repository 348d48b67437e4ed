package app.sync;

import app.remote.BaseResult;
import app.store.CacheFlagged;

/**
 * Shelf request whose public active flag is exposed through CacheFlagged.isEnabled.
 */
public class FlaggedShelfRequest extends BaseResult implements CacheFlagged {
    public boolean active;

    @Override
    public boolean isEnabled() {
        return active;
    }
}
