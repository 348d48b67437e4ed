package app.records

/** A row of the unlocked-comics list; a free comic shows a label instead of [count]. */
data class ComicPurchaseItem(
    val contentId: String,
    val title: String?,
    val coverUrl: String?,
    val isFree: Boolean,
    val count: Int
)
