/*
 * Holds two integer resource ID constants used by other code.
 */
package app.resources3;

/**
 * 资源 ID 常量
 */
public final class ResIdGroupA {

    public static final int first = 2131034371;
    public static final int second = 2131034527;
}
