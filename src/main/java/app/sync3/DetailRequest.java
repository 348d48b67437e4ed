package app.sync3;

import api.DetailQuery;
import app.store.CacheFlagged;

/**
 * Detail query plus the enabled flag reported through CacheFlagged.
 */
public class DetailRequest extends DetailQuery implements CacheFlagged {
    public boolean enabled;

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
