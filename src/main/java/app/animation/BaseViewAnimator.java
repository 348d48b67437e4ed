package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

/** Moves a view by the change of an animated value from frame to frame. */
public abstract class BaseViewAnimator implements ValueAnimator.AnimatorUpdateListener {
    protected View targetView;
    /** The value at the previous frame. */
    protected int lastValue;

    protected BaseViewAnimator(View view) {
        this.targetView = view;
    }

    /** Returns the listener that carries out a scroll by offset, or null when the view can't. */
    public abstract ValueAnimator.AnimatorUpdateListener beginScroll(int offset);
}
