/*
 * A list request that adds a public, mutable enabled flag, returned by CacheFlagged.isEnabled.
 */
package app.loader3;

import app.core.model.BaseListRequest;
import app.store.CacheFlagged;

public class ListRequest extends BaseListRequest implements CacheFlagged {

   public boolean enabled;

   @Override
   public boolean isEnabled() {
      return enabled;
   }
}
