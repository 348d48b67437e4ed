package app.store;

/**
 * A parameter that says whether its answer may come from the local cache first.
 */
public interface CacheFlagged {
    boolean isEnabled();
}
