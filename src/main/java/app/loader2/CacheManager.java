/*
 * Process-wide singleton that routes registrations to two task services, TaskDispatcher and
 * TaskScheduler. initialize hands the same Context to both. remove and invalidate use the same
 * cacheable test, so a loader is unregistered from the service it was registered with.
 * ResourceLoader keeps that flag final, so it cannot change in between.
 */
package app.loader2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.task3.TaskDispatcher;
import app.task3.TaskScheduler;

public class CacheManager {
    public static volatile CacheManager instance;
    public static final Object lock = new Object();

    public static CacheManager getInstance() {
        // Double-checked locking: the volatile field makes the built instance visible to threads
        // that skip the lock.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public void initialize(@NonNull Context context) {
        TaskScheduler.getInstance().setContext(context);
        TaskDispatcher.getInstance().setContext(context);
    }

    public void evict(Loadable<?> configCallback, boolean removeExisting) {
        // Values that carry an extra, such as KeyedValue, go to the dispatcher. All others go to
        // the scheduler, including null, since null fails instanceof.
        if (configCallback instanceof ExtraHolder) {
            TaskDispatcher.getInstance().registerAction(configCallback, removeExisting);
        } else {
            TaskScheduler.getInstance().registerListener(configCallback, removeExisting);
        }
    }

    public void remove(Loader<?, ?> loader) {
        if (loader == null) {
            return;
        }
        if (loader.isCacheable()) {
            TaskDispatcher.getInstance().registerService(loader);
        } else {
            TaskScheduler.getInstance().addRequest(loader);
        }
    }

    /**
     * 取消注册指定的保鲜器
     *
     * @param loader 需要取消注册的保鲜器
     */
    public void invalidate(Loader<?, ?> loader) {
        if (loader == null) {
            return;
        }
        if (loader.isCacheable()) {
            TaskDispatcher.getInstance().unregisterService(loader);
        } else {
            TaskScheduler.getInstance().unregisterRequest(loader);
        }
    }
}
