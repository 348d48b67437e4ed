package app.refresh.api;

/** A part that the refresh layout moves with the pull: a header or a footer. */
public interface RefreshComponent {
}
