/*
 * A detail request that adds a public, mutable enabled flag, reported through
 * CacheFlagged.isEnabled.
 */
package app.loader3;

import app.core.model.BaseDetailRequest;
import app.store.CacheFlagged;

public class DetailRequest extends BaseDetailRequest implements CacheFlagged {

   public boolean enabled;

   @Override
   public boolean isEnabled() {
      return enabled;
   }
}
