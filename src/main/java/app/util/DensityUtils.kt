package app.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** dp to pixels, and the screen size. */
object DensityUtils {
    private var metricsSource: Context? = null

    /** Keeps the application context, from which screenWidth and screenHeight are read. */
    @JvmStatic
    fun init(context: Context) {
        metricsSource = context.applicationContext
    }

    /** Whole pixels, as view offsets take them. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun screenWidth(): Int = resources().displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = resources().displayMetrics.heightPixels

    private fun resources(): Resources = metricsSource?.resources ?: Resources.getSystem()
}
