package resources;

/** Layout ids of the manga reader. */
public final class LayoutIds {
    public static final int activityMangaBookReading = R.layout.activity_manga_book_reading;

    private LayoutIds() {}
}
