/*
 * Supplies shared RxJava schedulers: a single-threaded one, a computation one, an IO one, a
 * new-thread one and the current-thread trampoline. Each plugin-backed field passes a factory to
 * the matching RxJavaPlugins init method, which lets a registered init handler replace the
 * default. The factory reads a holder class, so a default scheduler is created only when its
 * holder is first touched. getFallback also runs the IO scheduler through the plugin's per-call
 * hook.
 */
package providers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class Providers {

    // Holders defer creating each instance until its factory first asks for it
    public static final class PrimaryHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

    public static final class SecondaryHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class FallbackHolder {
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class LazyHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }


    public static final class PrimaryFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return PrimaryHolder.instance;
        }
    }

    public static final class SecondaryFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SecondaryHolder.instance;
        }
    }

    public static final class FallbackFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return FallbackHolder.instance;
        }
    }

    public static final class LazyFactory implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return LazyHolder.instance;
        }
    }


    /**
     * Each method reference adapts a Callable factory to the supplier type that the init methods
     * take. These fields are assigned when Providers is first initialized.
     */
    public static final Scheduler primary = RxJavaPlugins.initSingleScheduler(new PrimaryFactory()::call);
    public static final Scheduler secondary = RxJavaPlugins.initComputationScheduler(new SecondaryFactory()::call);
    public static final Scheduler fallback = RxJavaPlugins.initIoScheduler(new FallbackFactory()::call);
    /**
     * The trampoline goes through no plugin hook here; it queues work to run on the calling
     * thread.
     */
    public static final Scheduler empty = TrampolineScheduler.instance();
    public static final Scheduler lazyFallback = RxJavaPlugins.initNewThreadScheduler(new LazyFactory()::call);

    public static Scheduler getFallback() {
        // Returns fallback unchanged when no IO handler is registered, and otherwise whatever the
        // handler maps it to. Reading the field directly skips this hook.
        return RxJavaPlugins.onIoScheduler(fallback);
    }
}
