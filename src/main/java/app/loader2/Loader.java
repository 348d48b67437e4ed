/*
 * Contract of a keyed loader: tryLoad runs one load and reports success. The value and error
 * details are read afterwards, and the loaded signal lets other threads wait for an attempt.
 */
package app.loader2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.Semaphore;

public interface Loader<K, T> {
    String getTag();

    T getValue();

    int getErrorCode();

    String getErrorMessage();

    int getStatus();

    Semaphore getLoadedSignal();

    void setLoadedSignal(Semaphore loadedSignal);

    boolean isCacheable();

    String getKey();

    boolean tryLoad(@NonNull Context context, K key);
}
