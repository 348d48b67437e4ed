/*
 * Contract for the content inside a refresh layout. It exposes its root and scrollable views, is
 * wired to the kernel and the header and footer views, moves by offsets, reports whether refresh
 * or load-more may start, and takes touch events.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.refresh.api.ContentListener;

public interface RefreshContent {
   void setScrollEnabled(boolean enabled);

   @NonNull
   View getView();

   @NonNull
   View getScrollableView();

   ValueAnimator.AnimatorUpdateListener createUpdateListener(int offset);

   void initViews(RefreshKernel kernel, View header, View footer);

   void moveContent(int offset, int headerOffset, int footerOffset);

   boolean canLoadMore();

   boolean canRefresh();

   void handleTouchEvent(MotionEvent event);

   void setListener(ContentListener listener);
}
