package app.rx;

import Aa.f_2;
import Aa.g_2;
import Aa.h_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the upstream on the scheduler, so the subscription work runs there. Events pass
 * through unchanged.
 */
public final class SubscribeOnOperator<T> extends UpstreamOperator<T, T> {

    public final h_2 scheduler;

    public SubscribeOnOperator(f_2<T> src, h_2 scheduler) {
        super(src);
        this.scheduler = scheduler;
    }

    @Override
    public void f(final g_2<? super T> observer) {
        final SubscribeOnSubscriber<T> s = new SubscribeOnSubscriber<>(observer);

        // The observer receives the wrapper before the task is scheduled, so it can dispose it
        // while the task is still pending.
        observer.b(s);
        // The scheduled task's disposable goes to the wrapper's own reference, kept apart from
        // upstream.
        s.setDisposable(scheduler.b(new SubscribeTask(s)));
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeOnSubscriber<T> parent;

        public SubscribeTask(SubscribeOnSubscriber<T> parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            source.a(parent);
        }
    }

    /**
     * There are two slots: the wrapper's own reference is for the scheduled task, and upstream is
     * for the upstream's disposable. dispose handles both.
     */
    public static final class SubscribeOnSubscriber<T> extends AtomicReference<Da.b_2> implements g_2<T>, Da.b_2 {
        private static final long serialVersionUID = 8094547886072529208L;
        public final g_2<? super T> downstream;
        public final AtomicReference<Da.b_2> upstream;

        public SubscribeOnSubscriber(g_2<? super T> observer) {
            this.downstream = observer;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void a(Throwable e) {
            downstream.a(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void c(T t) {
            downstream.c(t);
        }

        @Override
        public void b(Da.b_2 d) {
            // The upstream's disposable goes to its own slot, separate from the task's.
            Ga.b_2.d(this.upstream, d);
        }

        @Override
        public void dispose() {
            Ga.b_2.a(this.upstream);
            Ga.b_2.a(this);
        }

        public void setDisposable(Da.b_2 d) {
            Ga.b_2.d(this, d);
        }
    }
}
