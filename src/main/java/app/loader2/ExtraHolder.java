/*
 * Holds an extra payload; CacheManager.evict routes implementers to TaskDispatcher.
 */
package app.loader2;

public interface ExtraHolder<K> {
    void setExtra(K extra);

    K getExtra();
}
