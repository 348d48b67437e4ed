package app.func;

/**
 * 接收一个输入参数，无返回值
 * @param <T> 输入类型
 */
public interface Consumer<T> {

    /**
     * Takes the input for its side effect only. Nothing is returned.
     */
    void accept(T input);
}
