/*
 * Three-parameter function type over kotlin.Function, with one abstract invoke returning R.
 */
package app.functions

import kotlin.Function as d_2

interface Function3<P1, P2, P3, R> : d_2<R> {
  fun invoke(p1: P1, p2: P2, p3: P3): R
}
