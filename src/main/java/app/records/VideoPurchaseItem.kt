package app.records

/** A row of the unlocked-videos list; [type] 0 opens the player, 1 the audio page. */
data class VideoPurchaseItem(
    val contentId: String,
    val title: String?,
    val coverUrl: String?,
    val count: Int,
    val type: Int
)
