package category

import android.app.Activity

/** What a main content page does with its categories: the picker and going back to the default. */
interface CategoryManager {
    fun showPicker(activity: Activity, currentCategoryId: Int)

    fun reset(activity: Activity)

    /** No picker of its own: the page's category panel lists the categories; -1 is "all". */
    object Default : CategoryManager {
        fun defaultId(): Int = -1

        override fun showPicker(activity: Activity, currentCategoryId: Int) {}

        override fun reset(activity: Activity) {}
    }
}
