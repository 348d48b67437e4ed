package resources2;

import app.R;

/** The label of the book detail's favourite button, for a favourite book and for any other. */
public final class FavTextRes {
    public static final int favText = R.string.manga_fav;
    public static final int unfavText = R.string.manga_unfav;

    private FavTextRes() {}
}
