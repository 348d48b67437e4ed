/*
 * Catalog query that also reports a cache flag. The flag's value is the enabled field, which
 * defaults to false.
 */
package app.sync3;

import api.CatalogQuery;
import app.store.CacheFlagged;

public class CatalogRequest extends CatalogQuery implements CacheFlagged {
    public boolean enabled;

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
