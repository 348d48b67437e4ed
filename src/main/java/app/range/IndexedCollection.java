package app.range;

/**
 * 定义带索引集合
 *
 */
public interface IndexedCollection<T> {

    /**
     * 返回集合大小
     */
    int size();

    /**
     * 返回指定位置元素
     */
    T getItem(int position);
}
