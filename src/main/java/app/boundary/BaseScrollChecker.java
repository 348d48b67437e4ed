package app.boundary;

import android.graphics.PointF;
import android.view.View;

/** Decides whether the content at the touch point lets a pull start from its start or its end. */
public abstract class BaseScrollChecker {
    /** Where the touch is, in the content's coordinates; null when not known. */
    public PointF touchPoint;
    /** The answer for an end pull when nothing under the point can scroll. */
    public boolean fallback;

    public abstract boolean canPullFromEnd(View view);

    public abstract boolean canPullFromStart(View view);
}
