/*
 * Callback interface with a single completion hook receiving a RequestCallback.
 */
package app.loader2;

public interface LoadCallback<T> {
    void onComplete(RequestCallback callback);
}
