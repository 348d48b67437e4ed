package model

/** One banner of a banner strip: its id and image. */
open class BannerData(val itemId: String, val imageUrl: String)
