/*
 * Holds the latest loaded value and lets threads wait for the next update. update stores a result
 * only when it differs by Objects.equals and then calls onValueChanged. It then wakes a waiter on
 * loadedSignal, which starts with no permits, so await and tryAwait block until an update arrives
 * after they begin waiting.
 */
package app.loader2;

import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public abstract class LoadableValue<T> implements Loadable<T> {
    public T value;
    public final String tag;
    public final String key;
    public final int version;
    public final Semaphore loadedSignal;

    public LoadableValue(String key, String tag, int version) {
        this.key = key;
        this.tag = tag;
        this.version = version;
        this.loadedSignal = new Semaphore(0);
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    @Override
    public void update(T result) {
        if (!valuesEqual(this.value, result)) {
            this.value = result;
            onValueChanged(result);
        }
        // A permit is released only while a thread is queued, so updates with no waiter are not
        // banked; e.g. an update followed by await still blocks until the next update. Unchanged
        // results wake the waiter too.
        if (this.loadedSignal.getQueueLength() > 0) {
            this.loadedSignal.release();
        }
    }

    public boolean valuesEqual(T old, T next) {
        return Objects.equals(old, next);
    }


    public abstract void onValueChanged(T value);

    public T getValue() {
        return value;
    }

    public void await() {
        try {
            this.loadedSignal.acquire();
        } catch (Throwable throwable) {
            // An InterruptedException from acquire is rethrown unchecked, so callers get it
            // without a throws clause.
            throw sneakyThrow(throwable);
        }

    }

    public boolean tryAwait(long timeout, TimeUnit unit) {
        boolean complete;
        try {
            complete = loadedSignal.tryAcquire(timeout, unit);
        } catch (InterruptedException ex) {
            LogHolder.getLogger().e(ex,"");
            // An interrupt is logged and reported like a timeout, as false.
            complete = false;
        }

        return complete;
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
