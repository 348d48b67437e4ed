package app.manga.model

/**
 * One choice of a category filter group: its place, its id ([type]; -99999999 is "all"), name and
 * the group's id.
 */
class MangaQueryItem(val index: Int, val type: Int, val name: String?, val sectionId: Int)
