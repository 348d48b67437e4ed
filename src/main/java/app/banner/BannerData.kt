package app.banner

/**
 * One banner of the manga home strip: its link, image, type, id, status, image size, name, the
 * book or page it names ([extra]) and the in-app tab it opens ([action]).
 */
class BannerData(
    val link: String,
    val imageUrl: String,
    val type: Int,
    val id: String,
    val status: Int,
    val size: Pair<Int?, Int?>,
    val name: String,
    val extra: String,
    val action: BannerAction
) {
    /** The banner's id, as the banner strips bind it. */
    val itemId: String
        get() = id
}
