package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import providers.Providers;

/** The project's subscribeOn / observeOn operators and scheduler holders, on RxJava 3. */
public class RxOperatorsTest {

    private final ExecutorService subscribeExecutor =
            Executors.newSingleThreadExecutor(r -> new Thread(r, "subscribe-thread"));

    @After
    public void tearDown() {
        subscribeExecutor.shutdownNow();
    }

    @Test
    public void chainSubscribesOnOneSchedulerAndDeliversOnTheOther() throws Exception {
        List<String> subscribedOn = new ArrayList<>();
        Observable<Integer> source = Observable.create(emitter -> {
            subscribedOn.add(Thread.currentThread().getName());
            for (int i = 1; i <= 5; i++) {
                emitter.onNext(i);
            }
            emitter.onComplete();
        });
        Scheduler subscribeScheduler = Schedulers.from(subscribeExecutor);

        RecordingObserver observer = new RecordingObserver();
        new ObserveOnOperator<>(
                new SubscribeOnOperator<>(source, subscribeScheduler), Providers.primary, false, 16)
                .subscribe(observer);

        assertTrue(observer.done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("subscribe-thread"), subscribedOn);
        assertEquals(List.of(1, 2, 3, 4, 5), observer.values);
        assertNull(observer.error);
        // Providers.primary is the single-thread scheduler: every event arrives on its thread.
        assertEquals(6, observer.threads.size());
        for (String thread : observer.threads) {
            assertTrue(thread, thread.startsWith("RxSingleScheduler"));
        }
    }

    @Test
    public void errorIsDeliveredOnTheObserveScheduler() throws Exception {
        RecordingObserver observer = new RecordingObserver();
        Observable<Integer> failing = Observable.error(new IllegalStateException("boom"));

        new ObserveOnOperator<>(
                new SubscribeOnOperator<>(failing, Providers.getFallback()), Providers.primary, false, 16)
                .subscribe(observer);

        assertTrue(observer.done.await(5, TimeUnit.SECONDS));
        assertEquals("boom", observer.error.getMessage());
        assertTrue(observer.threads.get(0).startsWith("RxSingleScheduler"));
    }

    @Test
    public void trampolineSchedulerDeliversOnTheCallingThread() {
        RecordingObserver observer = new RecordingObserver();

        new ObserveOnOperator<>(Observable.just("a", "b"), Providers.empty, false, 16).subscribe(observer);

        assertEquals(0, observer.done.getCount());
        assertEquals(List.of("a", "b"), observer.values);
        assertEquals(Thread.currentThread().getName(), observer.threads.get(0));
    }

    private static final class RecordingObserver implements Observer<Object> {
        final List<Object> values = new ArrayList<>();
        final List<String> threads = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        volatile Throwable error;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object value) {
            threads.add(Thread.currentThread().getName());
            values.add(value);
        }

        @Override
        public void onError(Throwable e) {
            threads.add(Thread.currentThread().getName());
            error = e;
            done.countDown();
        }

        @Override
        public void onComplete() {
            threads.add(Thread.currentThread().getName());
            done.countDown();
        }
    }
}
