package resources;

import android.content.Context;

import androidx.annotation.NonNull;

import config.AppConfig;
import config.ConfigProvider;

/**
 * Holds the two string tables of the loaders (loader keys and log formats). The table assets are
 * not shipped, so both stay null.
 */
public class AppResources {

    public static AppConfig firstTable;
    public static AppConfig secondTable;

    public static void init(@NonNull Context context, String firstAsset, String secondAsset) {
        firstTable = ConfigProvider.getInstance().load(context, firstAsset);
        secondTable = ConfigProvider.getInstance().load(context, secondAsset);
    }
}
