/*
 * Subscribes to the upstream on a Scheduler thread while signals pass straight through to the
 * downstream. The downstream receives the subscriber as its Disposable on the calling thread
 * first. A task scheduled with scheduleDirect then does the actual subscribe. Disposing cancels
 * both the scheduled task and the upstream subscription.
 */
package app.rx;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnOperator<T> extends UpstreamOperator<T, T> {

    public final Scheduler scheduler;

    public SubscribeOnOperator(ObservableSource<T> src, Scheduler scheduler) {
        super(src);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final Observer<? super T> observer) {
        final SubscribeOnSubscriber<T> s = new SubscribeOnSubscriber<>(observer);

        observer.onSubscribe(s);
        // If the downstream disposed during onSubscribe, this reference is already disposed, and
        // setOnce disposes the task's Disposable instead of storing it.
        s.setDisposable(scheduler.scheduleDirect(new SubscribeTask(s)));
    }

    /**
     * This is an inner class rather than a static one, so run can reach the outer operator's
     * source.
     */
    public final class SubscribeTask implements Runnable {
        public final SubscribeOnSubscriber<T> parent;

        public SubscribeTask(SubscribeOnSubscriber<T> parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            source.subscribe(parent);
        }
    }

    public static final class SubscribeOnSubscriber<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
        private static final long serialVersionUID = 8094547886072529208L;
        public final Observer<? super T> downstream;
        /**
         * Set at most once, from onSubscribe; the subscriber itself, as an AtomicReference, holds
         * the scheduled task.
         */
        public final AtomicReference<Disposable> upstream;

        public SubscribeOnSubscriber(Observer<? super T> observer) {
            this.downstream = observer;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this.upstream, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this.upstream);
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Only the task reference is checked; dispose marks it disposed together with the
            // upstream.
            return DisposableHelper.isDisposed(get());
        }

        public void setDisposable(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }
    }
}
