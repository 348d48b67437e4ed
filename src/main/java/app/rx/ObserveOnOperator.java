/*
 * Moves delivery of an upstream sequence onto a Scheduler worker. Upstream events go into a queue,
 * and each signal calls schedule, which uses the inherited atomic counter so that only one drain
 * runs at a time. The drain either emits queued items itself or, when the downstream has fused,
 * only signals that data is ready and lets the downstream poll. Terminal events are stored in
 * error and done and are delivered by the drain.
 */
package app.rx;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.BasicIntQueueDisposable;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.operators.QueueDisposable;
import io.reactivex.rxjava3.operators.SimpleQueue;
import io.reactivex.rxjava3.operators.SpscLinkedArrayQueue;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ObserveOnOperator<T> extends UpstreamOperator<T, T> {

    public final boolean delayError;
    public final Scheduler scheduler;
    public final int bufferSize;

    public ObserveOnOperator(ObservableSource<T> src, Scheduler scheduler, boolean delayErrorFlag, int bufSize) {
        super(src);
        this.scheduler = scheduler;
        this.delayError = delayErrorFlag;
        this.bufferSize = bufSize;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        if (scheduler instanceof TrampolineScheduler) {//表示无需线程切换
            source.subscribe(observer);
        } else {
            Scheduler.Worker w = scheduler.createWorker();
            source.subscribe(new ObserveOnSubscriber<T>(observer, w, delayError, bufferSize));
        }
    }

    public static final class ObserveOnSubscriber<T> extends BasicIntQueueDisposable<T> implements Observer<T>, Runnable {

        private static final long serialVersionUID = 6576896619930983584L;
        public final Observer<? super T> downstream;
        public final Scheduler.Worker worker;
        public final boolean delayErrorFlag;
        public final int bufferLimit;

        /**
         * This queue must exist before downstream.onSubscribe, because dispose and the queue-view
         * methods use it.
         */
        public SimpleQueue<T> queue;

        public Disposable upstream;

        /**
         * error is written before the volatile done, so a drain that reads done as true also sees
         * the error.
         */
        public Throwable error;
        public volatile boolean done;
        public volatile boolean cancelled;

        public int sourceMode;

        public boolean outputFused;

        public ObserveOnSubscriber(Observer<? super T> observer, Scheduler.Worker worker, boolean delayError, int bufSize) {
            this.downstream = observer;
            this.worker = worker;
            this.delayErrorFlag = delayError;
            this.bufferLimit = bufSize;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                if (d instanceof QueueDisposable) {//表示队列作为数据容器
                    @SuppressWarnings("unchecked")
                    QueueDisposable<T> qd = (QueueDisposable<T>) d;

                    // 7 asks for synchronous or asynchronous fusion with the boundary flag; the
                    // upstream answers with the mode it grants, or 0.
                    int m = qd.requestFusion(7);

                    // Synchronous fusion: the upstream queue already holds every item and sends no
                    // onNext, so done is set at once and a drain is scheduled to empty the queue.
                    if (m == 1) {
                        this.sourceMode = m;
                        this.queue = qd;
                        this.done = true;

                        downstream.onSubscribe(this);

                        this.schedule();
                        return;
                    }
                    // Asynchronous fusion: the upstream fills its own queue and calls onNext only
                    // as a signal, so no drain is scheduled yet.
                    if (m == 2) {
                        this.sourceMode = m;
                        this.queue = qd;

                        downstream.onSubscribe(this);

                        return;//直接返回，队列已经初始化好
                    }
                }
                // bufferLimit sets the link size of this unbounded queue; it does not cap the
                // number of items.
                this.queue = new SpscLinkedArrayQueue<>(bufferLimit);

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T data) {
            // Items that arrive after a terminal event are dropped, and so is every onNext in
            // synchronous mode, where done is already set.
            if(this.done) {
                return;
            }
            // In asynchronous mode the value is already in the fused queue, so only a drain is
            // scheduled.
            if(this.sourceMode != 2) {
                this.queue.offer(data);
            }
            schedule();
        }

        @Override
        public void onError(Throwable t) {
            // A second error cannot reach the downstream, so it goes to the global RxJavaPlugins
            // handler.
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.error = t;
            this.done = true;
            schedule();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            schedule();
        }

        @Override
        public void dispose() {
            if(!this.cancelled) {
                this.cancelled = true;
                upstream.dispose();
                worker.dispose();

                // In output-fused mode the downstream polls the queue itself, so it is left to the
                // downstream. Otherwise, if no drain is running, the queue is cleared here; a
                // running drain clears it when it sees cancelled.
                if (!outputFused && getAndIncrement() == 0) {
                    this.queue.clear();
                }
            }
        }

        /**
         *
         * @param doss 是否终结
         * @param empty 队列是否为空
         */
        boolean checkTerminated(boolean doss, boolean empty, Observer<? super T> observer) {
            if (cancelled) {
                queue.clear();
                return true;
            }
            if (doss) {//外部已经停止再发送数据，但后台不一定空已经空了，此分支的判断必要是doss
                Throwable ex = error;
                // With delayErrorFlag, termination waits for an empty queue. For a queue [a, b]
                // and a stored error, a and b are emitted first and onError follows.
                if (delayErrorFlag) {
                    if (empty) {
                        cancelled = true;
                        if (ex != null) {
                            observer.onError(ex);
                        } else {
                            observer.onComplete();
                        }
                        worker.dispose();
                        return true;
                    }
                } else {
                    // Without delayErrorFlag, an error is sent at once and the queue is discarded,
                    // so a queued a and b are never delivered; completion still waits for an empty
                    // queue.
                    if (ex != null) {
                        cancelled = true;
                        queue.clear();
                        observer.onError(ex);
                        worker.dispose();
                        return true;
                    } else
                     if (empty) {
                        cancelled = true;
                        observer.onComplete();
                        worker.dispose();
                        return true;
                    }
                }
            }
            return false;
        }

        // 输出融合模式：只通知下游有数据，由下游自行从队列取
        void drainNormal(){
            int missed = 1;
            for (;;) {
                if (cancelled) {
                    return;
                }
                boolean d = done;
                Throwable e = error;
                if (!delayErrorFlag && d && e != null) {
                    cancelled = true;
                    /**需要第一时间发送error*/
                    downstream.onError(error);
                    worker.dispose();
                    return;
                }
                // In output-fused mode the null value is only a signal, and the downstream reads
                // items itself through poll.
                downstream.onNext(null);
                if (d) {
                    cancelled = true;
                    Throwable ex = error;
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                // Each pass subtracts the count of schedule calls it has handled and loops while
                // more remain. For example, the counter is 1 at start and two schedule calls
                // during the pass make it 3; addAndGet(-1) gives 2, so the loop repeats, and then
                // addAndGet(-2) gives 0.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        void drainFused() {
            int missed = 1;

            final SimpleQueue<T> q = queue;
            final Observer<? super T> a = downstream;

            for (;;) {
                if (checkTerminated(done, q.isEmpty(), a)) {
                    return;
                }

                for (;;) {
                    // done is read before poll. done is set only after the last item is offered,
                    // so a true done followed by an empty poll means no more items can arrive.
                    boolean d = done;
                    T v;

                    try {
                        v = q.poll();
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        cancelled = true;
                        upstream.dispose();
                        q.clear();
                        a.onError(e);
                        worker.dispose();
                        return;
                    }

                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        void schedule(){
            // Only the call that moves the counter from 0 schedules a run; later calls only raise
            // the count that the running drain will handle.
            if(getAndIncrement() == 0) {
                this.worker.schedule(this);
            }
        }

        @Override
        public void run() {
            if(this.outputFused) {
                this.drainNormal();
            }else{
                this.drainFused();
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Only asynchronous fusion (2) is granted; a request for synchronous fusion alone gets
            // 0.
            if ((mode & 2) != 0) {
                outputFused = true;
                return 2;
            }
            return 0;
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void clear() {
            // clear, isEmpty and poll give a fused downstream direct access to the queue after
            // each null signal from drainNormal.
            queue.clear();
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

        @Override
        public T poll() throws Throwable {
            return queue.poll();
        }
    }
}
