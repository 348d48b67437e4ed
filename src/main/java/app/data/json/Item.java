package app.data.json;

import java.util.List;

/**
 * A configured block of the manga home answer; type 1 is a block of games.
 */
public class Item {
    public int type;
    public int order;
    public String name;
    public List<ContentItemData> values;
}
