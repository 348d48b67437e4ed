/*
 * Drives horizontal scrolling of one view from a ValueAnimator. beginScroll accepts a nonzero
 * offset only when the view can still move that way, and each frame then scrolls by the change
 * since the previous frame.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import app.animation.BaseViewAnimator;
import app.view.ViewCompatHelper;

public class ScrollAnimationListener extends BaseViewAnimator {

    public ScrollAnimationListener(@NonNull View view) {
        super(view);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener beginScroll(int offset) {
        if (targetView == null) return null;
        if (offset == 0) return null;
        // A negative offset needs room toward the positive end, a positive one room toward the
        // negative end.
        if (offset < 0 && ScrollChecker.canScrollForward(targetView)
                || offset > 0 && ScrollChecker.canScrollBack(targetView)) {
            lastValue = offset;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: lastValue 100 and a frame value of 60 scroll by -40; lastValue advances even
        // when scrolling throws.
        int curValue = (Integer) animation.getAnimatedValue();
        try {
            if (targetView instanceof AbsListView) {
                ViewCompatHelper.scrollListBy(
                        (AbsListView) targetView, curValue - lastValue);
            } else {
                targetView.scrollBy(curValue - lastValue, 0);
            }
        } catch (Throwable ignored) {
        }
        lastValue = curValue;
    }
}
