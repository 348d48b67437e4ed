package app.banner

import app.resources2.TabResources

/**
 * One tab of the manga home: place, id, title, the page type it shows ([fragType]) and its colours
 * before and after the page scrolls.
 */
class TabData(
    val index: Int,
    val id: String,
    val title: String,
    val fragType: Int,
    val bgColor: Int,
    val textColor: Int,
    val scrollBgColor: Int,
    val scrollTextColor: Int,
    val enabled: Boolean = true,
    val icon: Int = TabResources.defaultIcon
) {
    /** The names the main content pages read the tab under. */
    fun title(): String = title

    val normalIndicatorColor: Int
        get() = textColor

    val normalBackgroundColor: Int
        get() = bgColor

    val selectedIndicatorColor: Int
        get() = scrollTextColor

    val selectedBackgroundColor: Int
        get() = scrollBgColor

    val hasIcon: Boolean
        get() = icon != TabResources.defaultIcon

    val iconResId: Int
        get() = icon
}
