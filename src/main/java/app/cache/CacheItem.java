/*
 * Abstract base for cached entries with a level and time; subclasses supply key and refresh.
 */
package app.cache;

public abstract class CacheItem {

    public final int level;
    public final long time;

    public CacheItem(int level, long time) {
        this.time = time;
        this.level = level;
    }

    public abstract boolean refresh();
    public abstract String key();
}
