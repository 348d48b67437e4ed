/*
 * Refreshes a cache item by reporting reading progress to ApiService: it sends name, key, the
 * inherited time field and a level mapped by ErrorLevels, waits on the returned LoadableValue, and
 * returns whether a value arrived. An exception while waiting is only logged.
 */
package app.task;

import app.api.ApiService;
import app.cache.CacheItem;
import app.cache.ErrorLevels;
import app.loader2.LoadableValue;
import app.log.AppLogger;
import app.strings.AppBootstrap;

import kotlin.Unit;

public class SyncTask extends CacheItem {

    public SyncTask(String name, String key, int level) {
        super(level, System.currentTimeMillis());
        this.name = name;
        this.key = key;
    }

    public final String key;

    public final String name;

    @Override
    public boolean refresh() {
        LoadableValue currentTask = ApiService.INSTANCE.reportReadingProgress(
                name, key, time, ErrorLevels.levelOf(level), SyncTask::discardResult
        );
        try {
            currentTask.await();
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }
        return currentTask.getValue() != null;
    }

    public static Unit discardResult(Boolean result) {
        // The Boolean passed to this callback is ignored; refresh reads the outcome from the
        // LoadableValue instead.
        return null;
    }

    @Override
    public String key() {
        // Fetches the separator once and places it between level, name and key, using the same
        // string that RemoteTask keys use.
        String separator = AppBootstrap.INSTANCE.getLocalizedString(30416);
        return level + separator + name + separator + key;
    }

}
