package app.data.json;

/**
 * A banner of the rank page answer: its image, where a tap goes ([action]) and the book it names.
 */
public class BannerRecord {
    public String id;
    public String name;
    public String url;
    public int type;
    public int status;
    public String bookId;
    public Image image;
    public Action action;

    public static class Image {
        public String path;
        public int width;
        public int height;
    }

    public static class Action {
        public int offset;
        public String tab;
    }
}
