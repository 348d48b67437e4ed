package app.manga.model

/** One category filter group with its choices. */
class MangaSection(val index: Int, val id: Int, val name: String?, val items: List<MangaQueryItem>)
