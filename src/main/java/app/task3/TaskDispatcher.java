package app.task3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.loader2.ExtraHolder;
import app.loader2.Loadable;
import app.loader2.LoadableValue;
import app.loader2.Loader;

/**
 * Runs the loader registered under a listener's tag with the listener's extra (its parameters) and
 * hands the listener the value or the error, once. Version 2 listeners hear back on the main
 * thread, the others on a pool thread. An error, like a value, wakes a thread waiting in
 * LoadableValue.await/tryAwait once the listener has heard it.
 */
public class TaskDispatcher {
    private static final TaskDispatcher instance = new TaskDispatcher();

    private final Map<String, Loader<?, ?>> services = new ConcurrentHashMap<>();
    private final Map<Loader<?, ?>, Object> loadedExtras = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private Context context;

    public static TaskDispatcher getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** A second loader with the same tag replaces the first. */
    public void registerService(Loader<?, ?> loader) {
        services.put(loader.getTag(), loader);
    }

    public void unregisterService(Loader<?, ?> loader) {
        services.remove(loader.getTag(), loader);
        loadedExtras.remove(loader);
    }

    /**
     * Loads for the listener; unless clean is set, a value already loaded for equal parameters is
     * handed out again without a new load.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerAction(Loadable<?> listener, boolean clean) {
        Loader loader = services.get(listener.getTag());
        Object extra = ((ExtraHolder<?>) listener).getExtra();
        executor.execute(() -> {
            if (loader == null) {
                fail(listener, 1, 4, null);
                return;
            }
            synchronized (loader) {
                boolean cached = !clean && loader.getValue() != null && loadedExtras.containsKey(loader)
                        && Objects.equals(loadedExtras.get(loader), extra);
                if (cached || loader.tryLoad(context, extra)) {
                    if (extra != null) {
                        loadedExtras.put(loader, extra);
                    } else {
                        loadedExtras.remove(loader);
                    }
                    Object value = loader.getValue();
                    deliver(listener, () -> ((Loadable) listener).update(value));
                } else {
                    loadedExtras.remove(loader);
                    int status = loader.getStatus();
                    int code = loader.getErrorCode();
                    String message = loader.getErrorMessage();
                    fail(listener, status, code, message);
                }
            }
        });
    }

    private void fail(Loadable<?> listener, int status, int code, String message) {
        deliver(listener, () -> {
            listener.reportError(status, code, message);
            // As LoadableValue.update does: a permit only while a thread waits.
            if (listener instanceof LoadableValue && ((LoadableValue<?>) listener).loadedSignal.getQueueLength() > 0) {
                ((LoadableValue<?>) listener).loadedSignal.release();
            }
        });
    }

    private void deliver(Loadable<?> listener, Runnable delivery) {
        if (listener.getVersion() == 2) {
            new Handler(Looper.getMainLooper()).post(delivery);
        } else {
            delivery.run();
        }
    }
}
