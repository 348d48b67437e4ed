/*
 * Outer refresh container: chainable switches for refresh and load-more, plus access to its
 * ViewGroup.
 */
package app.refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshLayout {
   RefreshLayout setEnableRefresh(boolean enabled);

   RefreshLayout setEnableLoadMore(boolean enabled);

   @NonNull
   ViewGroup getLayout();
}
