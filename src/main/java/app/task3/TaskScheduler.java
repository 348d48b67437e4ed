/*
 * Singleton that starts Loader requests and hands their results or errors to Loadable listeners,
 * with every map keyed by tag. registerListener and addRequest record state and enqueue a
 * TaskMessage under pendingLock. A single EventLoop on the shared executor drains that queue in
 * batches and handles each message under the global lock. Loads run on the same pool as
 * SyncRequestTask or AsyncRequestTask, and their Futures in runningTasks block a second start of
 * the same tag. A finished sync load enqueues a deliver or error event, which fans out to
 * listeners as ResultDelivery or ListenerNotifier tasks, after which deferred listeners are
 * dropped.
 */
package app.task3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.util.StringUtils;
import app.loader2.LoadCallback;
import app.loader2.Loadable;
import app.loader2.LogHolder;
import app.loader2.Loader;
import app.loader2.RequestCallback;

/**
 * 单模块线程调度器，负责：
 * 1. 管理 TaskScheduler 的单例
 * 2. 管理执行池中提交的请求与监听
 * 3. 提供请求注册与监听注册的统一入口
 * 4. 通过事件队列集中处理所有请求/监听相关操作，遵循“先接受指令、再顺序处理”的原则
 */
public class TaskScheduler {
    /**
     * volatile so the double-checked read in getInstance sees a fully built object. The same
     * static lock also serializes registration and every handler the event loop runs, across all
     * instances.
     */
    public static volatile TaskScheduler instance;
    public static final Object lock = new Object();

    /**
     * The loop is submitted in startLoop and, because it never returns while running is true, it
     * permanently occupies one executor thread.
     */
    public Future<?> loopFuture;
    public final Runnable loopTask = new EventLoop();

    /**
     * Guarded by pendingLock. enqueueEvent appends to it, and takePendingMessages empties it in
     * one step.
     */
    public final List<TaskMessage> pendingMessages = new ArrayList<>();
    public final Object pendingLock = new Object();

    /**
     * A later addRequest with the same tag replaces the earlier loader.
     */
    public final Map<String/*tag*/, Loader<?, ?>> requests = new ConcurrentHashMap<>();
    /**
     * Read by hasActiveListener, deliverResult and notifyListeners. Unlike deferredListeners, its
     * entries are not removed after a delivery.
     */
    public final Map<String/*tag*/, List<Loadable<?>>> listeners = new ConcurrentHashMap<>();
    /**
     * Listeners waiting for the first result or error of their tag. The whole entry for a tag is
     * removed once a result or error is delivered.
     */
    public final Map<String/*tag*/, List<Loadable<?>>> deferredListeners = new ConcurrentHashMap<>();

    /**
     * Shared by the event loop, load tasks and delivery tasks, so listener callbacks run on pool
     * threads unless ResultDelivery moves them to the main thread.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(21);
    /**
     * A load task removes its own entry once tryLoad returns. isRunning consults this map before
     * any start.
     */
    public final Map<String/*tag*/, Future<?>> runningTasks = new ConcurrentHashMap<>();

    /**
     * This stays null until setContext is called, and every tryLoad receives whatever value it
     * holds at that moment.
     */
    public Context context;

    /**
     * Each pass takes one batch of messages and handles them in enqueue order on the same thread.
     * Handlers therefore never run concurrently with each other.
     */
    public class EventLoop implements Runnable {
        public boolean running = true;

        public EventLoop() {
        }

