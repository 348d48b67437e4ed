/*
 * Holds a single int constant, targetId, in the scroll package.
 */
package app.scroll;

public final class ResourceIds {
    public static final int targetId = 2131232021;
}
