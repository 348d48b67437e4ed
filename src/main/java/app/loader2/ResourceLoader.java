/*
 * Base loader that holds the last fetched value and its error state. tryLoad calls the subclass
 * fetch, keeps a non-null result, and releases loadedSignal after every attempt. A thread waiting
 * on the signal therefore wakes on failure too and must check getStatus or getErrorCode.
 * Subclasses report failures through setError and signal them by returning null.
 */
package app.loader2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.Semaphore;

public abstract class ResourceLoader<K, T> implements Loader<K, T> {
    public final String key;
    public final String tag;
    public final boolean cacheable;
    /**
     * Never null: the constructor creates it and setLoadedSignal ignores null.
     */
    public Semaphore loadedSignal;

    public int errorCode;
    public String errorMessage;
    public int status;
    public T value;

    public ResourceLoader(String key, String tag, boolean cacheable) {
        this.key = key;
        this.tag = tag;

        this.loadedSignal = new Semaphore(0);
        this.cacheable = cacheable;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public Semaphore getLoadedSignal() {
        return loadedSignal;
    }

    @Override
    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean tryLoad(@NonNull Context context, K key) {
        T result = fetch(context, key);
        boolean success = false;
        if (result != null) {
            // A failed attempt leaves the previous value in place.
            this.value = result;
            success = true;
        }

        Semaphore semaphore = this.loadedSignal;
        if (semaphore != null) {
            semaphore.release();
        }

        return success;
    }

    @Override
    public void setLoadedSignal(Semaphore semaphore) {
        if (semaphore != null) {
            this.loadedSignal = semaphore;
        }
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int getStatus() {
        return status;
    }


    public void setError(int status, int code, String message) {
        // These fields keep their values until the next setError call; a successful load does not
        // reset them.
        this.status = status;
        this.errorCode = code;
        this.errorMessage = message;
    }

    public abstract T fetch(@NonNull Context context, K key);
}
