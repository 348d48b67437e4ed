package app.model

import android.graphics.Color

/**
 * One row of the Me tab's menu: its type (what a tap does, also the key of its red dot), icon,
 * title, an optional label with its colour, and the trailing arrow icon.
 */
class MeMenuItem(
    val type: Int,
    val iconRes: Int,
    val title: String,
    val tagText: String?,
    private val labelColor: Int,
    val trailingIconRes: Int,
) {
    val id: Int get() = type

    /** The label's colour where one is given, else plain white. */
    val titleColor: Int get() = if (labelColor != 0) labelColor else Color.WHITE
}
