package bean

/** A tag of a video. [count] is what the tag search asks the server for: the tag's id. */
class TagItem(val id: Int, val tagName: String, val type: Int) {
    val count: Int
        get() = id
}
