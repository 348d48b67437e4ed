package app.refresh.style;

/** The content that a refresh layout holds. */
public interface ContentHost {
}
