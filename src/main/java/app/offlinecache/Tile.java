/*
 * Plain data holder for one manifest tile: its index, key, level and a bounding rectangle, all set
 * by Manifest.parse.
 */
package app.offlinecache;

public class Tile {
    public Bounds bounds;
    public String key;
    public int level;
    public int index;

    public Tile() {
    }

    public int getIndex() {
        return index;
    }

    public Bounds getBounds() {
        return bounds;
    }

    public String getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Four integer edges read from the tile's bounds object. An edge absent from the JSON stays 0.
     */
    public static class Bounds {

        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