        @Override
        public void run() {
            // An empty queue makes takePendingMessages wait up to 10 ms, so an idle loop polls
            // instead of spinning.
            while (running) {
                // 1. 接收指令
                List<TaskMessage> tasks = takePendingMessages();
                if (!tasks.isEmpty()) {
                    // Both orders of registration start a load. With registerListener then
                    // addRequest, ADD_LISTENER finds no loader, and ADD_REQUEST then sees the
                    // deferred listener and loads. With the reverse order, ADD_REQUEST finds no
                    // listener and returns, and ADD_LISTENER then loads.
                    for (TaskMessage task : tasks) {
                        switch (task.type) {
                            case TaskMessage.TYPE_ADD_REQUEST:
                                resumeRequestInternal(task.key);
                                break;
                            case TaskMessage.TYPE_ADD_REQUEST_WITH_KEY:
                                startRequestWithKeyInternal(task.key, task.param, task.flag);
                                break;
                            case TaskMessage.TYPE_ADD_LISTENER:
                                startRequestInternal(task.key, task.flag);
                                break;
                            case TaskMessage.TYPE_DELIVER_CACHE:
                                deliverCachedInternal(task.key);
                                break;
                            case TaskMessage.TYPE_DELIVER_VALUE:
                                deliverValueInternal(task.key, task.value);
                                break;
                            case TaskMessage.TYPE_NOTIFY_LISTENER:
                                dispatchEventLocked(task);
                                break;
                            default:
                                // An unknown type is logged and skipped, and the rest of the batch
                                // still runs.
                                LogHolder.getLogger().e(MessageFormat.format(LogHolder.getConfigString(12)
                                        , task.type));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls reportError on each non-null listener on a pool thread. It keeps the list reference it
     * was given, so it still works after notifyListeners drops that list from the map.
     */
    public static class ListenerNotifier implements Runnable {
        public final List<Loadable<?>> listeners;
        public final TaskMessage message;

        public ListenerNotifier(List<Loadable<?>> listeners, @NonNull TaskMessage message) {
            this.listeners = listeners;
            this.message = message;
        }

        @Override
        public void run() {
            if (null != listeners && !listeners.isEmpty()) {
                for (Loadable<?> listener : listeners) {
                    if (listener == null) continue;
                    listener.reportError(message.arg1, message.arg2, message.message);
                }
            }
        }
    }

    /**
     * Used for loaders that are not LoadCallback. tryLoad's boolean result picks between a
     * cache-delivery event and an error event.
     */
    public class SyncRequestTask implements Runnable {
        public final Loader<?, ?> request;

        public SyncRequestTask(Loader<?, ?> request) {
            this.request = request;
        }

        @Override
        public void run() {
            if (request == null) return;
            boolean loaded = request.tryLoad(context, null);
            // Removed before the event is enqueued.
            runningTasks.remove(request.getTag());
            // On success the loop reads request.getValue() in deliverCachedInternal, so the loader
            // must hold the loaded value by the time tryLoad returns true.
            if (loaded) {
                enqueueEvent(new TaskMessage(request.getTag(), TaskMessage.TYPE_DELIVER_CACHE, false));
            } else {
                // 加载失败，将错误信息转交给监听器
                LogHolder.getLogger().e(MessageFormat.format(LogHolder.getConfigString(39), request.getTag()));
                // The loop routes this through dispatchEventLocked, which reaches both active and
                // deferred listeners.
                TaskMessage errorMessage = new TaskMessage(request.getTag(), TaskMessage.TYPE_NOTIFY_LISTENER, false);
                errorMessage.arg1 = request.getStatus();
                errorMessage.arg2 = request.getErrorCode();
                errorMessage.message = request.getErrorMessage();
                enqueueEvent(errorMessage);
            }
        }
    }

    /**
     * Used for loaders that implement LoadCallback. It installs an empty RequestCallback, ignores
     * tryLoad's result and enqueues no deliver or error event of its own.
     */
    public class AsyncRequestTask implements Runnable {

        public final Loader request;

        public AsyncRequestTask(Loader<?, ?> request) {
            this.request = request;
        }

        @Override
        public void run() {
            if (request == null) return;
            ((LoadCallback) request).onComplete(new RequestCallback() {});
            request.tryLoad(context, null);
            // The entry is removed only after tryLoad returns, so the tag counts as running for
            // the whole call.
            runningTasks.remove(request.getTag());
        }
    }

    /**
     * Delivers one result to one listener. Listeners whose getVersion() is 2 are updated on the
     * Android main thread, and all others are updated on the calling pool thread.
     */
    public static class ResultDelivery implements Runnable {
        public final Loadable<? super Object> listener;
        public final Object result;

        public ResultDelivery(Loadable<?> listener, Object result) {
            // This unchecked cast lets update take an Object. Nothing here checks that the result
            // matches the listener's type parameter.
            this.listener = (Loadable<? super Object>) listener;
            this.result = result;
        }

        @Override
        public void run() {
            if (null == listener) return;
            // Handler.post only queues the update, so run() returns before the listener actually
            // sees the result.
            if (listener.getVersion() == 2) {
                // 主线程更新
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.update(result);
                    }
                });
            } else {
                // 在当前线程直接更新
                listener.update(result);
            }
        }
    }

    /**
     * The loop starts at construction, so events enqueued right after the first getInstance are
     * already being consumed.
     */
    public TaskScheduler() {
        startLoop();
    }

    /**
     * 获取单例实例
     *
     * @return TaskScheduler 单例
     */
    public static TaskScheduler getInstance() {
        // The unsynchronized first check skips locking once the instance exists. The second check
        // inside the lock stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * 将事件加入事件队列，并唤醒等待中的事件循环
     *
     * @param task 事件实例
     */
    public final void enqueueEvent(@NonNull TaskMessage task) {
        synchronized (pendingLock) {
            pendingMessages.add(task);
            // notify wakes a loop parked in the 10 ms wait, so a new event is handled without
            // waiting out the timeout.
            pendingLock.notify();
        }
    }

    /**
     * 从事件队列中获取事件，在检测到队列为空时，阻塞10ms，如果还是没有事件，则返回空队列
     *
     * @return 当前任务列表
     */
    @NonNull
    public final List<TaskMessage> takePendingMessages() {
        // Both branches hand back a copy and clear the queue while holding pendingLock, so no
        // event is lost or taken twice. An empty list means nothing arrived within the wait.
        synchronized (pendingLock) {
            if (pendingMessages.isEmpty()) {
                try {
                    // wait releases pendingLock, so enqueueEvent can add and notify meanwhile. An
                    // interrupt is only logged, and the queue is checked again.
                    pendingLock.wait(10);
                } catch (InterruptedException e) {
                    LogHolder.getLogger().e(e, "");
                }
                if (pendingMessages.isEmpty()) {
                    return new ArrayList<>();
                } else {
                    List<TaskMessage> snapshot = new ArrayList<>(pendingMessages);
                    pendingMessages.clear();
                    return snapshot;
                }
            } else {
                List<TaskMessage> snapshot = new ArrayList<>(pendingMessages);
                pendingMessages.clear();
                return snapshot;
            }
        }
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 注册监听器，监听器加入递延列表后，将触发 TYPE_ADD_LISTENER 事务，启动对应的请求或直接公布已有数据。
     * 为了避免进行无效处理，请及时调用 {@link #unregisterRequest(Loader)} 或 {@link #removeRequest(String)}
     * 移除不需要处理的 Loader 请求。
     *
     * @param listener 监听器实例
     * @param clean    是否忽略已有数据并重新加载
     */
    public void registerListener(Loadable<?> listener, boolean clean) {
        // A null listener, an empty tag or an empty key is logged and rejected before any state
        // changes or any event is queued.
        if (listener == null) {
            LogHolder.getLogger().e(LogHolder.getConfigString(8));
            return;
        }
        if (StringUtils.isEmpty(listener.getTag())) {
            LogHolder.getLogger().e(LogHolder.getConfigString(9));
            return;
        }
        if (StringUtils.isEmpty(listener.getKey())) {
            LogHolder.getLogger().e(LogHolder.getConfigString(10));
            return;
        }

        // A duplicate is one whose key already appears among the active listeners of the same tag.
        // A key that is only deferred is not a duplicate: addDeferredListener replaces it and
        // another ADD_LISTENER is queued.
        synchronized (lock) {
            if (!hasActiveListener(listener)) {
                addDeferredListener(listener);
                // flag carries clean, which makes startRequestInternal reload even when the loader
                // already holds a value.
                enqueueEvent(new TaskMessage(listener.getTag(), TaskMessage.TYPE_ADD_LISTENER, clean));
            } else {
                LogHolder.getLogger().e(MessageFormat.format(LogHolder.getConfigString(11)
                        , listener.getKey()));
            }
        }
    }

    /**
     * 注册请求，注册后将触发 TYPE_ADD_REQUEST 事务，仅当该请求已存在监听器时才会被启动。
     * 为了避免进行无效的请求，当某些条件下请求并不应该发起时，请及时调用
     * {@link #unregisterRequest(Loader)} 将其移除。
     *
     * @param request 请求实例
     */
    public void addRequest(Loader<?, ?> request) {
        // A null request, an empty key or an empty tag is logged and rejected. Nothing is stored
        // or queued.
        if (request == null) {
            LogHolder.getLogger().e(LogHolder.getConfigString(0));
            return;
        }
        if (StringUtils.isEmpty(request.getKey())) {
            LogHolder.getLogger().e(LogHolder.getConfigString(1));
            return;
        }
        if (StringUtils.isEmpty(request.getTag())) {
            LogHolder.getLogger().e(LogHolder.getConfigString(2));
            return;
        }
        synchronized (lock) {
            // The loader is stored before the event is queued and both happen under lock, so when
            // the loop handles ADD_REQUEST, requests.get(tag) finds it unless it was removed in
            // between.
            requests.put(request.getTag(), request);
            LogHolder.getLogger().i(MessageFormat.format(LogHolder.getConfigString(3)
                    , request.getKey(), request.getTag()));
            // 仅当该请求已存在监听器时，事件循环才会启动它
            enqueueEvent(new TaskMessage(request.getTag(), TaskMessage.TYPE_ADD_REQUEST, false));
        }
    }

    /**
     * 按 key 移除已注册的 request
     *
     * @param key Loader 的 key
     */
    public final void removeRequest(String key) {
        // Matching is by loader key, not tag. Only the first matching entry is removed, so if two
        // tags hold loaders with key k, one survives. A running task and its runningTasks entry
        // are left untouched.
        if (StringUtils.isEmpty(key)) {
            LogHolder.getLogger().e(LogHolder.getConfigString(4));
            return;
        }
        synchronized (lock) {
            for (Map.Entry<String, Loader<?, ?>> entry : requests.entrySet()) {
                String tag = entry.getKey();
                Loader<?, ?> value = entry.getValue();
                if (value == null) continue;
                if (StringUtils.isEqual(key, value.getKey())) {
                    requests.remove(tag);
                    LogHolder.getLogger().i(MessageFormat.format(LogHolder.getConfigString(6)
                            , key));
                    break;
                }
            }
        }
    }

    /**
     * 移除不再需要执行的 Loader 请求
     *
     * @param request Loader 的实例
     */
    public void unregisterRequest(Loader<?, ?> request) {
        if (request == null) {
            LogHolder.getLogger().e(LogHolder.getConfigString(7));
            return;
        }
        // Removal is by key, so whichever registered loader first matches this key is removed,
        // even if it is a different instance.
        removeRequest(request.getKey());
    }

    /**
     * 在锁内向监听器分发错误事务
     *
     * @param instance 事务实例
     */
    public final void dispatchEventLocked(@NonNull TaskMessage instance) {
        // Taking the global lock keeps the read and removal of listener lists consistent with
        // registrations and other handlers.
        synchronized (lock) {
            notifyListeners(instance);
        }
    }

    /**
     * 向已绑定的监听和递延的监听通知错误信息，通知后移除递延监听列表。
     *
     * @param instance 事务实例
     */
    public final void notifyListeners(@NonNull TaskMessage instance) {
        // A separate notifier is submitted for each list, so active and deferred listeners may be
        // told in either order.
        if (listeners.containsKey(instance.key)) {
            List<Loadable<?>> listeners1 = listeners.get(instance.key);
            if (null != listeners1 && !listeners1.isEmpty()) {
                executor.submit(new ListenerNotifier(listeners1, instance));
            }
        }

        if (deferredListeners.containsKey(instance.key)) {
            List<Loadable<?>> pendingListeners = deferredListeners.get(instance.key);
            if (null != pendingListeners && !pendingListeners.isEmpty()) {
                executor.submit(new ListenerNotifier(pendingListeners, instance));
            }
            // The deferred entry is removed even when its list was null or empty.
            deferredListeners.remove(instance.key);
        }
    }

    /**
     * 向最终节点分发请求
     *
     * @param key 请求的 tag
     */
    public final void executeRequest(String key) {
        // The callers hold the global lock, so the isRunning check before this call and the
        // runningTasks.put here cannot interleave with another start of the same tag.
        if (StringUtils.isEmpty(key)) return;
        Loader<?, ?> request = requests.get(key);
        if (request == null) {
            LogHolder.getLogger().e(MessageFormat.format(LogHolder.getConfigString(17), key));
            return;
        }
        Future<?> feture;
        // The loader's type picks the task: LoadCallback loaders run as AsyncRequestTask and all
        // others as SyncRequestTask.
        if (request instanceof LoadCallback) {
            feture = executor.submit(new AsyncRequestTask(request));
        } else {
            feture = executor.submit(new SyncRequestTask(request));
        }
        // If the task finishes before this put, a Future that is already done stays in the map.
        // isRunning checks isDone, so that entry does not count as running.
        runningTasks.put(key, feture);
    }

    /**
     * 将监听器添加到递延列表，替换 key 相同的旧监听器
     *
     * @param listener 监听器实例
     */
    public final void addDeferredListener(Loadable<?> listener) {
        // Gets or creates the deferred list for the listener's tag. The caller holds the global
        // lock, which guards this plain ArrayList.
        List<Loadable<?>> pendingListeners;
        if (deferredListeners.containsKey(listener.getTag())) {
            pendingListeners = deferredListeners.get(listener.getTag());
            if (null == pendingListeners) {
                deferredListeners.remove(listener.getTag());
                pendingListeners = new ArrayList<>();
                deferredListeners.put(listener.getTag(), pendingListeners);
            }
        } else {
            pendingListeners = new ArrayList<>();
            deferredListeners.put(listener.getTag(), pendingListeners);
        }
        // Removes the first entry with the same key before appending. For example, [a(k1), b(k2)]
        // plus c(k1) becomes [b, c(k1)], so the newer listener replaces the older one and moves to
        // the end.
        Iterator<Loadable<?>> iterator = pendingListeners.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.isEqual(iterator.next().getKey(), listener.getKey())) {
                iterator.remove();
                break;
            }
        }
        pendingListeners.add(listener);
        LogHolder.getLogger().i(MessageFormat.format(LogHolder.getConfigString(37), listener.getKey()));

    }

    /**
     * 判断当前请求是否已经存在一个激活的监听中
     *
     * @param listener 监听器的实例
     * @return true 表示已存在
     */
    public final boolean hasActiveListener(@NonNull Loadable<?> listener) {
        // The match is by tag and then by key, so the same listener object registered under
        // another tag is not active here.
        if (!listeners.containsKey(listener.getTag())) {
            return false;
        }
        List<Loadable<?>> currentListeners = listeners.get(listener.getTag());
        if (currentListeners == null || currentListeners.isEmpty()) return false;
        for (Loadable<?> item : currentListeners) {
            if (StringUtils.isEqual(listener.getKey(), item.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过 tag，校验当前请求是否在运行中
     *
     * @param key 请求的 tag
     * @return 是否在运行中
     */
    public final boolean isRunning(String key) {
        if (StringUtils.isEmpty(key)) {
            return false;
        }

        if (!runningTasks.containsKey(key)) {
            return false;
        }

        Future<?> task = runningTasks.get(key);
        if (null == task) {
            return false;
        }

        // True only while a Future exists for the tag and is neither cancelled nor done.
        return !task.isCancelled() && !task.isDone();
    }

    /**
     * 启动事件循环
     */
    public final void startLoop() {
        loopFuture = executor.submit(loopTask);
    }

    /**
     * Handles TYPE_ADD_LISTENER. If the tag is already loading, the deferred listener just waits
     * and gets that load's result. If no loader exists yet, the listener stays deferred until
     * addRequest's ADD_REQUEST starts one.
     */
    public final void startRequestInternal(String key, boolean clean) {
        // 1. 校验 key 的可用性
        if (StringUtils.isEmpty(key)) {
            LogHolder.getLogger().e(LogHolder.getConfigString(13));
            return;
        }

        synchronized (lock) {
            // 2. 查找数据实例，查看是否有启动的必要
            Loader<?, ?> request = requests.get(key);
            if (null != request) {  // 找到数据实例
                if (isRunning(key)) {// 检测请求是否正在运行
                    LogHolder.getLogger().i(MessageFormat.format(
                            LogHolder.getConfigString(18)
                            , key));
                    return;
                }
                // A load runs when the loader has no value or clean is set. Otherwise the held
                // value goes out at once, which also clears the tag's deferred listeners.
                if (null == request.getValue() || clean) {// 没有数据或要求重新加载时，执行请求
                    executeRequest(key);
                } else {
                    // 如果已经存在数据，则直接将数据公布给该实例上的监听器
                    deliverResult(key, request.getValue());
                }
            } else {// 没有查找到数据实例
                requests.remove(key);
                LogHolder.getLogger().e(MessageFormat.format(LogHolder.getConfigString(14)
                        , key));
            }
        }
    }

    /**
     * Handles TYPE_DELIVER_VALUE by passing the message's value straight on. A null value is
     * rejected in deliverResult.
     */
    public final void deliverValueInternal(String key, Object value) {
        if (StringUtils.isEmpty(key)) {
            LogHolder.getLogger().e(LogHolder.getConfigString(36));
            return;
        }
        synchronized (lock) {
            deliverResult(key, value);
        }
    }

    /**
     * Handles TYPE_DELIVER_CACHE after a successful sync load. If the loader was removed in the
     * meantime, nothing is delivered and the deferred listeners keep waiting.
     */
    public final void deliverCachedInternal(String key) {
        if (StringUtils.isEmpty(key)) {
            LogHolder.getLogger().e(LogHolder.getConfigString(36));
            return;
        }
        synchronized (lock) {
            // 查找数据实例
            Loader<?, ?> request = requests.get(key);
            if (null != request) {// 找到数据实例，公布其当前数据
                deliverResult(key, request.getValue());
            } else {// 没有查找到数据实例
                LogHolder.getLogger().e(MessageFormat.format(LogHolder.getConfigString(32)
                        , key));
            }
        }
    }

    /**
     * Handles TYPE_ADD_REQUEST_WITH_KEY. An empty param is rejected first, and otherwise the same
     * start-or-deliver decision as startRequestInternal follows.
     */
    public final void startRequestWithKeyInternal(String key, String param, boolean clean) {
        if (StringUtils.isEmpty(key)) {
            LogHolder.getLogger().e(LogHolder.getConfigString(30));
            return;
        }
        if (StringUtils.isEmpty(param)) {
            LogHolder.getLogger().e(LogHolder.getConfigString(31));
            return;
        }
        synchronized (lock) {
            // 查找数据实例，查看是否有启动的必要
            Loader<?, ?> request = requests.get(key);
            if (null != request) {  // 找到数据实例
                if (isRunning(key)) {// 检测请求是否正在运行
                    LogHolder.getLogger().i(MessageFormat.format(
                            LogHolder.getConfigString(18)
                            , key));
                    return;
                }
                if (null == request.getValue() || clean) {
                    executeRequest(key);
                } else {
                    // 如果已经存在数据，则直接将数据公布给该实例上的监听器
                    deliverResult(key, request.getValue());
                }
            } else {// 没有查找到数据实例
                requests.remove(key);
                LogHolder.getLogger().e(MessageFormat.format(LogHolder.getConfigString(14)
                        , key));
            }
        }
    }

    /**
     * Handles TYPE_ADD_REQUEST. Unlike startRequestInternal, it ignores any value the loader
     * already holds and always loads once a listener exists and the tag is not running.
     */
    public final void resumeRequestInternal(String key) {
        if (StringUtils.isEmpty(key)) {
            LogHolder.getLogger().e(LogHolder.getConfigString(38));
            return;
        }

        synchronized (lock) {
            Loader<?, ?> request = requests.get(key);
            // 校验数据的有效性
            if (null == request) {
                LogHolder.getLogger().e(MessageFormat.format(
                        LogHolder.getConfigString(20)
                        , key));
                return;
            }
            // 没有任何监听器时不启动请求
            if (!deferredListeners.containsKey(key) && !listeners.containsKey(key)) {
                return;
            }
            if (isRunning(key)) {// 请求正在运行，则搁置
                LogHolder.getLogger().i(MessageFormat.format(LogHolder.getConfigString(18)
                        , key));
                return;
            }
            executeRequest(key);
        }
    }

    /**
     * 完成结果的公布，并在递延监听公布成功后清理递延监听列表
     *
     * @param key key
     */
    public final void deliverResult(String key, Object value) {
        // A null value is logged and nothing is delivered, so deferred listeners keep waiting.
        // Active listeners receive the value and stay registered.
        if (StringUtils.isEmpty(key)) {
            LogHolder.getLogger().e(LogHolder.getConfigString(15));
            return;
        }
        if (null == value) {
            LogHolder.getLogger().e(MessageFormat.format(
                    LogHolder.getConfigString(16)
                    , key));
            return;
        }
        if (listeners.containsKey(key)) {
            List<Loadable<?>> newListeners = listeners.get(key);
            if (null != newListeners && !newListeners.isEmpty()) {
                notifyListenersOf(newListeners, value);
            }
        }

        if (deferredListeners.containsKey(key)) {
            // Deferred listeners are dropped only when notifyListenersOf returns true, meaning the
            // list was non-empty and the value non-null. Otherwise they stay for a later delivery.
            if (notifyListenersOf(deferredListeners.get(key), value)) {
                deferredListeners.remove(key);
            }
        }
    }

    /**
     * 向指定的监听列表公布数据
     *
     * @param targets 监听列表
     * @param result  待公布数据
     * @return true表示已经公布，调用方应该剔除所有递延到响应列表中的监听器，当执行异常则返回false，调用方应该维持原状，
     * 不进行列表维护操作
     */
    public final boolean notifyListenersOf(List<Loadable<?>> targets, Object result) {
        // A true result means deliveries were submitted, not that they finished. Each non-null
        // listener gets its own ResultDelivery task on the pool, so the order of updates across
        // listeners is not fixed.
        if (null == targets || targets.isEmpty()) {
            LogHolder.getLogger().e(LogHolder.getConfigString(33));
            // 返回 false，调用方维持递延列表不变
            return false;
        } else {
            if (null == result) {
                LogHolder.getLogger().e(LogHolder.getConfigString(34));
                return false;
            } else {
                // 告知客户端，数据更新
                for (Loadable<?> listener : targets) {
                    if (null != listener) {
                        // 向客户端分发数据
                        LogHolder.getLogger().i(MessageFormat.format(LogHolder.getConfigString(35)
                                , listener.getKey()));
                        executor.submit(new ResultDelivery(listener, result));
                    }
                }
            }
        }
        return true;
    }
}
