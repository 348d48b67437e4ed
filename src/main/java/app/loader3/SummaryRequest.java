/*
 * A summary request that adds a public, mutable enabled flag, reported through
 * CacheFlagged.isEnabled.
 */
package app.loader3;

import app.core.model.BaseSummaryRequest;
import app.store.CacheFlagged;

public class SummaryRequest extends BaseSummaryRequest implements CacheFlagged {

   public boolean enabled;

   @Override
   public boolean isEnabled() {
      return enabled;
   }
}
