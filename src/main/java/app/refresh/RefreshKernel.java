/*
 * Operations that drive the refresh layout. The setters and resetStatus return a RefreshKernel,
 * which allows chained calls, and animateOffset returns its ValueAnimator.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import app.refresh.style.ContentHost;

public interface RefreshKernel {
   RefreshKernel setRefreshHeader(@NonNull RefreshHeader header, int height);

   RefreshKernel resetStatus();

   ValueAnimator animateOffset(int offset);

   RefreshKernel setRefreshContent(@NonNull ContentHost content);

   @NonNull
   RefreshLayout getRefreshLayout();

   RefreshKernel setHeaderHeight(int height, boolean notify);

}
