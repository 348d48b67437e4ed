/*
 * Four-parameter function type over kotlin.Function; it declares no invoke member.
 */
package app.functions

import kotlin.Function as d_2

interface Function4<P1, P2, P3, P4, R> : d_2<R>
