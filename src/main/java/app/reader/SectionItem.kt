package app.reader

import android.graphics.Rect

/** The mosaic areas of one page, in the page's own pixels, under the page's [title]. */
class SectionItem(val title: String, val areas: List<Rect>)
