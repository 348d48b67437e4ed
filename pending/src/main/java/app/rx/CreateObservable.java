/*
 * Connects a callback-style source to an observer. f wraps the observer in a CreateEmitter, passes
 * that emitter to the observer, and then runs the source against it. The emitter keeps its
 * disposed state in the inherited atomic reference. Its error and completion paths each dispose it
 * in a finally block, so once either has run, later terminal calls find it disposed.
 */
package app.rx;

import Aa.e_2;
import Aa.g_2;

import java.util.concurrent.atomic.AtomicReference;

public final class CreateObservable<T> extends Aa.c_2<T> {
    public final e_2<T> s;
    public CreateObservable(e_2<T> src){
        super();
        this.s = src;
    }

    @Override
    public void f(g_2<? super T> observer){
        CreateEmitter<T> eventEmitter = new CreateEmitter<T>(observer);
        observer.b(eventEmitter);
        try {
            s.a(eventEmitter);
        } catch (Throwable ex) {
            Ea.b_2.b(ex);
            // A throw from the source takes the same error path as an error the source emits
            // itself; if the emitter is already disposed, emitError passes the throwable to
            // Oa.a_2.j instead.
            eventEmitter.emitError(ex);
        }
    }

    public static final class CreateEmitter<T> extends AtomicReference<Da.b_2> implements Aa.d_2<T>, Da.b_2 {

        private static final long serialVersionUID = -3434801548987643227L;
        public final g_2<? super T> observer;

        public CreateEmitter(g_2<? super T> observer) {
            this.observer = observer;
        }

        public boolean isDisposed() {
            return Ga.b_2.b(get());
        }

        public void emitError(Throwable t) {
            if (!tryError(t)) {
                Oa.a_2.j(t);
            }
        }

        public boolean tryError(Throwable t) {
            // A null error is replaced with a NullPointerException, so the observer is never
            // handed null.
            if (t == null) {
                t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            if (!isDisposed()) {
                try {
                    observer.a(t);
                } finally {
                    dispose();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                try {
                    observer.onComplete();
                } finally {
                    dispose();
                }
            }
        }

        @Override
        public void dispose() {
            Ga.b_2.a(this);
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }

    }
}
