/*
 * Carries a full generic Type at runtime, built on Gson's internal type utilities. The type is
 * canonicalized once, and its raw class and hash code are derived from it at construction.
 * Equality compares the canonical types, so two tokens for the same type match however they were
 * created.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int cachedHash;

    /**
     * Used through an anonymous subclass such as new TypeToken<List<String>>() {}, whose type
     * argument List<String> becomes the type and List the raw type.
     */
    @SuppressWarnings("unchecked")
    public TypeToken() {
        this.type = resolveSuperclassType(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.cachedHash = this.type.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    public static <T> TypeToken<T> fromClass(Class<T> type) {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<>(type);
    }

    public static Type resolveSuperclassType(Class<?> subClass) {
        Type superClass = subClass.getGenericSuperclass();
        // A plain Class superclass means no type argument was given, as with a direct new
        // TypeToken<String>(), whose superclass is Object.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    /**
     * The hash was computed once from the canonical type, which keeps it consistent with equals.
     */
    @Override
    public final int hashCode() {
        return cachedHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
