/*
 * Exposes the inclusive integer range start..end as an indexed collection, computing each item
 * instead of storing it.
 */
package app.range;

/**
 * 范围列表
 *
 */
public class RangeList implements IndexedCollection {

    public int start;
    public int end;

    public RangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        // Both bounds count: start 3, end 5 gives size 3.
        return end - start + 1;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index yields 0 rather than throwing; in range 3..5, index 1 yields 4.
        if (index < 0 || index >= size()) {
            return 0;
        } else {
            return start + index;
        }
    }
}
