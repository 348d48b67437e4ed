package app.func;

/**
 * 接受一个输入参数，返回一个结果
 * @param <T> 输入类型
 * @param <R> 结果类型
 */
public interface Function<T, R>{

    /**
     * Maps the input to a result of type R.
     */
    R apply(T input);
}
