package app.refresh.api;

/** Told about the scrolling content that the refresh layout wraps. */
public interface ContentListener {
}
