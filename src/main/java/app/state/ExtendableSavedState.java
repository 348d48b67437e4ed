/*
 * Saved view state that carries, besides the parent's state, a map from string keys to Bundles.
 * writeToParcel and the Parcel constructor must agree on one layout: parent state, entry count,
 * key array, then the Bundle array in the same index order.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    /**
     * A ClassLoaderCreator lets the framework pass the loader used to restore the parent state;
     * the plain createFromParcel passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new ClassLoaderCreator<ExtendableSavedState>() {
                @NonNull
                @Override
                public ExtendableSavedState createFromParcel(@NonNull Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @NonNull
                @Override
                public ExtendableSavedState createFromParcel(@NonNull Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @NonNull
                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };
    @NonNull
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(@NonNull Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count is read first because readStringArray and readTypedArray fill arrays that must
        // already have the written length; a count of 0 gives an empty map.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        source.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            // Keys and bundles pair up by index, so key 2 gets bundle 2, exactly as written.
            states.put(keys[i], bundles[i]);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Shows the identity hash in hex rather than hashCode, followed by the map contents.
        return
                "ExtendableSavedState{" +
                        Integer.toHexString(System.identityHashCode(this))
                        + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        super.writeToParcel(out, flags);
        final int size = states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        // SimpleArrayMap index order sets the order of both arrays, which keeps each key beside
        // its Bundle.
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }
}
