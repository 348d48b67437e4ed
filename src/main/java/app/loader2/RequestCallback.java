package app.loader2;

/**
 * What TaskScheduler hands a LoadCallback request when it runs it.
 */
public interface RequestCallback {
}
