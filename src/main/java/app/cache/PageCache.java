/*
 * Gathers CacheItem instances in shared static state and hands each batch to a new background
 * thread that refreshes the items oldest first. put records an item under lock and then starts a
 * Flusher. The Flusher's constructor copies and empties the shared map and key list, so later puts
 * fill a fresh batch. The busy flag is set in begin and cleared in finish, and decides whether put
 * applies the throttleMs spacing before starting another flush.
 */
package app.cache;

import android.util.Pair;

import app.log.AppLogger;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PageCache {
    /**
     * Pending items keyed by CacheItem.key(); each pair holds the item's time first and the item
     * second. put and Flusher construction change it only while holding lock.
     */
    public static HashMap<String, Pair<Long, CacheItem>> entries = new HashMap<String, Pair<Long, CacheItem>>();
    /**
     * Order in which pending keys arrived; put removes a key before appending it again, so each
     * key appears at most once.
     */
    public static LinkedList<String> keys = new LinkedList<String>();
    public static final Object lock = new Object();
    public static boolean busy = false;
    public static Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Set to two seconds ahead by put when it has passed, and reset to 0 by finish.
     */
    public static long deadline = 0;
    /**
     * Minimum gap in milliseconds between flush starts while busy is true.
     */
    public static long throttleMs = 15;
    public static long lastRun = 0;

    /**
     * Orders keys by the stored time of their entries, ascending; a key with no entry compares
     * equal to anything, and equal times return 1.
     */
    public static Comparator<String> timeOrder = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Pair<Long, CacheItem> item_a = (Pair<Long, CacheItem>) getEntries().get(a);
            Pair<Long, CacheItem> item_b = (Pair<Long, CacheItem>) getEntries().get(b);
            if (item_a == null || item_b == null) {
                return 0;
            }
            return item_a.first >= item_b.first ? 1 : -1;
        }
    };

    /**
     * Refreshes one batch of items on its own thread, between begin and finish.
     */
    public static class Flusher implements Runnable {
        public HashMap<String, Pair<Long, CacheItem>> entries = new HashMap<>();
        public LinkedList<String> keys = new LinkedList<>();

        // Takes a snapshot of the pending items and empties the given collections.
        public Flusher(HashMap<String, Pair<Long, CacheItem>> entries_, LinkedList<String> keys_) {
            // The copies must come before the clears below, or the batch would be empty; put holds
            // lock around construction, so no put can interleave with this copy-and-clear.
            this.entries.putAll(entries_);
            this.keys.addAll(keys_);

            entries_.clear();
            keys_.clear();
        }

        public final void begin() {
            PageCache.setBusy(true);
        }

        public final void finish() {
            PageCache.setDeadline(0);
            PageCache.setBusy(false);
        }

        @Override
        public void run() {
            begin();

            try {
                final HashMap<String, Pair<Long, CacheItem>> currentEntries = entries;
                LinkedList<String> currentKeys = keys;
                // Sorts by stored time ascending, e.g. times 300, 100, 200 refresh in order 100,
                // 200, 300; every key has an entry because put adds both together.
                Collections.sort(currentKeys, new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        return currentEntries.get(a).first.compareTo(currentEntries.get(b).first);
                    }
                });

                int size = currentKeys.size();
                for (int i = 0; i < size; i++) {
                    String key = currentKeys.get(i);
                    Pair<Long, CacheItem> value = currentEntries.get(key);
                    if (value != null) {
                        CacheItem cacheItem = value.second;
                        // An exception from one refresh is swallowed, so the rest of the batch
                        // still runs.
                        try {
                            cacheItem.refresh();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Throwable destroy) {
                // Anything escaping the loop, such as an error while sorting, is logged and finish
                // still runs afterwards.
                AppLogger.INSTANCE.error(destroy);
            }

            finish();
        }
    }

    public static void put(CacheItem item) {
        String key = item.key();
        synchronized (lock) {
            if (entries.containsKey(key))
                keys.remove(key);

            // A new two-second window opens only once the previous one has passed or finish has
            // reset it to 0.
            if (deadline <= System.currentTimeMillis())
                deadline = System.currentTimeMillis() + 2000;

            keys.addLast(key);
            entries.put(key, new Pair<Long, CacheItem>(item.time, item));
        }

        // busy is read outside lock, as a snapshot of whether a flush is in progress.
        boolean busyWork = busy;
        long now = System.currentTimeMillis();

        // While a flush is running, start another one at most every throttleMs.
        if (busyWork) {
            // Returning leaves the item pending for the flush a later put starts; e.g. with
            // throttleMs 15, a put 10 ms after lastRun returns here.
            if (now - lastRun < throttleMs) {
                return;
            }
            lastRun = System.currentTimeMillis();
            executor = Executors.newSingleThreadExecutor();
            synchronized (lock) {
                new Thread(new Flusher(entries, keys)).start();
            }
        } else {
            lastRun = now;
            synchronized (lock) {
                new Thread(new Flusher(entries, keys)).start();
            }
        }
    }

    public static HashMap getEntries() { return entries; }
    public static Comparator getTimeOrder() { return timeOrder; }
    public static long setDeadline(long time) { return deadline = time; }
    public static boolean setBusy(boolean busy_) { return busy = busy_; }
}
