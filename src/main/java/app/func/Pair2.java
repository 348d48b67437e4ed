package app.func;

/**
 * 带两个类型参数的标记接口
 * @param <T1> 类型1
 * @param <T2> 类型2
 */
public interface Pair2<T1, T2> {}
