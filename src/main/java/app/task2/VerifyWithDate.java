/*
 * A cache item whose refresh sends a reading-progress report for an app id, token and timestamp
 * and blocks until the call finishes. It counts as refreshed when the request holds a non-null
 * value.
 */
package app.task2;

import app.api.ApiService;
import app.cache.CacheItem;
import app.cache.ErrorLevels;
import app.loader2.LoadableValue;
import app.log.AppLogger;
import app.strings.AppBootstrap;

import kotlin.Unit;

public class VerifyWithDate extends CacheItem {

    public final String appId, token;
    public final long timestamp;

    public VerifyWithDate(String appId, String token, long timestamp, int queryFlag) {
        super(queryFlag, System.currentTimeMillis());
        this.appId = appId;
        this.token = token;
        this.timestamp = timestamp;
    }

    @Override
    public boolean refresh() {
        LoadableValue<Boolean> request ;
        request = ApiService.INSTANCE.reportReadingProgress(appId, token, timestamp, ErrorLevels.levelOf(level), VerifyWithDate::discardResult);
        try {
            request.await();
        }catch (Exception ex) {
            AppLogger.INSTANCE.error(ex);
        }
        return request.getValue() != null;
    }

    @Override
    public String key() {
        String joiner = AppBootstrap.INSTANCE.getLocalizedString(30416);
        // The key joins level, app id and token with the localized separator; the timestamp is not
        // part of it, so two items differing only in timestamp share a key.
        return level + joiner + appId + joiner + token;
    }

    private static Unit discardResult(Boolean val) {
        return null;
    }
}
