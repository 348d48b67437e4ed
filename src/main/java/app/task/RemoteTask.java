/*
 * Refreshes a cache item by sending its target string and a level mapped by ErrorLevels to
 * ApiService: level 90001 uses the query call, and any other level uses the update call. Both
 * paths block on the returned LoadableValue and report success only when it ends up holding a
 * value. An exception while waiting is logged, and the result still depends only on whether a
 * value is present.
 */
package app.task;

import app.api.ApiService;
import app.cache.CacheItem;
import app.cache.ErrorLevels;
import app.loader2.LoadableValue;
import app.log.AppLogger;
import app.strings.AppBootstrap;

import kotlin.Unit;

public class RemoteTask extends CacheItem {

    public RemoteTask(String target, int level) {
        // Takes the creation time from the wall clock at construction and hands it, with the
        // level, to CacheItem.
        super(level, System.currentTimeMillis());
        this.target = target;
    }

    public final String target;

    @Override
    public boolean refresh() {
        // Level 90001 goes through the query call, every other level through the update call
        return level == 90001 ? executeOnline() : executeOffline();
    }

    public final boolean executeOnline() {
        LoadableValue currentTask = ApiService.INSTANCE.queryContentState(
                target, ErrorLevels.levelOf(level), RemoteTask::discardFirstResult
        );
        try {
            currentTask.await();
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }
        // A null value, whether from the service or left by a failed await, makes refresh return
        // false.
        return currentTask.getValue() != null;
    }

    public static Unit discardFirstResult(Boolean throwable) {
        // The Boolean passed to this callback is ignored; the outcome is read from the
        // LoadableValue instead.
        return null;
    }

    public final boolean executeOffline() {
        LoadableValue currentTask = ApiService.INSTANCE.updateContentState(
                target, ErrorLevels.levelOf(level), RemoteTask::discardSecondResult
        );
        try {
            currentTask.await();
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }
        return currentTask.getValue() != null;
    }

    public static Unit discardSecondResult(Boolean throwable) {
        return null;
    }

    @Override
    public String key() {
        // Builds the key from the level, a separator string from AppBootstrap and the target, so
        // tasks with the same level and target share a key.
        return level + AppBootstrap.INSTANCE.getLocalizedString(30416) + target;
    }

}
