package app.common;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.core.Logger;
import app.db.manager.DatabaseConfig;
import config.AppConfig;
import config.ConfigProvider;

/**
 * Holds the two string tables of the loaders (loader keys and log formats). The table assets are
 * not shipped, so both stay null and every text is "". The host records and favourite indexes
 * that the loaders keep are told apart by content type.
 */
public class AppResources {

    public static AppConfig firstTable;
    public static AppConfig secondTable;

    public static void init(@NonNull Context context, String firstAsset, String secondAsset) {
        firstTable = ConfigProvider.getInstance().load(context, firstAsset);
        secondTable = ConfigProvider.getInstance().load(context, secondAsset);
    }

    /** The entry at index in the first table, else in the second; "" when neither holds it. */
    @NonNull
    public static String getString(int index) {
        String text = firstTable == null ? "" : firstTable.getString(index);
        return text.isEmpty() && secondTable != null ? secondTable.getString(index) : text;
    }

    public static Logger getLogger() {
        return LogFacade.getDefaultLogger();
    }

    /** The host record of the video home. */
    public static String getHostType() {
        return DatabaseConfig.getVideoType();
    }

    public static String getHostLabel() {
        return DatabaseConfig.getVideoType();
    }

    /** The host record of the gallery home. */
    public static String getHostName() {
        return DatabaseConfig.getGalleryType();
    }

    public static String getLabel() {
        return DatabaseConfig.getGalleryType();
    }

    public static String getComicFavorUrl() {
        return DatabaseConfig.getComicType();
    }

    public static String getGalleryFavorUrl() {
        return DatabaseConfig.getGalleryType();
    }

    public static String getNovelFavorUrl() {
        return DatabaseConfig.getNovelType();
    }
}
