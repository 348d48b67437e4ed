package app.data.json;

import java.util.List;

/**
 * A column of the manga home answer with the comics it shows; type 0 is a column of its own page.
 */
public class ChannelData {
    public long id;
    public String name;
    public int type;
    public int order;
    public List<ContentEntry> contents;
}
