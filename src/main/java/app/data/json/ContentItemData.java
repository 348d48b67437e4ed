package app.data.json;

/**
 * One game of a configured home block: titles, icon, link and cell size.
 */
public class ContentItemData {
    public String id;
    public String title;
    public String subtitle;
    public ContentItem icon;
    public String link;
    public int category;
    public int width;
    public int height;
    public int rank;
}
