/*
 * Item-list query that also reports a cache flag. The flag's value is the enabled field, which
 * defaults to false.
 */
package app.sync3;

import api.ItemListQuery;
import app.store.CacheFlagged;

public class ItemListRequest extends ItemListQuery implements CacheFlagged {
    public boolean enabled;

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
