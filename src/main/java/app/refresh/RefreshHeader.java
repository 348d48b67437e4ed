/*
 * Callbacks for a pull-to-refresh indicator. They cover setup with the kernel and sizes, pull and
 * release progress as a percent and offset, the start of its animator, the refreshing state, and a
 * finish call that returns an int. The indicator also exposes its view, spinner style and primary
 * colors.
 */
package app.refresh;

import android.view.View;

import androidx.annotation.NonNull;

import app.refresh.api.RefreshComponent;
import app.refresh.style.SpinnerStyle;

public interface RefreshHeader extends RefreshComponent {
   void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

   void onPulling(float percent, int offset, int height);

   void onReleasing(boolean dragging, float percent, int offset, int height, int maxDragHeight);

   void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

   boolean supportsHorizontalDrag();

   int onFinish(@NonNull RefreshLayout layout, boolean success);

   void onRefreshing(@NonNull RefreshLayout layout, int height, int maxDragHeight);

   @NonNull
   SpinnerStyle getSpinnerStyle();

   @NonNull
   View getView();

   void setPrimaryColors(int... colors);
}
