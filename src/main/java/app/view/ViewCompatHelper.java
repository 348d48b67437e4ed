package app.view;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import androidx.core.view.NestedScrollingChild;

/** View checks that the scroll helpers share. */
public final class ViewCompatHelper {
    private ViewCompatHelper() {}

    public static void scrollListBy(AbsListView list, int y) {
        list.scrollListBy(y);
    }

    /** True for views that scroll their own content, whose children are not searched. */
    public static boolean skipsChildren(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    /**
     * Whether the point (in the parent's coordinates) lies on a visible child; outOffset gets what
     * to add to the point to have it in the child's coordinates.
     */
    public static boolean isTouchInChild(ViewGroup parent, View child, float x, float y, PointF outOffset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float dx = parent.getScrollX() - child.getLeft();
        float dy = parent.getScrollY() - child.getTop();
        float cx = x + dx;
        float cy = y + dy;
        boolean inside = cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight();
        if (inside && outOffset != null) {
            outOffset.set(dx, dy);
        }
        return inside;
    }
}
