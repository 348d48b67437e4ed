package app.refresh.style;

/** How a header or footer moves while the content is pulled. */
public class SpinnerStyle {
}
