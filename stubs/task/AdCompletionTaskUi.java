// Stand-in for the task centre's rewarded-ad step: the ad SDK behind it can't be had here, so no
// ad is ever shown and every ad counts as not watched; no ad task is completed.
package task;

import android.app.Activity;

public class AdCompletionTaskUi {

    /** The task centre is back from the ad: it was not watched, so nothing is rewarded. */
    public boolean handle(Activity activity) {
        return false;
    }
}
