package app.model

/**
 * One row of the settings list: its type (what a tap opens), title, subtitle, icon, the switch
 * state and the view type (1 a text row, 2 a switch row).
 */
class SettingItem(
    val type: Int,
    val title: String,
    var subtitle: String?,
    val iconRes: Int,
    val checked: Boolean = false,
    val viewType: Int = 1,
)
