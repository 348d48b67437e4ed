package stack;

import android.app.Activity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The open screens, oldest first. Every screen built on the base activity adds itself when it is
 * created and leaves when it is destroyed.
 */
public final class ActivityStack {
    private static final List<Activity> stack = new ArrayList<>();

    /** A live, read-only view of the open screens. */
    public static final List<Activity> activities = Collections.unmodifiableList(stack);

    private ActivityStack() {}

    public static void add(Activity activity) {
        if (!stack.contains(activity)) {
            stack.add(activity);
        }
    }

    public static void remove(Activity activity) {
        stack.remove(activity);
    }

    public static int size() {
        return stack.size();
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    /** A copy, safe to iterate while screens finish. */
    public static List<Activity> getAll() {
        return new ArrayList<>(stack);
    }

    /** The newest open screen, or null when none is open. */
    public static Activity getCurrentActivity() {
        List<Activity> all = getAll();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * Closes every open screen that allows it ({@code shouldAutoFinish}); they leave the stack as
     * they are destroyed.
     */
    public static void clear() {
        for (Activity activity : getAll()) {
            if (!(activity instanceof base.BaseActivity) || ((base.BaseActivity) activity).shouldAutoFinish()) {
                activity.finish();
            }
        }
    }
}
