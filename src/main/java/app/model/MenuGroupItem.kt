package app.model

/**
 * One row of the help menu tree: a group (type 1) with its questions (type 2). The id is the
 * question number that the answer page is opened with; the title is the question's text.
 */
class MenuGroupItem(
    val question: Int,
    val title: String,
    val type: Int,
    val children: MutableList<MenuGroupItem>,
    var isExpanded: Boolean = false,
) {
    /** The row layout: a group or a child row. */
    val viewType: Int get() = type

    /** The text handed to the answer page with the question number. */
    val answer: String get() = title
}
