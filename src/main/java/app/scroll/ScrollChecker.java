/*
 * Answers horizontal scroll questions for a touch point by walking the view tree. Each check tests
 * the view itself first, then follows the topmost child under the point, shifting the point into
 * that child's coordinates. The two instance methods apply this to the touchPoint and fallback
 * state held by BaseScrollChecker.
 */
package app.scroll;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.boundary.BaseScrollChecker;
import app.view.ViewCompatHelper;

public class ScrollChecker extends BaseScrollChecker {

    public static boolean canScrollForward(@NonNull View v) {
        return v.canScrollHorizontally(1);
    }

    public static boolean canScrollBack(@NonNull View v) {
        return v.canScrollHorizontally(-1);
    }

    public static boolean canScrollAtPoint(@NonNull View view,
                                           PointF point, boolean flag) {
        // A visible view that can still scroll toward the positive end stops the search at once
        // with false.
        if (canScrollForward(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Leaves, a missing point, or a view that ViewCompatHelper says skips its children end
        // here: the result is true when flag is set, otherwise whether the view can scroll back.
        if (!(view instanceof ViewGroup) || point == null
                || ViewCompatHelper.skipsChildren(view)) {
            return flag || canScrollBack(view);
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int count = viewGroup.getChildCount();
        PointF cordPoint = new PointF();
        // Only the first matching child, counting down from the last (topmost) one, is followed.
        for (int i = count; i > 0; i--) {
            View child = viewGroup.getChildAt(i - 1);
            if (!ViewCompatHelper.isTouchInChild(viewGroup, child, point.x, point.y,
                    cordPoint))
                continue;
            // A child tagged "fixed" ends the check with false, without looking inside it.
            if ("fixed".equals(child.getTag()))
                return false;
            // The point is shifted by the offset that isTouchInChild wrote into cordPoint, then
            // shifted back, so the caller's PointF, the same object throughout, ends unchanged.
            point.offset(cordPoint.x, cordPoint.y);
            boolean res = canScrollAtPoint(child, point, flag);
            point.offset(-cordPoint.x, -cordPoint.y);
            return res;
        }
        return flag || canScrollBack(view);
    }

    public static boolean canScrollBackAtPoint(@NonNull View view,
                                               PointF point) {
        // Mirrors canScrollAtPoint for the negative direction, without the flag or the
        // skipsChildren test; leaves and containers with no hit child give true.
        if (canScrollBack(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Only containers with a touch point are searched further
        if (!(view instanceof ViewGroup) || point == null) {
            return true;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int count = viewGroup.getChildCount();
        PointF cordPoint = new PointF();
        for (int i = count; i > 0; i--) {
            View child = viewGroup.getChildAt(i - 1);
            if (!ViewCompatHelper.isTouchInChild(
                    viewGroup, child, point.x, point.y, cordPoint))
                continue;
            if ("fixed".equals(child.getTag()))
                return false;
            point.offset(cordPoint.x, cordPoint.y);
            boolean res = canScrollBackAtPoint(child, point);
            point.offset(-cordPoint.x, -cordPoint.y);
            return res;
        }
        return true;
    }

    @Override
    public boolean canPullFromEnd(View view) {
        return canScrollAtPoint(view, touchPoint, fallback);
    }

    @Override
    public boolean canPullFromStart(View view) {
        return canScrollBackAtPoint(view, touchPoint);
    }
}
