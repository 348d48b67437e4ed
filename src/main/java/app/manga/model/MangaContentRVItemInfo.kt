package app.manga.model

/** The manga home's name for a manga list cell. */
typealias MangaContentRVItemInfo = bean.MangaContentItem
