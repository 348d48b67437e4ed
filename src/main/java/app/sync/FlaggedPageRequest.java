package app.sync;

import app.remote.BaseRequest;
import app.store.CacheFlagged;

/**
 * Page request whose public active flag is exposed through CacheFlagged.isEnabled.
 */
public class FlaggedPageRequest extends BaseRequest implements CacheFlagged {
    public boolean active;

    @Override
    public boolean isEnabled() {
        return active;
    }
}
