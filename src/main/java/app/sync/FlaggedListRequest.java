package app.sync;

import app.remote.AuthParams;
import app.store.CacheFlagged;

/**
 * Auth request whose public active flag is exposed through CacheFlagged.isEnabled.
 */
public class FlaggedListRequest extends AuthParams implements CacheFlagged {

    public boolean active;

    @Override
    public boolean isEnabled() {
        return active;
    }

}
