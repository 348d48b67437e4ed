/*
 * Drives an indeterminate linear progress animation. One ObjectAnimator sweeps a fraction from 0
 * to 1 over 1800 ms. Each update turns that fraction into a play time, places four segment
 * positions through the four loaded interpolators, and redraws the drawable. startAnimation has to
 * run before endAnimation, because it builds the animator that endAnimation changes. Each repeat
 * of the loop moves to the next indicator color, which is applied on the following frame through
 * the colorsDirty flag.
 */
package ui.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import animation.DrawableAnimationCallback;
import animation.InterpolatorLoader;
import app.resources.InterpolatorIds;
import color.ColorBlend;

import java.util.Arrays;

public final class LinearIndeterminateDelegate extends DrawingDelegate<ObjectAnimator> {

    /**
     * Length of one loop in milliseconds, and also the scale that turns the 0..1 fraction into a
     * play time in setAnimationFraction.
     */
    private static final int TOTAL_DURATION_IN_MS = 1800;

    /**
     * Number of segment positions updated per frame. It indexes interpolators, SEGMENT_DELAYS and
     * SEGMENT_OFFSETS together, so each of them must hold at least this many entries.
     */
    private static final int NUM_ANIMATOR_INTERPOLATORS = 4;
    public final Interpolator[] interpolators;

    /**
     * Paired by index with SEGMENT_OFFSETS and the interpolators, and passed to getFractionInRange
     * for each segment position.
     */
    public static final int[] SEGMENT_DELAYS = {
            533, 567, 850, 750
    };
    public static final int[] SEGMENT_OFFSETS = {
            1267, 1000, 333, 0
    };



    public LinearIndeterminateDelegate(@NonNull Context context, @NonNull LinearProgressSpec spec) {
        super(2);
        this.spec = spec;
        // Order matters: entry i shapes segmentPositions[i] together with SEGMENT_OFFSETS[i] and
        // SEGMENT_DELAYS[i].
        interpolators =
                new Interpolator[]{
                        InterpolatorLoader.load(context, (InterpolatorIds.line1_head)),
                        InterpolatorLoader.load(context, (InterpolatorIds.line1_tail)),
                        InterpolatorLoader.load(context, (InterpolatorIds.line2_head)),
                        InterpolatorLoader.load(context, (InterpolatorIds.line2_tail))

                };
    }

    /**
     * Lets the ObjectAnimator send each animated value through setAnimationFraction, which
     * recomputes the segments and redraws.
     */
    public static final Property<LinearIndeterminateDelegate, Float> fractionProperty =
            new Property<LinearIndeterminateDelegate, Float>(Float.class, "animationFraction") {
                @Override
                public Float get(LinearIndeterminateDelegate object) {
                    return object.getFraction();
                }

                @Override
                public void set(LinearIndeterminateDelegate object, Float value) {
                    object.setAnimationFraction(value);
                }
            };

    /**
     * Index into spec.indicatorColors. It is advanced on each loop repeat and wraps around at the
     * number of colors.
     */
    public int currentSegment = 0;
    public float fraction;
    public final IndicatorSpec spec;
    public ObjectAnimator animator;
    /**
     * Set by the repeat listener so that the color change happens in the next setAnimationFraction
     * call rather than inside the listener.
     */
    public boolean colorsDirty;
    public DrawableAnimationCallback animationCallback = null;
    /**
     * Set only when an end is requested while visible. The end listener checks it so that cancels
     * do not notify the callback.
     */
    public boolean endRequested;


    @Override
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void reset() {
        resetColors();
    }

    @Override
    public void setAnimationCallback(@NonNull DrawableAnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    @Override
    public void endAnimation() {
        // A visible drawable lets its current loop run to the end; a hidden one is cancelled at
        // once.
        if (drawable.isVisible()) {
            endRequested = true;

            // Immediately sets the animation repeat count to 0, so it can finish in the current loop.
            animator.setRepeatCount(0);
        } else {
            cancelAnimation();
        }
    }

    @Override
    public void startAnimation() {
        // createAnimator builds the animator only on the first start; later starts reuse it.
        createAnimator();
        // Every start goes back to the first color, even when the animator is reused.
        resetColors();

        animator.start();
    }

    @Override
    public void clearAnimationCallback() {
        animationCallback = null;
    }

    public void resetColors() {
        currentSegment = 0;
        // The first color is blended with the drawable's current alpha and used for both segment
        // colors.
        int color = ColorBlend.withAlpha(spec.indicatorColors[currentSegment], drawable.getAlpha());
        segmentColors[0] = color;
        segmentColors[1] = color;
    }


    /**
     * Set the animation fraction. This is used by animator.
     */
    public void setAnimationFraction(float fraction) {
        this.fraction = fraction;
        // Converts the fraction to milliseconds within the loop. For example, 0.5 gives 900 ms;
        // the int cast truncates any fraction of a millisecond.
        updateSegmentValues((int) (fraction * TOTAL_DURATION_IN_MS));
        applyColorsIfDirty();

        // Requests a redraw so the new positions and colors are drawn.
        drawable.invalidateSelf();
    }

    /**
     * Creates the animator which should update the delegate on animation update.
     */
    private void createAnimator() {
        if (animator == null) {
            animator = (ObjectAnimator.ofFloat(this, fractionProperty, 0f, 1f));

            animator.setDuration(TOTAL_DURATION_IN_MS);
            // A null interpolator gives linear timing, so the play time grows evenly and only the
            // per-segment interpolators shape the motion.
            animator.setInterpolator(null);
            animator.setRepeatCount(ValueAnimator.INFINITE);

            animator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Only ends requested through endAnimation reach the callback.
                            // Restoring INFINITE lets a later start loop again.
                            if (endRequested) {

                                // Resets the repeat count so it can continuously animate until it manually
                                // stops.
                                animator.setRepeatCount(ValueAnimator.INFINITE);
                                animationCallback.onAnimationEnd(drawable);
                                endRequested = false;
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            super.onAnimationRepeat(animation);
                            // Cycles through the colors. With 3 colors the index goes 0, 1, 2, 0.
                            currentSegment = (currentSegment + 1) % spec.indicatorColors.length;
                            colorsDirty = true;
                        }
                    });
        }
    }

    private void applyColorsIfDirty() {
        if (colorsDirty) {
            // Both segments get the same color, blended with the drawable's alpha at this frame.
            Arrays.fill(
                    segmentColors,
                    ColorBlend.withAlpha(spec.indicatorColors[currentSegment], drawable.getAlpha()));
            colorsDirty = false;
        }
    }

    /**
     * Updates the segment positions for the given play time of the animation.
     */
    private void updateSegmentValues(int playTime) {

        for (int i = 0; i < NUM_ANIMATOR_INTERPOLATORS; i++) {
            // Position of segment i, derived from the play time and that segment's offset and
            // delay.
            float currentSegmentPosition = getFractionInRange(
                    playTime,
                    SEGMENT_OFFSETS[i],
                    SEGMENT_DELAYS[i]);

            float segmentPosition = interpolators[i].getInterpolation(currentSegmentPosition);

            // Clamps the interpolated value to 0..1, since an interpolator may return values
            // outside that range.
            segmentPositions[i] = Math.max(0, Math.min(1, segmentPosition));
        }
    }

    private float getFraction() {
        return fraction;
    }


}
