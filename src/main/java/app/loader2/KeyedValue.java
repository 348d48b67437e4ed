/*
 * LoadableValue that also carries an extra payload of type K and forwards each changed value to
 * onSuccess, which does nothing unless overridden.
 */
package app.loader2;

public abstract class KeyedValue<K, T> extends LoadableValue<T> implements ExtraHolder<K> {
    public K extra;

    public KeyedValue(String key, String tag, int version, K extra) {
        super(key, tag, version);
        this.extra = extra;
    }

    @Override
    public void setExtra(K extra) {
        this.extra = extra;
    }

    @Override
    public K getExtra() {
        return extra;
    }

    @Override
    public void onValueChanged(T value) {
        // Reached only for values that differ from the previous one.
        onSuccess(value);
    }

    /** Receives each new value; the requests override it. */
    public void onSuccess(T value) {
    }
}
