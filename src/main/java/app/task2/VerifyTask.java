/*
 * A cache item whose refresh makes one blocking API call for its key. It picks the query call or
 * the update call by the inherited level. It reports success when the call produced a non-null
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

public class VerifyTask extends CacheItem {

    public final String key;

    public VerifyTask(String key, int queryFlag) {
        super(queryFlag, System.currentTimeMillis());
        this.key = key;
    }

    private boolean verifyPrimary(){
        // The callback discards the result; the outcome is read from the request after await
        // returns.
        LoadableValue<Boolean> request = ApiService.INSTANCE.queryContentState(key, ErrorLevels.levelOf(level), VerifyTask::discardFirst);
        try {
            request.await();
        }catch (Exception ex) {
            AppLogger.INSTANCE.error(ex);
        }
        return request.getValue() != null;
    }

    private boolean verifySecondary(){
        LoadableValue<Boolean> request = ApiService.INSTANCE.updateContentState(key, ErrorLevels.levelOf(level), VerifyTask::discardSecond);
        try {
            request.await();
        }catch (Exception ex) {
            AppLogger.INSTANCE.error(ex);
        }
        return request.getValue() != null;
    }

    @Override
    public boolean refresh() {
        return (level == 80001) ? verifyPrimary() : verifySecondary();
    }

    @Override
    public String key() {
        String joiner = AppBootstrap.INSTANCE.getLocalizedString(30416);
        return level + joiner + key;
    }

    private static Unit discardFirst(Boolean val) {
        return null;
    }

    private static Unit discardSecond(Boolean val) {
        return null;
    }
}
