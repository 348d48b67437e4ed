/*
 * Contract for a value target: identity by tag, key and version, plus delivery of results and
 * errors.
 */
package app.loader2;

public interface Loadable<T> {
    String getTag();

    String getKey();

    int getVersion();

    void update(T result);

    void reportError(int errorType, int errorCode, String errorMessage);
}
