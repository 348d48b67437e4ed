package app.store;

import android.content.Context;

import androidx.annotation.NonNull;

import app.loader2.ResourceLoader;

/**
 * A cache-first loader: with no parameter it answers onUnavailable; when the parameter's
 * CacheFlagged flag is set it answers from the local cache if that holds a value; otherwise it
 * asks the server and keeps what came back in the cache.
 */
public abstract class BaseStore<K, T> extends ResourceLoader<K, T> {

    public BaseStore(String key, String tag, boolean cacheable) {
        super(key, tag, cacheable);
    }

    @Override
    public T fetch(@NonNull Context context, K param) {
        if (param == null) {
            return onUnavailable(context);
        }
        if (param instanceof CacheFlagged && ((CacheFlagged) param).isEnabled()) {
            T cached = loadFromCache(context, param);
            if (cached != null) {
                return cached;
            }
        }
        T remote = fetchRemote(param);
        if (remote != null) {
            saveToCache(context, param, remote);
        }
        return remote;
    }

    public abstract T loadFromCache(@NonNull Context context, @NonNull K param);

    public abstract T onUnavailable(@NonNull Context context);

    public abstract T fetchRemote(@NonNull K param);

    public abstract void saveToCache(@NonNull Context context, @NonNull K param, T value);

    public void reportError(int status, int code, String message) {
        setError(status, code, message);
    }

    public String getName() {
        return getKey();
    }
}
