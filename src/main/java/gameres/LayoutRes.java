package gameres;

import app.R;

/** The game list's row layout. */
public final class LayoutRes {
    public static final int item_game = R.layout.item_game;

    private LayoutRes() {}
}
