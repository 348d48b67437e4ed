package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.core.LogFacade;

/**
 * Reads the plain fields (text, numbers, flags) of the beans whose wire keys are not in this tree:
 * each public field is read under its own name. As in the other beans, a missing or null key
 * leaves the field as it was and a value of the wrong type is logged and skipped.
 */
public final class JsonFields {
    private JsonFields() {
    }

    public static void read(@NonNull Object target, @NonNull JSONObject json) {
        for (Field field : target.getClass().getFields()) {
            int modifiers = field.getModifiers();
            String name = field.getName();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || Modifier.isFinal(modifiers)
                    || !json.has(name) || json.isNull(name)) {
                continue;
            }
            try {
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(target, json.getString(name));
                } else if (type == int.class) {
                    field.setInt(target, json.getInt(name));
                } else if (type == long.class) {
                    field.setLong(target, json.getLong(name));
                } else if (type == boolean.class) {
                    field.setBoolean(target, json.getBoolean(name));
                } else if (type == double.class) {
                    field.setDouble(target, json.getDouble(name));
                }
            } catch (Exception e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }
}
