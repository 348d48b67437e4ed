package glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps a list of items and remembers which of them have already been handed out.
 */
public
class ItemHistory<T> {
    /**
     * Holds the items already returned by takeUnseenAfter. Only reset clears it here.
     */
    public HashSet<T> seen = new HashSet<>();

    public ArrayList<T> itemList = new ArrayList<>();

    /**
     * Add a bunch of items
     */
    public
    void addAll(List<T> list) {
        itemList.addAll(list);
    }

    /**
     * Read a bunch of items. This allows the user to read contiguous blocks of items
     *
     * @param after
     *  the item in the list to start from; it and up to four items following it are looked at.
     *  Returns empty if there are no more items
     */
    public
    ArrayList<T> takeUnseenAfter(T after) {
        if (itemList.isEmpty()) {
            return new ArrayList<>();
        }

        // indexOf finds the first occurrence, so with duplicates the window starts at the earliest
        // one.
        int nextSet = itemList.indexOf(after);
        // Counts the items after the given one. With size 10 and index 3, tail is 6, so indexes 3
        // to 7 are looked at.
        int tail = itemList.size() - 1 - nextSet;

        ArrayList<T> list = new ArrayList<>();
        // When the given item is last, tail is 0 and nothing is returned, not even that item.
        if (nextSet >= 0 && tail > 0) {
            int maxGroup = (4); // at most this many items past the given one
            final int unseenCount = Math.min(maxGroup, tail);

            // starts at the given item itself
            for (int ii = 0; ii <= unseenCount; ii++) {
                T itemAfter = itemList.get(nextSet + ii);

                // Items already seen are skipped, so the result can be shorter than the window.
                if (!seen.contains(itemAfter)) {
                    list.add(itemAfter);
                    seen.add(itemAfter);
                }
            }
        }
        return list;
    }

    /**
     * Reset this with a new set of items
     */
    public
    void reset(List<T> newItems) {
        // Clearing seen lets items returned before be handed out again.
        itemList.clear();
        seen.clear();
        addAll(newItems);
    }
}
