package app.db.manager;

import app.config.AppConfig;
import app.core.LogFacade;

/**
 * What DatabaseManager needs around its database files: the content types that name the per-type
 * files and rows, the name of the shared default file, its log texts and its logger.
 */
public class DatabaseConfig {

    /**
     * The table of DatabaseManager's log texts. Nothing assigns it, so it stays null and every
     * text is "".
     */
    public static AppConfig messages;

    /**
     * Content types are the type codes the sync tasks send (0 comic, 1 gallery, 2 video, 3 novel,
     * as in ChangeTask) written as text, so a row stored under getComicType() is also found by
     * removeFavorContent(uid, 0, id).
     */
    public static String getComicType() {
        return String.valueOf(0);
    }

    public static String getGalleryType() {
        return String.valueOf(1);
    }

    public static String getVideoType() {
        return String.valueOf(2);
    }

    public static String getNovelType() {
        return String.valueOf(3);
    }

    /**
     * The shared file (hosts, full user info, user assets); DatabaseManager appends ".db". It is
     * the app's package name, so it cannot clash with a user id.
     */
    public static String getDefaultDatabaseName() {
        return DatabaseManager.getInstance().context.getPackageName();
    }

    public static String getString(int index) {
        return messages == null ? "" : messages.getString(index);
    }

    public static Log getLogger() {
        return Log.INSTANCE;
    }

    /** The database log calls, written to the app's logger. */
    public static class Log {
        static final Log INSTANCE = new Log();

        public void error(String message) {
            LogFacade.getDefaultLogger().error(null, message);
        }

        public void warn(String message) {
            LogFacade.getDefaultLogger().info(message);
        }

        public void logError(Throwable e, String message) {
            LogFacade.getDefaultLogger().error(e, message);
        }
    }
}
