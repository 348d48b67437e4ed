/*
 * Request body that adds a public enabled flag, true by default, returned by isEnabled.
 */
package app.tasks2;

import app.store.CacheFlagged;
import app.payload.AltPairBody;

public class CancellableRequest extends AltPairBody
        implements CacheFlagged {
    public boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
