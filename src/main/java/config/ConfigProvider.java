package config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loads a string table (read as an {@link AppConfig}) from an asset by name.
 */
public class ConfigProvider {

    private static final ConfigProvider instance = new ConfigProvider();

    public static ConfigProvider getInstance() {
        return instance;
    }

    /**
     * The table assets are not shipped and none is decoded, so no table is found: always null,
     * and every lookup of the caller yields "".
     */
    @Nullable
    public AppConfig load(@NonNull Context context, String assetName) {
        return null;
    }
}
