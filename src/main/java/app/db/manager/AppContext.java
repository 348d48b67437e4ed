package app.db.manager;

/**
 * The keys and types that the column converters and the sync tasks share with DatabaseManager.
 * JSON keys are hidden texts: getKey(n) reads DatabaseConfig's table (not shipped, so ""), and the
 * named keys, whose table entries are not known, are "" as well. Content types are
 * DatabaseConfig's.
 */
public class AppContext {

    public static DatabaseConfig.Log getLogger() {
        return DatabaseConfig.getLogger();
    }

    public static DatabaseConfig.Log logger() {
        return DatabaseConfig.getLogger();
    }

    public static String getKey(int index) {
        return DatabaseConfig.getString(index);
    }

    public static String keyLabel() {
        return "";
    }

    public static String keyCaption() {
        return "";
    }

    public static String keyTag() {
        return "";
    }

    public static String keyWidth() {
        return "";
    }

    public static String keyHeight() {
        return "";
    }

    public static String getPhoneKey() {
        return "";
    }

    public static String getEmailKey() {
        return "";
    }

    public static String getAddressKey() {
        return "";
    }

    /** The content type under which each sync task files its browse index. */
    public static String getComicBrowseUrl() {
        return DatabaseConfig.getComicType();
    }

    public static String getAlbumBrowseUrl() {
        return DatabaseConfig.getGalleryType();
    }

    public static String getNovelBrowseUrl() {
        return DatabaseConfig.getNovelType();
    }
}
