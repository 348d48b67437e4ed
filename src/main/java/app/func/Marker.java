package app.func;

/**
 * 标记接口，无任何行为定义
 */
public interface Marker<T> {}
