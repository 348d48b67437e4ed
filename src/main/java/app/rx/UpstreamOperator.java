package app.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * Base for operators that wrap one upstream source. The source is fixed at construction.
 */
abstract public class UpstreamOperator<T, U> extends Observable<U> {

     public final ObservableSource<T> source;

    /**
     * Constructs an UpstreamOperator wrapping the given source.
     * @param source the upstream source that can be further linked with other
     * UpstreamOperators
     */
     public UpstreamOperator(ObservableSource<T> source) {
        this.source = source;
    }
}
