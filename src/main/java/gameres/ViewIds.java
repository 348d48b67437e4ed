package gameres;

import app.R;

/** View ids of the game list's rows. */
public final class ViewIds {
    public static final int tv_players = R.id.tv_players;
    public static final int tv_access_type = R.id.tv_access_type;
    public static final int tv_game_name = R.id.tv_game_name;
    public static final int tv_sort = R.id.tv_sort;
    public static final int iv_game_icon = R.id.iv_game_icon;

    private ViewIds() {}
}
