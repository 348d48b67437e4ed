package app.rx;

import Aa.f_2;

/**
 * Base for operators that wrap one upstream source. The source is fixed at construction.
 */
abstract public class UpstreamOperator<T, U> extends Aa.c_2<U> {

     public final f_2<T> source;

    /**
     * Constructs an UpstreamOperator wrapping the given source.
     * @param source the upstream source that can be further linked with other
     * UpstreamOperators
     */
     public UpstreamOperator(f_2<T> source) {
        this.source = source;
    }
}
