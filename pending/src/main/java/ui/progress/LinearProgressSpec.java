/*
 * Reads the linear indicator's animation type and direction from styled attributes, on top of the
 * settings shared by all indicators, and then checks that the combination is allowed. The two
 * shorter constructors fill in the default style attribute and the default style resource. The
 * full constructor lets the base class read its attributes first, so cornerRadius and
 * indicatorColors are already set when validateSpec runs.
 */
package ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import app.resources.AttrIds;
import app.resources.StyleableIds;
import theme.ThemeAttributes;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LinearProgressSpec extends IndicatorSpec {
    // Which animation should be used.
    public int indeterminateAnimationType;
    // Which write direction should be used.
    public int indicatorDirection;
    // Whether indicator / track is reversed from linear layout direction.
    public boolean isReversed;

    public LinearProgressSpec(
            @NonNull Context context, AttributeSet attrs) {
        this(context, attrs, (AttrIds.linearProgressIndicatorStyle));
    }

    public LinearProgressSpec(
            @NonNull Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, LinearProgressIndicator.DEF_STYLE_RES);
    }

    public LinearProgressSpec(
            @NonNull Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Reads these two attributes with the linearProgressIndicatorStyle attribute and the
        // default style resource.
        TypedArray a =
                ThemeAttributes.obtainStyledAttributes(
                        context,
                        attrs,
                        (StyleableIds.LinearProgressIndicator),
                        (AttrIds.linearProgressIndicatorStyle),
                        LinearProgressIndicator.DEF_STYLE_RES);

        indeterminateAnimationType =
                a.getInt((StyleableIds.LinearProgressIndicator_indeterminateAnimationType), 1);
        indicatorDirection =
                a.getInt((StyleableIds.LinearProgressIndicator_indicatorDirectionLinear), 0);
        // Recycled before validation, which only reads fields that have already been copied out of
        // the array.
        a.recycle();

        validateSpec();
        // Direction value 1 marks a reversed indicator; any other value keeps the layout
        // direction.
        isReversed = indicatorDirection == 1;
    }

    @Override
    public void validateSpec() {
        // Only animation type 0 has limits: square corners and at least three colors. Every other
        // type passes without checks.
        if (indeterminateAnimationType == 0) {
            if (cornerRadius > 0) {
                throw new IllegalArgumentException(
                        "Rounded corners are not supported in" + " contiguous" + " indeterminate animation.");
            }
            if (indicatorColors.length < 3) {
                throw new IllegalArgumentException(
                        "Contiguous" + " indeterminate animation must be used with 3 or more indicator colors.");
            }
        }
    }
}
