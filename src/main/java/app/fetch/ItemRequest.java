/*
 * Item request whose cache flag follows the public cacheable field, which is false unless the
 * caller sets it.
 */
package app.fetch;

import app.item.ItemRequestBase;

import app.store.CacheFlagged;

public class ItemRequest extends ItemRequestBase implements CacheFlagged {
    public boolean cacheable;

    @Override
    public boolean isEnabled() {
        return cacheable;
    }
}
